/*
 * Robolectric tests of phrase search. search plays the part of the system's search host: it reads
 * the app's default searchable activity from the manifest metadata and starts it with an
 * ACTION_SEARCH intent. A wrong manifest entry therefore fails a test before any result is
 * checked. The tests then check the result rows and the phrase each row opens.
 */
package com.examples.pbitalian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.SearchManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.widget.ImageView;
import android.widget.ListAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

	/**
	 * Does the host's part of onSearchRequested: finds the app's default searchable activity
	 * through the manifest and hands it the query with ACTION_SEARCH.
	 */
	private static TranslatorSearch search(String query) throws PackageManager.NameNotFoundException {
		Screens.launch();
		Context context = RuntimeEnvironment.getApplication();
		PackageManager pm = context.getPackageManager();
		ApplicationInfo app = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
		// The metadata value is appended to the package name, so it must be a relative class name
		// that starts with a dot.
		ComponentName searchable = new ComponentName(context,
				context.getPackageName() + app.metaData.getString("android.app.default_searchable"));
		ActivityInfo activity = pm.getActivityInfo(searchable, PackageManager.GET_META_DATA);
		// The searchable activity must point at res/xml/searchable through its own metadata.
		assertEquals(R.xml.searchable, activity.metaData.getInt("android.app.searchable"));

		Intent intent = new Intent(Intent.ACTION_SEARCH).setComponent(searchable).putExtra(SearchManager.QUERY, query);
		return Robolectric.buildActivity(TranslatorSearch.class, intent).setup().get();
	}

	/** Matches from several subcategories, category 0 among them, each open their own phrase. */
	@Test
	public void queryListsEachMatchAndOpensIt() throws Exception {
		TranslatorSearch results = search("EVENING");
		ListAdapter rows = results.getListAdapter();
		// Four matches for "EVENING", although the expected phrases are not in capitals.
		assertEquals(4, rows.getCount());
		assertEquals(results.getString(R.string.ess_src03), rows.getItem(0));
		assertEquals(results.getString(R.string.datee_src11), rows.getItem(1));
		// Row 3 is the category 0 match; the steps below check the phrase and background it opens.
		assertEquals(results.getString(R.string.impressiona_src07), rows.getItem(3));

		Screens.tapRow(results, 3);
		Translation phrase = Screens.next(results, Translation.class);
		assertEquals(results.getString(R.string.impressiona_src07), Screens.text(phrase, R.id.textView1));
		assertEquals(results.getString(R.string.impressiona_tgt07), Screens.text(phrase, R.id.textView2));
		ImageView background = (ImageView) phrase.findViewById(R.id.translation_background);
		// A phrase of category 0 shows the same background as category 0's lists.
		assertEquals(R.drawable.fiat_main_background, shadowOf(background.getDrawable()).getCreatedFromResId());
	}

	/** A phrase of two subcategories is listed once and opens the first of them. */
	@Test
	public void phraseInTwoSubcategoriesIsListedOnce() throws Exception {
		TranslatorSearch results = search("thank you");
		ListAdapter rows = results.getListAdapter();
		// Three rows, although one phrase is in two subcategories: it is listed once.
		assertEquals(3, rows.getCount());
		assertEquals("Thank you", rows.getItem(0));
		assertEquals("Thank you very much", rows.getItem(2));

		Screens.tapRow(results, 2);
		Translation phrase = Screens.next(results, Translation.class);
		// The target text shows which subcategory's phrase was opened.
		assertEquals(results.getString(R.string.soca_tgt12), Screens.text(phrase, R.id.textView2));
		Screens.tapRow(results, 0);
		// Taken straight from the shadow, since only the extras matter: the shared phrase opens in
		// Essentials at trans 7.
		Intent first = shadowOf(results).getNextStartedActivity();
		assertEquals(CategoryListTypes.ESS_CATEGORY, first.getIntExtra("cat", -1));
		assertEquals(7, first.getIntExtra("trans", -1));
	}

	@Test
	public void noMatchOrNoSearchActionShowsNoList() throws Exception {
		// No match leaves the screen with no adapter at all rather than an empty one.
		assertNull(search("xyzzy").getListAdapter());

		Intent plain = new Intent().putExtra(SearchManager.QUERY, "thank you");
		// Without ACTION_SEARCH, the query extra is ignored.
		assertNull(Robolectric.buildActivity(TranslatorSearch.class, plain).setup().get().getListAdapter());
	}
}
