/*
 * Stand-in for the analytics service SDK, which no registry here serves. It keeps only the members
 * the activities call and sends nothing over the network: see Tracker and GAServiceManager.
 */
package com.google.analytics.tracking.android;

import android.content.Context;

/**
 * Hands out trackers and keeps the default one.
 */
public class GoogleAnalytics {
	private static GoogleAnalytics instance;

	private Tracker defaultTracker;

	private GoogleAnalytics() {
	}

	public static synchronized GoogleAnalytics getInstance(Context context) {
		if (instance == null) {
			instance = new GoogleAnalytics();
		}
		return instance;
	}

	public Tracker getTracker(String trackingId) {
		return new Tracker(trackingId);
	}

	public void setDefaultTracker(Tracker tracker) {
		defaultTracker = tracker;
	}

	public Tracker getDefaultTracker() {
		return defaultTracker;
	}
}
