/*
 * Robolectric tests of the list screens: the home category list, category lists with and without
 * subcategories, phrase lists, and the XML list parser. Navigation goes through Screens, which
 * taps a row and then builds the activity that the tap started. assertOpensPhrase checks the
 * intent sent to a Translation screen, and assertBackground checks the background drawable of a
 * list screen.
 */
package com.examples.pbitalian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.examples.xmlhandler.LazyAdapter;
import com.examples.xmlhandler.ListViewFormatter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ListsTest {

	@Test
	public void homeListShowsEachCategoryAndOpensIt() {
		Translator home = Screens.home();
		ListAdapter rows = home.getListView().getAdapter();
		assertEquals(15, rows.getCount());
		// With a null convertView, getView inflates a new row, so its title and resolved icon can
		// be checked directly.
		View row = rows.getView(3, null, home.getListView());
		assertEquals("Travel", ((TextView) row.findViewById(R.id.title)).getText().toString());
		// A non-null drawable shows that the row's icon name matched a drawable resource.
		assertNotNull(((ImageView) row.findViewById(R.id.img)).getDrawable());

		Screens.tapRow(home, 3);
		CategoryList travel = Screens.next(home, CategoryList.class);
		// The category number in the intent equals the row position: tapping row 3 opens category
		// 3.
		assertEquals(3, travel.getIntent().getIntExtra("cat", -1));
		assertEquals("Travel", Screens.title(travel));

		// The same home screen is tapped again. Each tap adds one started intent, and Screens.next
		// takes it before the next tap.
		Screens.tapRow(home, 13);
		assertEquals("Carmaker Privacy Policy", Screens.title(Screens.next(home, TranslatorAdmin.class)));
		Screens.tapRow(home, 14);
		assertEquals("Copyright", Screens.title(Screens.next(home, TranslatorAdmin.class)));
	}

	/** Category 0 comes from its own asset; its row 0 is the video, so row 1 is subcategory 0. */
	@Test
	public void categoryZeroShiftsRowsPastTheVideo() {
		CategoryList impression = Screens.category(CategoryListTypes.SEXY_CATEGORY);
		assertEquals("Make a Big Impression", Screens.title(impression));
		// Two rows: the video row and one subcategory.
		assertEquals(2, impression.getListView().getAdapter().getCount());

		// Row 1 opens subcategory 0, because the video takes row 0.
		Screens.tapRow(impression, 1);
		SubCategoryList phrases = Screens.next(impression, SubCategoryList.class);
		assertEquals(0, phrases.getIntent().getIntExtra("cat", -1));
		assertEquals(0, phrases.getIntent().getIntExtra("subcat", -1));
		// Subcategory 0 of category 0 lists nine phrases.
		assertEquals(9, phrases.getListView().getAdapter().getCount());
		assertBackground(R.drawable.fiat_main_background, phrases);
	}

	@Test
	public void categoryWithSubcategoriesOpensTheTappedOne() {
		CategoryList dates = Screens.category(CategoryListTypes.DATE_CATEGORY);
		assertEquals("Date and Time", Screens.title(dates));
		// Rows of a category list are plain strings; here row 2 is the Months subcategory.
		assertEquals("Months", dates.getListView().getAdapter().getItem(2));

		Screens.tapRow(dates, 2);
		SubCategoryList months = Screens.next(dates, SubCategoryList.class);
		assertEquals("Months", Screens.title(months));
		// Expected texts come from the string resources, so the check follows the resource file
		// rather than fixed text.
		assertEquals(months.getString(R.string.datec_src01), months.getListView().getAdapter().getItem(0));
	}

	@Test
	public void essentialsRowOpensItsPhrase() {
		CategoryList essentials = Screens.category(CategoryListTypes.ESS_CATEGORY);
		assertEquals("Essentials", Screens.title(essentials));
		// Essentials has no subcategories, so its rows are phrases: row 4 holds the fifth source
		// string, ess_src05.
		assertEquals(essentials.getString(R.string.ess_src05), essentials.getListView().getAdapter().getItem(4));

		Screens.tapRow(essentials, 4);
		// Without subcategories, the phrase opens with subcat 0 and trans equal to the tapped row.
		assertOpensPhrase(essentials, CategoryListTypes.ESS_CATEGORY, 0, 4);
	}

	@Test
	public void subCategoryShowsItsPhrasesAndOpensTheTappedOne() {
		CategoryList category = Screens.category(CategoryListTypes.ABARTH_CATEGORY);
		assertBackground(R.drawable.abarth_web_view_background, category);
		Screens.tapRow(category, 1);
		SubCategoryList speed = Screens.next(category, SubCategoryList.class);
		assertEquals("Speed", Screens.title(speed));
		// Row 2 of the subcategory holds its third source string, abarthb_src03.
		assertEquals(speed.getString(R.string.abarthb_src03), speed.getListView().getAdapter().getItem(2));
		assertBackground(R.drawable.abarth_web_view_background, speed);

		Screens.tapRow(speed, 2);
		// Here row 1 is subcategory 1 with no shift, unlike category 0; the tapped phrase is trans
		// 2.
		assertOpensPhrase(speed, CategoryListTypes.ABARTH_CATEGORY, 1, 2);
	}

	@Test
	@SuppressWarnings("unchecked")
	public void listAssetItemsKeepTheirOrderAndFields() throws IOException {
		// The home activity serves only as the Context the adapter needs.
		Translator home = Screens.home();
		// The two items list their fields in different orders, and both must parse to the same
		// keys.
		String xml = "<list><item><category>4</category><title>A &amp; B</title><icon>info</icon></item>"
				+ "<item><title>Second</title><icon>search</icon><category>9</category></item></list>";
		LazyAdapter adapter = new ListViewFormatter().processXmlListView(home, stream(xml));
		assertEquals(2, adapter.getCount());
		Map<String, String> first = (Map<String, String>) adapter.getItem(0);
		// The parser decodes the entity before the value is stored.
		assertEquals("A & B", first.get(CategoryListTypes.KEY_TITLE));
		assertEquals("4", first.get(CategoryListTypes.KEY_CATEGORY));
		assertEquals("info", first.get(CategoryListTypes.KEY_ICON));
		assertEquals("9", ((Map<String, String>) adapter.getItem(1)).get(CategoryListTypes.KEY_CATEGORY));

		try {
			// An unfinished document must fail with IOException, not with the parser's own
			// exception.
			new ListViewFormatter().processXmlListView(home, stream("<list><item><title>open"));
			fail("a broken list asset must throw IOException");
		} catch (IOException expected) {
		}
	}

	private static ByteArrayInputStream stream(String xml) {
		return new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8));
	}

	/**
	 * Takes the next intent from, checks its target class and the three extras. The default of -1
	 * makes a missing extra fail every check.
	 */
	private static void assertOpensPhrase(Activity from, int cat, int subcat, int trans) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(Translation.class.getName(), intent.getComponent().getClassName());
		assertEquals(cat, intent.getIntExtra("cat", -1));
		assertEquals(subcat, intent.getIntExtra("subcat", -1));
		assertEquals(trans, intent.getIntExtra("trans", -1));
	}

	private static void assertBackground(int drawable, Activity screen) {
		ImageView background = (ImageView) screen.findViewById(R.id.category_background);
		// Compares the resource id that Robolectric records as the drawable's source.
		assertEquals(drawable, shadowOf(background.getDrawable()).getCreatedFromResId());
	}
}
