/*
 * Stand-in for the analytics service SDK's dispatcher: no network. dispatch() writes the queued
 * hits to android.util.Log and empties the queue.
 */
package com.google.analytics.tracking.android;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the hits the trackers queue until the next dispatch.
 */
public class GAServiceManager {
	static final String TAG = "GAServiceManager";

	private static final GAServiceManager instance = new GAServiceManager();

	private final List<String> hits = new ArrayList<String>();

	private GAServiceManager() {
	}

	public static GAServiceManager getInstance() {
		return instance;
	}

	synchronized void queue(String hit) {
		hits.add(hit);
	}

	public synchronized void dispatch() {
		for (String hit : hits) {
			Log.i(TAG, hit);
		}
		hits.clear();
	}
}
