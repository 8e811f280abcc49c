/*
 * Shared constants for the phrasebook screens: category numbers, per-category subcategory numbers,
 * XML item keys, and a table tying each phrase list resource to its category and subcategory.
 * Classes implement the interface to use these names unqualified, as CategoryList does. Category
 * numbers travel between activities as the "cat" intent extra and subcategory numbers as "subcat",
 * so changing a value here changes which screen and list a tap leads to.
 */
package com.examples.pbitalian;

public interface CategoryListTypes {
	// Keys for list items in XML
	static final String KEY_TITLE = "title";
	static final String KEY_CATEGORY = "category";
	static final String KEY_ICON = "icon";
	
	// Sub Category Types
	static final int SEXYA_SUBCATEGORY = 0;
	static final int SEXYB_SUBCATEGORY = 1;
	static final int SEXYC_SUBCATEGORY = 2;
	
	/**
	 * Subcategory numbers restart at 0 for each category, so a subcategory value means something
	 * only together with its category; ABARTHA_SUBCATEGORY and TRAVA_SUBCATEGORY are both 0. They
	 * follow list order, because CategoryList passes a tapped row's position as the subcategory
	 * number.
	 */
	static final int ABARTHA_SUBCATEGORY = 0;
	static final int ABARTHB_SUBCATEGORY = 1;
	
	/**
	 * Each category's subcategory count matches its rows in phrases below, for example four for
	 * Travel (0 to 3) and six for Shopping (0 to 5).
	 */
	static final int TRAVA_SUBCATEGORY = 0;
	static final int TRAVB_SUBCATEGORY = 1;
	static final int TRAVC_SUBCATEGORY = 2;
	static final int TRAVD_SUBCATEGORY = 3;
	
	static final int ACCA_SUBCATEGORY = 0;
	static final int ACCB_SUBCATEGORY = 1;
	static final int ACCC_SUBCATEGORY = 2;
	static final int ACCD_SUBCATEGORY = 3;
	
	static final int FOODA_SUBCATEGORY = 0;
	static final int FOODB_SUBCATEGORY = 1;
	static final int FOODC_SUBCATEGORY = 2;
	static final int FOODD_SUBCATEGORY = 3;
	static final int FOODE_SUBCATEGORY = 4;
	
	static final int ACTA_SUBCATEGORY = 0;
	static final int ACTB_SUBCATEGORY = 1;
	static final int ACTC_SUBCATEGORY = 2;
	static final int ACTD_SUBCATEGORY = 3;
	static final int ACTE_SUBCATEGORY = 4;
	
	static final int SOCA_SUBCATEGORY = 0;
	static final int SOCB_SUBCATEGORY = 1;
	static final int SOCC_SUBCATEGORY = 2;
	static final int SOCD_SUBCATEGORY = 3;
	
	static final int SHOPA_SUBCATEGORY = 0;
	static final int SHOPB_SUBCATEGORY = 1;
	static final int SHOPC_SUBCATEGORY = 2;
	static final int SHOPD_SUBCATEGORY = 3;
	static final int SHOPE_SUBCATEGORY = 4;
	static final int SHOPF_SUBCATEGORY = 5;
	
	static final int MEDA_SUBCATEGORY = 0;
	static final int MEDB_SUBCATEGORY = 1;
	static final int MEDC_SUBCATEGORY = 2;
	static final int MEDD_SUBCATEGORY = 3;
	static final int MEDE_SUBCATEGORY = 4;
	
	static final int DATEA_SUBCATEGORY = 0;
	static final int DATEB_SUBCATEGORY = 1;
	static final int DATEC_SUBCATEGORY = 2;
	static final int DATED_SUBCATEGORY = 3;
	static final int DATEE_SUBCATEGORY = 4;
	
	static final int NUMA_SUBCATEGORY = 0;
	static final int NUMB_SUBCATEGORY = 1;
	static final int NUMC_SUBCATEGORY = 2;
	static final int NUMD_SUBCATEGORY = 3;
	
	// Category Types
	static final int SEXY_CATEGORY = 0;
	/**
	 * The values are not in declaration order: SEXY is 0, ABARTH is 1 and ESS is 2. Renumbering
	 * any of them changes which branch CategoryList takes for a received "cat" extra.
	 */
	static final int ESS_CATEGORY = 2;
	static final int ABARTH_CATEGORY = 1;
	static final int TRAV_CATEGORY = 3;
	static final int ACC_CATEGORY = 4;
	static final int FOOD_CATEGORY = 5;
	static final int ACT_CATEGORY = 6;
	static final int SOC_CATEGORY = 7;
	static final int SHOP_CATEGORY = 8;
	static final int MED_CATEGORY = 9;
	static final int DATE_CATEGORY = 10;
	static final int NUM_CATEGORY = 11;
	static final int EMER_CATEGORY = 12;
	/**
	 * These three numbers appear neither in the phrases table nor in CategoryList's switch, where
	 * they fall to the default case and get no rows.
	 */
	static final int PRIVACY_POLICY_CATEGORY = 13;
	static final int COPYRIGHT_CATEGORY = 14;
	static final int INFO_CATEGORY = 15;
	
	// 2-Dimensional Array Phrase Indexing
	static final int PHRASE_STRING_INDEX = 0;
	/**
	 * Column positions within each phrases row: column 0 holds a string-array resource id, column
	 * 1 its category number and column 2 its subcategory number.
	 */
	static final int CATEGORY_INDEX = 1;
	static final int SUBCATEGORY_INDEX = 2;
	
	/**
	 * Holds 49 rows, one per phrase list. They are not ordered by category number: Essentials
	 * comes first and the two branded categories come last. Because a row's position is not
	 * derived from the numbers, a list has to be found by matching both the category and
	 * subcategory columns. Essentials and Emergencies have no subcategory level and use 0, the
	 * same value CategoryList sends as "subcat" for them.
	 */
	static final int[][] phrases = {
		{R.array.ess_menu_array, ESS_CATEGORY, 0},
		{R.array.trava_menu_array, TRAV_CATEGORY, TRAVA_SUBCATEGORY},
		{R.array.travb_menu_array, TRAV_CATEGORY, TRAVB_SUBCATEGORY},
		{R.array.travc_menu_array, TRAV_CATEGORY, TRAVC_SUBCATEGORY},
		{R.array.travd_menu_array, TRAV_CATEGORY, TRAVD_SUBCATEGORY},
		{R.array.acca_menu_array, ACC_CATEGORY, ACCA_SUBCATEGORY},
		{R.array.accb_menu_array, ACC_CATEGORY, ACCB_SUBCATEGORY},
		{R.array.accc_menu_array, ACC_CATEGORY, ACCC_SUBCATEGORY},
		{R.array.accd_menu_array, ACC_CATEGORY, ACCD_SUBCATEGORY},
		{R.array.fooda_menu_array, FOOD_CATEGORY, FOODA_SUBCATEGORY},
		{R.array.foodb_menu_array, FOOD_CATEGORY, FOODB_SUBCATEGORY},
		{R.array.foodc_menu_array, FOOD_CATEGORY, FOODC_SUBCATEGORY},
		{R.array.foodd_menu_array, FOOD_CATEGORY, FOODD_SUBCATEGORY},
		{R.array.foode_menu_array, FOOD_CATEGORY, FOODE_SUBCATEGORY},
		{R.array.acta_menu_array, ACT_CATEGORY, ACTA_SUBCATEGORY},
		{R.array.actb_menu_array, ACT_CATEGORY, ACTB_SUBCATEGORY},
		{R.array.actc_menu_array, ACT_CATEGORY, ACTC_SUBCATEGORY},
		{R.array.actd_menu_array, ACT_CATEGORY, ACTD_SUBCATEGORY},
		{R.array.acte_menu_array, ACT_CATEGORY, ACTE_SUBCATEGORY},
		{R.array.soca_menu_array, SOC_CATEGORY, SOCA_SUBCATEGORY},
		{R.array.socb_menu_array, SOC_CATEGORY, SOCB_SUBCATEGORY},
		{R.array.socc_menu_array, SOC_CATEGORY, SOCC_SUBCATEGORY},
		{R.array.socd_menu_array, SOC_CATEGORY, SOCD_SUBCATEGORY},
		{R.array.shopa_menu_array, SHOP_CATEGORY, SHOPA_SUBCATEGORY},
		{R.array.shopb_menu_array, SHOP_CATEGORY, SHOPB_SUBCATEGORY},
		{R.array.shopc_menu_array, SHOP_CATEGORY, SHOPC_SUBCATEGORY},
		{R.array.shopd_menu_array, SHOP_CATEGORY, SHOPD_SUBCATEGORY},
		{R.array.shope_menu_array, SHOP_CATEGORY, SHOPE_SUBCATEGORY},
		{R.array.shopf_menu_array, SHOP_CATEGORY, SHOPF_SUBCATEGORY},
		{R.array.meda_menu_array, MED_CATEGORY, MEDA_SUBCATEGORY},
		{R.array.medb_menu_array, MED_CATEGORY, MEDB_SUBCATEGORY},
		{R.array.medc_menu_array, MED_CATEGORY, MEDC_SUBCATEGORY},
		{R.array.medd_menu_array, MED_CATEGORY, MEDD_SUBCATEGORY},
		{R.array.mede_menu_array, MED_CATEGORY, MEDE_SUBCATEGORY},
		{R.array.datea_menu_array, DATE_CATEGORY, DATEA_SUBCATEGORY},
		{R.array.dateb_menu_array, DATE_CATEGORY, DATEB_SUBCATEGORY},
		{R.array.datec_menu_array, DATE_CATEGORY, DATEC_SUBCATEGORY},
		{R.array.dated_menu_array, DATE_CATEGORY, DATED_SUBCATEGORY},
		{R.array.datee_menu_array, DATE_CATEGORY, DATEE_SUBCATEGORY},
		{R.array.numa_menu_array, NUM_CATEGORY, NUMA_SUBCATEGORY},
		{R.array.numb_menu_array, NUM_CATEGORY, NUMB_SUBCATEGORY},
		{R.array.numc_menu_array, NUM_CATEGORY, NUMC_SUBCATEGORY},
		{R.array.numd_menu_array, NUM_CATEGORY, NUMD_SUBCATEGORY},
		{R.array.emer_menu_array, EMER_CATEGORY, 0},
		{R.array.abartha_menu_array, ABARTH_CATEGORY, ABARTHA_SUBCATEGORY},
		{R.array.abarthb_menu_array, ABARTH_CATEGORY, ABARTHB_SUBCATEGORY},
		{R.array.impressiona_menu_array, SEXY_CATEGORY, SEXYA_SUBCATEGORY},
		{R.array.sexyb_menu_array, SEXY_CATEGORY, SEXYB_SUBCATEGORY},
		{R.array.sexyc_menu_array, SEXY_CATEGORY, SEXYC_SUBCATEGORY}
	};
}
