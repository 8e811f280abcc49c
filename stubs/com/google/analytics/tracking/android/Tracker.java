/*
 * Stand-in for the analytics service SDK's tracker: no network. Each view and event is queued as
 * a hit until GAServiceManager.dispatch() writes it to the log.
 */
package com.google.analytics.tracking.android;

/**
 * Queues the views and events of one tracking id.
 */
public class Tracker {
	private final String trackingId;

	Tracker(String trackingId) {
		this.trackingId = trackingId;
	}

	public void sendView(String appScreen) {
		GAServiceManager.getInstance().queue(trackingId + " view " + appScreen);
	}

	public void sendEvent(String category, String action, String label, Long value) {
		GAServiceManager.getInstance().queue(trackingId + " event " + category + "/" + action + "/"
				+ label + (value == null ? "" : "/" + value));
	}
}
