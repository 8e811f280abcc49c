/*
 * Shows the phrase list for one subcategory. onCreate reads the category and subcategory numbers
 * from the launching intent, then uses them to pick a string-array resource, a title, an optional
 * background image and an analytics page path, and binds the array to the list. Tapping a row
 * starts Translation with the same two numbers plus the row position. The info button opens
 * WebForm and the search button opens the search UI. runInfo and onResume share the
 * accessedUpdates flag so that coming back from WebForm sends a single close event to the tracker.
 */
package com.examples.pbitalian;

import android.app.ListActivity;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.analytics.tracking.android.GAServiceManager;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.Tracker;

/*
 * Esta clase es un listado de SubCategorias.
 */

public class SubCategoryList extends ListActivity implements CategoryListTypes{
	
	/**
	 * Row strings for the chosen subcategory. The index of a tapped row in this array is the value
	 * sent on as the trans extra.
	 */
	private String[] optionList; //Listado de SubCategorias
	/**
	 * Comes from the cat extra and is forwarded unchanged to Translation. A subcategory constant
	 * is only tested inside its own category's inner switch.
	 */
	private int mCategory;
	private int mSubCategory;
	/**
	 * Both are filled in onCreate from the GoogleAnalytics singleton and used afterwards for page
	 * views and events.
	 */
	private GoogleAnalytics analytics = null; 	// Pone a funcionar el tracker
	private Tracker tracker = null;			// para medir vistas y eventos
	/**
	 * Read in onResume only when accessedUpdates is false, and cleared once its event has been
	 * sent so that the event goes out only once.
	 */
	private boolean videoRunning = false;
	/**
	 * runInfo sets this just before WebForm starts, and onResume clears it after sending the close
	 * event. Each trip to WebForm therefore produces one event on return.
	 */
	private boolean accessedUpdates = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The extras must carry cat and subcat. Bundle.getInt gives 0 for a key that is absent.
		Bundle b = getIntent().getExtras();
		  
		// The custom title must be requested before setContentView is called. setFeatureInt then
		// installs the title layout once the content view exists, so this order has to be kept.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE); // Titulo personalizado
		mCategory = b.getInt("cat");
		mSubCategory = b.getInt("subcat");
		setContentView(R.layout.list_screen_layout);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.title);
		TextView mTitleText = (TextView)findViewById(R.id.myTitle);
		// Stays null unless a matching subcategory case below assigns a title.
		CharSequence mTitle = null;
		videoRunning = false;
		
		analytics = GoogleAnalytics.getInstance(this);
	    tracker = analytics.getDefaultTracker();
	    accessedUpdates = false;
	    // While this screen is in front, the hardware volume keys adjust media volume rather than
	    // ringer volume.
	    setVolumeControlStream(AudioManager.STREAM_MUSIC);
		
		/*
		 * Se elige el listado, el titulo y la vista registrada segun
		 * la categoria y subcategoria recibidas.
		 */
		
		switch(mCategory){
		// Only this category and the ABARTH category change the background image. The other
		// categories leave category_background as the layout defines it, so their cases never look
		// up that view.
		case SEXY_CATEGORY: {
			ImageView subCatBkgrnd = (ImageView) findViewById(R.id.category_background);
					switch(mSubCategory){
						case SEXYA_SUBCATEGORY: 
							subCatBkgrnd.setImageResource(R.drawable.fiat_main_background);
							optionList = getResources().getStringArray(R.array.impressiona_menu_array);
							mTitle = "Make a Big Impression";
							// Every case sends its page path to the tracker as soon as the pair is
							// recognised, so a pair with no case records no page view.
							tracker.sendView("/MakeaBigImpression");
						break;
						
					}
		
				// This outer break is needed. Without it, control would fall into the next
				// category's block and test mSubCategory again against that category's constants,
				// which could replace the list chosen here.
				break;
		}
		case ABARTH_CATEGORY: {
			ImageView subCatBkgrnd = (ImageView) findViewById(R.id.category_background);
					switch(mSubCategory){
						case ABARTHA_SUBCATEGORY: 
							subCatBkgrnd.setImageResource(R.drawable.abartha_web_view_background);
							optionList = getResources().getStringArray(R.array.abartha_menu_array);
							mTitle = "Seduction";
							// Each case sets the image, list, title and page path together. For
							// example, ABARTHB_SUBCATEGORY below yields the title Speed and the
							// path /FIAT500AbarthPhrases/Speed.
							tracker.sendView("/FIAT500AbarthPhrases/Seduction");
						break;
						case ABARTHB_SUBCATEGORY: 
							subCatBkgrnd.setImageResource(R.drawable.abarth_web_view_background);
							optionList = getResources().getStringArray(R.array.abarthb_menu_array);
							mTitle = "Speed";
							tracker.sendView("/FIAT500AbarthPhrases/Speed");
						break;
					}
				break;
		}
		// From this category onward, each case sets only the list, the title and the tracked page
		// path.
		case TRAV_CATEGORY: {
			switch(mSubCategory){
				case TRAVA_SUBCATEGORY: 
					optionList = getResources().getStringArray(R.array.trava_menu_array);
					mTitle = "Basics";
					tracker.sendView("/Travel/Basics");
				break;
				case TRAVB_SUBCATEGORY: 
					optionList = getResources().getStringArray(R.array.travb_menu_array);
					mTitle = "Planes";
					tracker.sendView("/Travel/Planes");
				break;
				case TRAVC_SUBCATEGORY: 
					optionList = getResources().getStringArray(R.array.travc_menu_array);
					mTitle = "Trains";
					tracker.sendView("/Travel/Trains");
				break;
				case TRAVD_SUBCATEGORY: 
					optionList = getResources().getStringArray(R.array.travd_menu_array);
					mTitle = "Automobiles";
					tracker.sendView("/Travel/Automobiles");
				break;
			}
			break;
		}
		case ACC_CATEGORY: {
			switch(mSubCategory){
				case ACCA_SUBCATEGORY: 
					optionList = getResources().getStringArray(R.array.acca_menu_array);
					mTitle = "Locating";
					tracker.sendView("/Accommodation/Locating");
				break;
				case ACCB_SUBCATEGORY: 
					optionList = getResources().getStringArray(R.array.accb_menu_array);
					mTitle = "Booking";
					tracker.sendView("/Accommodation/Booking");
				break;
				case ACCC_SUBCATEGORY: 
					optionList = getResources().getStringArray(R.array.accc_menu_array);
					mTitle = "Requests";
					tracker.sendView("/Accommodation/Requests");
				break;
				case ACCD_SUBCATEGORY: 
					optionList = getResources().getStringArray(R.array.accd_menu_array);
					mTitle = "Complaints";
					tracker.sendView("/Accommodation/Complaints");
				break;
			}
			break;
		}
		case FOOD_CATEGORY: {
			switch(mSubCategory){
				case FOODA_SUBCATEGORY: 
					optionList = getResources().getStringArray(R.array.fooda_menu_array);
					mTitle = "Eating Out";
					tracker.sendView("/FoodAndDrink/EatingOut");
				break;
				case FOODB_SUBCATEGORY: 
					optionList = getResources().getStringArray(R.array.foodb_menu_array);
					mTitle = "Ordering Food";
					tracker.sendView("/FoodAndDrink/OrderingFood");
				break;
				case FOODC_SUBCATEGORY: 
					optionList = getResources().getStringArray(R.array.foodc_menu_array);
					mTitle = "Italian Food";
					tracker.sendView("/FoodAndDrink/ItalianFood");
				break;
				case FOODD_SUBCATEGORY: 
					optionList = getResources().getStringArray(R.array.foodd_menu_array);
					mTitle = "Food Items";
					tracker.sendView("/FoodAndDrink/FoodItems");
				break;
				case FOODE_SUBCATEGORY: 
					optionList = getResources().getStringArray(R.array.foode_menu_array);
					mTitle = "Ordering Drinks";
					tracker.sendView("/FoodAndDrink/OrderingDrinks");
				break;
			}
			break;
		}
		case ACT_CATEGORY: {
			switch(mSubCategory){
				case ACTA_SUBCATEGORY: 
					optionList = getResources().getStringArray(R.array.acta_menu_array);
					mTitle = "Sight Seeing";
					tracker.sendView("/Activities/SightSeeing");
				break;
				case ACTB_SUBCATEGORY: 
					optionList = getResources().getStringArray(R.array.actb_menu_array);
					mTitle = "Italian Culture";
					tracker.sendView("/Activities/ItalianCulture");
				break;
				case ACTC_SUBCATEGORY: 
					optionList = getResources().getStringArray(R.array.actc_menu_array);
					mTitle = "Outdoor";
					tracker.sendView("/Activities/Outdoor");
				break;
				case ACTD_SUBCATEGORY:
					optionList = getResources().getStringArray(R.array.actd_menu_array);
					mTitle = "Beach";
					tracker.sendView("/Activities/Beach");
				break;
				case ACTE_SUBCATEGORY: 
					optionList = getResources().getStringArray(R.array.acte_menu_array);
					mTitle = "Nightime";
					tracker.sendView("/Activities/Nightime");
				break;
				
			}
			break;
		}
		case SOC_CATEGORY: {
			switch(mSubCategory){
				case SOCA_SUBCATEGORY: 
					optionList = getResources().getStringArray(R.array.soca_menu_array);
					mTitle = "Greetings";
					tracker.sendView("/Socializing/Greetings");
				break;
				case SOCB_SUBCATEGORY: 
					optionList = getResources().getStringArray(R.array.socb_menu_array);
					mTitle = "Small Talk";
					tracker.sendView("/Socializing/SmallTalk");
				break;
				case SOCC_SUBCATEGORY: 
					optionList = getResources().getStringArray(R.array.socc_menu_array);
					mTitle = "At the Bar";
					tracker.sendView("/Socializing/AtTheBar");
				break;
				case SOCD_SUBCATEGORY: 
					optionList = getResources().getStringArray(R.array.socd_menu_array);
					mTitle = "Romance";
					tracker.sendView("/Socializing/Romance");
				break;
				
			}
				break;
		}
		case SHOP_CATEGORY: {
			switch(mSubCategory){
				case SHOPA_SUBCATEGORY: 
					optionList = getResources().getStringArray(R.array.shopa_menu_array);
					mTitle = "Basics";
					// The tracked path and the displayed title are written separately in each
					// case. Editing one does not change the other.
					tracker.sendView("/Shopping/Basic");
				break;
				case SHOPB_SUBCATEGORY: 
					optionList = getResources().getStringArray(R.array.shopb_menu_array);
					mTitle = "Clothes";
					tracker.sendView("/Shopping/Clothes");
				break;
				case SHOPC_SUBCATEGORY: 
					optionList = getResources().getStringArray(R.array.shopc_menu_array);
					mTitle = "Photography";
					tracker.sendView("/Shopping/Photography");
				break;
				case SHOPD_SUBCATEGORY: 
					optionList = getResources().getStringArray(R.array.shopd_menu_array);
					mTitle = "Groceries";
					tracker.sendView("/Shopping/Groceries");
				break;
				case SHOPE_SUBCATEGORY: 
					optionList = getResources().getStringArray(R.array.shope_menu_array);
					mTitle = "Banking";
					tracker.sendView("/Shopping/Banking");
				break;
				case SHOPF_SUBCATEGORY: 
					optionList = getResources().getStringArray(R.array.shopf_menu_array);
					mTitle = "Travel Essentials";
					tracker.sendView("/Shopping/TravelEssentials");
				break;
			}
			break;
		}
		case MED_CATEGORY: {
			switch(mSubCategory){
				case MEDA_SUBCATEGORY: 
					optionList = getResources().getStringArray(R.array.meda_menu_array);
					mTitle = "The Doctors";
					tracker.sendView("/Medical/TheDoctors");
				break;
				case MEDB_SUBCATEGORY: 
					optionList = getResources().getStringArray(R.array.medb_menu_array);
					mTitle = "The Dentist";
					tracker.sendView("/Medical/TheDentist");
				break;
				case MEDC_SUBCATEGORY: 
					optionList = getResources().getStringArray(R.array.medc_menu_array);
					mTitle = "The Pharmacy";
					tracker.sendView("/Medical/ThePharmacy");
				break;
				case MEDD_SUBCATEGORY: 
					optionList = getResources().getStringArray(R.array.medd_menu_array);
					mTitle = "Allergies";
					tracker.sendView("/Medical/Allergies");
				break;
				case MEDE_SUBCATEGORY: 
					optionList = getResources().getStringArray(R.array.mede_menu_array);
					mTitle = "Parts of the body";
					tracker.sendView("/Medical/PartsOfTheBody");
				break;
			}
			break;
		}
		case DATE_CATEGORY: {
			switch(mSubCategory){
				case DATEA_SUBCATEGORY: 
					optionList = getResources().getStringArray(R.array.datea_menu_array);
					mTitle = "Basics";
					tracker.sendView("/DatesAndTimes/Basics");
				break;
				case DATEB_SUBCATEGORY: 
					optionList = getResources().getStringArray(R.array.dateb_menu_array);
					mTitle = "Days of the Week";
					tracker.sendView("/DatesAndTimes/DaysOfTheWeek");
				break;
				case DATEC_SUBCATEGORY: 
					optionList = getResources().getStringArray(R.array.datec_menu_array);
					mTitle = "Months";
					tracker.sendView("/DatesAndTimes/Months");
				break;
				case DATED_SUBCATEGORY: 
					optionList = getResources().getStringArray(R.array.dated_menu_array);
					mTitle = "Seasons";
					tracker.sendView("/DatesAndTimes/Seasons");
				break;
				case DATEE_SUBCATEGORY: 
					optionList = getResources().getStringArray(R.array.datee_menu_array);
					mTitle = "Time";
					tracker.sendView("/DatesAndTimes/Time");
				break;
			}
			break;
		}
		case NUM_CATEGORY: {
			switch(mSubCategory){
				case NUMA_SUBCATEGORY: 
					optionList = getResources().getStringArray(R.array.numa_menu_array);
					mTitle = "Counting";
					tracker.sendView("/Numbers/Counting");
				break;
				case NUMB_SUBCATEGORY: 
					optionList = getResources().getStringArray(R.array.numb_menu_array);
					mTitle = "Ordinals";
					tracker.sendView("/Numbers/Ordinals");
				break;
				case NUMC_SUBCATEGORY: 
					optionList = getResources().getStringArray(R.array.numc_menu_array);
					mTitle = "Fractions";
					tracker.sendView("/Numbers/Fractions");
				break;
				case NUMD_SUBCATEGORY: 
					optionList = getResources().getStringArray(R.array.numd_menu_array);
					mTitle = "Measurements";
					tracker.sendView("/Numbers/Measurements");
				break;
			}
			break;
		}
		
				
		} // end of set subcategory with resources
		// Sends the queued page view now instead of waiting for the next periodic dispatch.
		GAServiceManager.getInstance().dispatch();
		// The adapter builds each row from R.layout.main_list. This ArrayAdapter constructor
		// writes each string into the row's root view, so that layout's root has to be a TextView.
		setListAdapter(new ArrayAdapter<String>(this, R.layout.main_list, optionList));
		// Sets the custom title view found earlier. It shows empty when no case matched.
		mTitleText.setText(mTitle);
		// Lets a long press on a list row open a context menu through this activity's context-menu
		// callbacks.
		registerForContextMenu(getListView());
		final Button mBtnSearch = (Button) findViewById(R.id.searchButton);
		final Button mBtnGetInfo	= (Button) findViewById(R.id.infoButton);
		// The listeners are created here because the buttons only exist after setContentView has
		// inflated list_screen_layout.
		mBtnSearch.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Opens the activity's search UI as configured for search in the app.
				onSearchRequested();
			}
		});
		// Output info screen
		mBtnGetInfo.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				runInfo();
			}
		});
	}
	
	@Override
    protected void onResume() {
            // onResume also runs right after onCreate, when both flags are still false, so nothing
            // is sent when the screen first appears.
            super.onResume();

            // accessedUpdates is checked first. If both flags were true, only the sponsor event is
            // sent, and videoRunning stays set until a later resume.
            if(accessedUpdates){
            	tracker.sendEvent("sponsorEvent", "sponsorView", "close", null);
            	accessedUpdates = false;
            }
            else if(videoRunning){
                tracker.sendEvent("videoEvent", "fiatTopless", "Video Playback Stopped", null);
                videoRunning = false;
            }
        }
	
	private void runInfo(){
	    Intent i = new Intent(this, WebForm.class);
	    // The flag is set before startActivity so that it is already true when this activity
	    // resumes after WebForm closes.
	    accessedUpdates = true;
	    startActivity(i);
	}
		
	/*
	 * Con este Override, se muestra la traduccion de la frase elegida
	 */
	 @Override
	 protected void onListItemClick(ListView l, View v, int position, long id){
		 super.onListItemClick(l, v, position, id);
		 // The three extras tell the next screen which phrase was picked. For example, tapping the
		 // third row under TRAV_CATEGORY / TRAVB_SUBCATEGORY sends cat and subcat unchanged with
		 // trans 2, because the position starts at zero.
		 Intent i = new Intent(this, Translation.class);
		 i.putExtra("cat", mCategory);
		 i.putExtra("subcat", mSubCategory);
		 // position matches the row's index in optionList, because the adapter was built from that
		 // array in order.
		 i.putExtra("trans", position);
		 startActivity(i);
	 }
}
