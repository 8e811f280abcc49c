/*
 * Test helper that drives the app through Robolectric as a user would: start the launcher, tap,
 * then build whatever activity the tap started. Each step takes one intent from the starting
 * activity's shadow and builds a new activity from it; the system itself starts nothing. A test
 * must therefore call next or open after every tap that starts a screen, one call per tap, in
 * order.
 */
package com.examples.pbitalian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * Test helper: walks the screens the way a user does, starting from the manifest's launcher.
 */
final class Screens {
	private Screens() {
	}

	/** Resolves and builds the launcher activity. */
	static OptionsSplashscreen launch() {
		Context context = RuntimeEnvironment.getApplication();
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		assertNotNull(intent);
		// Fails if the manifest's launcher activity is not the splash screen.
		assertEquals(OptionsSplashscreen.class.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(OptionsSplashscreen.class, intent).setup().get();
	}

	/** Launches the app and skips the splash to the home list. */
	static Translator home() {
		return openHome().get();
	}

	/** As home, but hands back the home screen's controller. */
	static ActivityController<Translator> openHome() {
		OptionsSplashscreen splash = launch();
		// Skip opens the home list at once, without waiting for the splash timer.
		splash.findViewById(R.id.skipToTranslator).performClick();
		return open(splash, Translator.class);
	}

	/** From the home list, opens category cat as a tap on its row does. */
	static CategoryList category(int cat) {
		return openCategory(cat).get();
	}

	/** As category, but hands back its controller. */
	static ActivityController<CategoryList> openCategory(int cat) {
		// Home row positions equal category numbers, so the category number is tapped as a row.
		Translator home = home();
		tapRow(home, cat);
		return open(home, CategoryList.class);
	}

	/** Builds the activity that from started last, checking that it is of the given class. */
	static <T extends Activity> T next(Activity from, Class<T> type) {
		return open(from, type).get();
	}

	/** As next, but hands back the controller, for a screen that is left and come back to. */
	static <T extends Activity> ActivityController<T> open(Activity from, Class<T> type) {
		// Takes the intent off the queue, so a second call for the same tap fails with "nothing
		// started".
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertNotNull("nothing started", intent);
		assertEquals(type.getName(), intent.getComponent().getClassName());
		// setup drives the new activity through create, start and resume. The returned controller
		// lets a test pause, resume or destroy it later.
		return Robolectric.buildActivity(type, intent).setup();
	}

	/** Taps a list row. */
	static void tapRow(ListActivity screen, int position) {
		ListView list = screen.getListView();
		// Only the position and id come from the adapter. The view is whatever child the list
		// holds at that index.
		list.performItemClick(list.getChildAt(position), position, list.getItemIdAtPosition(position));
	}

	static String title(Activity screen) {
		return text(screen, R.id.myTitle);
	}

	static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	/** How many analytics hits in the log hold the given text. */
	static int hits(String text) {
		int found = 0;
		// Each log line with the dispatcher's tag is one hit, so a hit counts only once dispatch
		// has written it. Every line containing the text counts, so a short text can match several
		// hits.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("GAServiceManager")) {
			if (item.msg.contains(text)) {
				found++;
			}
		}
		return found;
	}
}
