/*
 * Robolectric tests of the splash screen's timer. The main looper runs posted tasks only as the
 * tests advance it with idleFor. The tests step time past the three-second mark and check whether
 * the splash started the home list. They also check that the buttons, Back and rotation leave no
 * timer that fires later.
 */
package com.examples.pbitalian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

	/** The app's start: the splash opens the home list after its 3-second timer. */
	@Test
	public void launcherOpensHomeListAfterThreeSeconds() {
		OptionsSplashscreen splash = Screens.launch();
		// At 2.9 seconds nothing has started. Peek leaves any intent in place for the checks that
		// follow.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
		assertNull(shadowOf(splash).peekNextStartedActivity());

		// The last 100 ms reach 3.0 seconds, when the splash starts the home list and finishes
		// itself.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		Translator home = Screens.next(splash, Translator.class);
		assertTrue(splash.isFinishing());
		assertEquals("Italian", Screens.title(home));
		assertEquals(15, home.getListView().getAdapter().getCount());
	}

	/** Either button opens its screen at once, and the timer then opens nothing. */
	@Test
	public void skipAndUpdatesCancelTheTimer() {
		OptionsSplashscreen splash = Screens.launch();
		splash.findViewById(R.id.skipToTranslator).performClick();
		Screens.next(splash, Translator.class);
		// Three more seconds after the skip: the timer must not open the home list a second time.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertNull(shadowOf(splash).peekNextStartedActivity());
		// Skipping does not finish the splash.
		assertFalse(splash.isFinishing());

		OptionsSplashscreen again = Screens.launch();
		// The updates button opens the web form, and after it the timer must start nothing either.
		again.findViewById(R.id.fiatUpdates).performClick();
		Screens.next(again, WebForm.class);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertNull(shadowOf(again).peekNextStartedActivity());
	}

	/** A splash left with Back, or rotated, leaves no timer: only the splash on screen opens the home list, once. */
	@Test
	public void leftOrRotatedSplashOpensHomeListOnce() {
		ActivityController<OptionsSplashscreen> left = Robolectric.buildActivity(OptionsSplashscreen.class).setup();
		// Back leaves this splash before its timer fires, and destroying it afterwards must leave
		// no timer running.
		left.get().onBackPressed();
		left.pause().stop().destroy();
		ActivityController<OptionsSplashscreen> rotated = Robolectric.buildActivity(OptionsSplashscreen.class).setup();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		// Recreating at 1 second replaces the activity; only the new instance may open the home
		// list.
		rotated.recreate();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

		// The application's shadow collects starts from every activity, so this one queue holds
		// the intents of both splashes.
		ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
		assertEquals(Translator.class.getName(), app.getNextStartedActivity().getComponent().getClassName());
		// A second intent would mean the left or replaced splash also fired its timer.
		assertNull(app.getNextStartedActivity());
	}
}
