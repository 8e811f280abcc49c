/*
 * Full-screen WebView that enables JavaScript, reports a sponsor-view open event and then loads a
 * fixed remote page. Translation and Translator send the matching close event when they resume
 * after this screen.
 */
package com.examples.pbitalian;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import com.google.analytics.tracking.android.GAServiceManager;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.Tracker;

public class WebForm extends Activity {
	private Tracker tracker;
	private GoogleAnalytics analytics = null;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		analytics = GoogleAnalytics.getInstance(this);
        tracker = analytics.getDefaultTracker();

        WebView webview = new WebView(this);
        setContentView(webview);
        // Enabled before loadUrl, so scripts on the page run from the first load.
        webview.getSettings().setJavaScriptEnabled(true);
        
        // Dispatched right away, so the open event is sent even if the page is closed quickly.
        tracker.sendEvent("sponsorEvent", "sponsorView", "open", null);

        GAServiceManager.getInstance().dispatch();
        
        webview.loadUrl("http://m.carmaker.example/en/mobile/get_connected/index.html");
	}
}
