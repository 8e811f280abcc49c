package com.examples.pbitalian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.google.analytics.tracking.android.GAServiceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AdminInfoVideoTest {
	@Test
	public void privacyAndCopyrightRowsOpenTheirScreens() {
		Translator home = Screens.home();
		Screens.tapRow(home, CategoryListTypes.PRIVACY_POLICY_CATEGORY);
		// Both rows start TranslatorAdmin. Only the intent each tap sends differs, so that intent
		// decides what the screen shows.
		TranslatorAdmin privacy = Screens.next(home, TranslatorAdmin.class);
		assertEquals("Carmaker Privacy Policy", Screens.title(privacy));
		WebView page = (WebView) privacy.findViewById(R.id.fca_privacy_policy_webview);
		assertEquals("file:///android_asset/privacy.html", shadowOf(page).getLastLoadedUrl());

		Screens.tapRow(home, CategoryListTypes.COPYRIGHT_CATEGORY);
		TranslatorAdmin copyright = Screens.next(home, TranslatorAdmin.class);
		assertEquals("Copyright", Screens.title(copyright));
		assertNotNull(copyright.findViewById(R.id.list_screen_layout));
		assertNull(copyright.findViewById(R.id.fca_privacy_policy_webview));
	}

	/** The info page sends "open"; the screen it came from sends one "close" on return. */
	@Test
	public void infoButtonOpensWebFormAndReturnSendsOneClose() {
		// The controller is kept so the home screen can be paused and resumed, as if the user left
		// it and came back.
		ActivityController<Translator> home = Screens.openHome();
		Translator start = home.get();
		// One pause and resume runs before the log is cleared, so any hit a plain return sends is
		// not counted below.
		home.pause().resume();
		ShadowLog.clear();

		start.findViewById(R.id.infoButton).performClick();
		WebForm info = Screens.next(start, WebForm.class);
		// The WebView is taken as the first child of the content view; no view id is looked up for
		// it.
		WebView page = (WebView) ((ViewGroup) info.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals("http://m.carmaker.example/en/mobile/get_connected/index.html", shadowOf(page).getLastLoadedUrl());
		assertTrue(page.getSettings().getJavaScriptEnabled());
		// The open hit is counted without a dispatch here, so it must already be in the log once
		// the info screen is set up.
		assertEquals(1, Screens.hits("sponsorEvent/sponsorView/open"));

		// Two return cycles, yet exactly one close hit is expected: a second return must not send
		// another.
		home.pause().resume().pause().resume();
		// Moves the queued hits into the log, where hits can count them.
		GAServiceManager.getInstance().dispatch();
		assertEquals(1, Screens.hits("sponsorEvent/sponsorView/close"));
	}

	@Test
	public void videoRowOnlineStartsTheVideoAndReportsItsEnd() {
		// A connected Wi-Fi network, so the video row sees a connection.
		setNetwork(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		ActivityController<CategoryList> impression = Screens.openCategory(CategoryListTypes.SEXY_CATEGORY);
		ShadowLog.clear();
		// Row 0 of category 0 is the video row.
		Screens.tapRow(impression.get(), 0);

		// The video opens through an ACTION_VIEW intent with the video's URI, so the app starts no
		// screen of its own for it.
		Intent video = shadowOf(impression.get()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, video.getAction());
		assertEquals("vnd.youtube:YAcLViTHDOo", video.getDataString());
		assertEquals(1, Screens.hits("videoEvent/fiatSexyPeople/Video Playback Started"));

		// Coming back to the category screen after the video is what sends the Stopped event.
		impression.pause().resume();
		GAServiceManager.getInstance().dispatch();
		assertEquals(1, Screens.hits("videoEvent/fiatSexyPeople/Video Playback Stopped"));
	}

	@Test
	public void videoRowOfflineShowsToastAndStartsNothing() {
		// A null active network means no connection.
		setNetwork(null);
		ActivityController<CategoryList> impression = Screens.openCategory(CategoryListTypes.SEXY_CATEGORY);
		Screens.tapRow(impression.get(), 0);

		assertEquals("No internet connection detected", ShadowToast.getTextOfLatestToast());
		// When offline, the toast replaces the start of the video and no activity is started.
		assertNull(shadowOf(impression.get()).getNextStartedActivity());
	}

	/** The views and events a screen sends reach the log through the stand-in's dispatch. */
	@Test
	public void homeScreenViewAndEventsReachTheLog() {
		Screens.home();
		// No dispatch is called in this test, so these hits must reach the log during launch.
		assertEquals(1, Screens.hits("UA-XXXXXXXX-X view /HomeScreen"));
		assertEquals(1, Screens.hits("UA-XXXXXXXX-X event launchEvent/appLaunch/App Launch"));
	}

	/**
	 * Sets what ConnectivityManager.getActiveNetworkInfo returns inside the app; null means no
	 * active network.
	 */
	private static void setNetwork(NetworkInfo network) {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(network);
	}
}
