/*
 * Sends Google Analytics events for user interactions, screen navigation and state errors through
 * one shared static tracker. init must run once with the application context before any report,
 * because every report dereferences the tracker that init creates. Each public report method fixes
 * an action and an optional label, then passes them to a small set of private helpers that each
 * pick one of three categories. Those helpers end in reportAnalyticsEvent, which sets the screen
 * name and sends the event.
 */
package ch.clickon.apps.mwceasy.utils;

import android.content.Context;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public class AnalyticsTracker {

	private static final String TAG = AnalyticsTracker.class.getSimpleName();

	private static final String USER_INTERACTION_CATEGORY = "user-interaction";
	private static final String FRAGMENT_NAVIGATION_CATEGORY = "fragment-navigation";
	private static final String STATE_ERROR_CATEGORY = "state-error";

	public static GoogleAnalytics mAnalytics;
	public static Tracker mTracker;

	public static void init(Context applicationContext) {
		if (isEnabled()) {
			mAnalytics = GoogleAnalytics.getInstance(applicationContext);
			// Hits are stored locally and dispatched every 1800 seconds, that is every 30 minutes.
			mAnalytics.setLocalDispatchPeriod(1800);
			mTracker = mAnalytics.newTracker(getTrackerId());
			// Uncaught exceptions and activity starts are reported automatically, with no further
			// call from the app.
			mTracker.enableExceptionReporting(true);
			mTracker.enableAutoActivityTracking(true);
		}
	}

	/**
	 * Clicking the menu and pulling the drawer out share one action and differ only by label.
	 */
	public static void reportNavigationViewMenuClicked(String screenName) {
		reportNavigationViewOpened(screenName,
				"Navigation view menu item clicked");
	}

	public static void reportNavigationViewPulledOut(String screenName) {
		reportNavigationViewOpened(screenName, "Navigation view pulled out");
	}

	/**
	 * The three list fragments share the action "Events list fragment entered" and are told apart
	 * by label.
	 */
	public static void reportTopEventsEntered(String screenName) {
		reportEventsListEntered(screenName, "Top events fragment entered");
	}

	public static void reportTimelineEventsEntered(String screenName) {
		reportEventsListEntered(screenName, "Timeline events fragment entered");
	}

	public static void reportArchivedEventsEntered(String screenName) {
		reportEventsListEntered(screenName, "Archived events fragment entered");
	}

	public static void reportAddEventViewClicked(String screenName) {
		reportViewClicked(screenName, "Add event button clicked");
	}

	public static void reportModifyEventViewClicked(String screenName) {
		reportViewClicked(screenName, "Modify event button clicked");
	}

	public static void reportCopyEventViewClicked(String screenName) {
		reportViewClicked(screenName, "Copy event button clicked");
	}

	public static void reportSyncEventViewClicked(String screenName) {
		reportViewClicked(screenName, "Sync event button clicked");
	}

	public static void reportExportAsCsvViewClicked(String screenName) {
		reportViewClicked(screenName, "Export as CSV button clicked");
	}

	public static void reportImportFromCsvViewClicked(String screenName) {
		reportViewClicked(screenName, "Import from CSV button clicked");
	}

	public static void reportQRCodeClicked(String screenName) {
		reportViewClicked(screenName, "QR code button clicked");
	}

	/**
	 * The checked state goes into the label while the action stays the same, e.g. checked=false
	 * gives "Specify event duration unchecked".
	 */
	public static void reportDurationCompoundButtonChecked(String screenName,
			boolean checked) {
		String label = "Specify event duration ";
		label += checked ? "checked" : "unchecked";
		reportViewClicked(screenName, "Specify event duration button clicked",
				label);
	}

	public static void reportSignUpHereViewClicked(String screenName) {
		reportViewClicked(screenName,
				"Don't have an account, sign up here button clicked");
	}

	public static void reportProfileNavigationViewClicked(String screenName) {
		reportViewClicked(screenName,
				"Open profile from navigation view clicked");
	}

	public static void reportStoreNavigationViewClicked(String screenName) {
		reportViewClicked(screenName,
				"Open store from navigation view clicked");
	}

	public static void reportStoreFromAddEventClicked(String screenName) {
		reportViewClicked(screenName,
				"Open store from add event view clicked");
	}

	public static void reportRateAppNavigationViewClicked(String screenName) {
		reportViewClicked(screenName,
				"Rate app from navigation view clicked");
	}

	public static void reportContactSupportNavigationViewClicked(
			String screenName) {
		reportViewClicked(screenName,
				"Contact support from navigation view clicked");
	}

	public static void reportLogOffNavigationViewClicked(String screenName) {
		reportViewClicked(screenName,
				"Log off from navigation view clicked");
	}

	public static void reportEncodingCanceled(String screenName) {
		reportViewClicked(screenName, "Encoding cancel button clicked");
	}

	/**
	 * The product id is appended to the label, e.g. sku "pro" gives "Buy clicked for product:
	 * pro".
	 */
	public static void reportBuyButtonClicked(String screenName, String sku) {
		reportViewClicked(screenName, "Buy button clicked", "Buy clicked for product: "
				+ sku);
	}

	public static void reportNfcBadgeSpinnerClicked(String screenName) {
		reportViewClicked(screenName, "NFC Badge spinner clicked");
	}

	/**
	 * Both drawer reports use the user-interaction category with the fixed action "Navigation view
	 * opened".
	 */
	private static void reportNavigationViewOpened(String screenName,
			String label) {
		reportAnalyticsEvent(screenName, USER_INTERACTION_CATEGORY,
				"Navigation view opened", label);
	}

	private static void reportEventsListEntered(String screenName, String label) {
		reportAnalyticsEvent(screenName, FRAGMENT_NAVIGATION_CATEGORY,
				"Events list fragment entered", label);
	}

	/**
	 * Sends a fragment-navigation event whose action is supplied by the caller, with no label.
	 */
	@SuppressWarnings("unused")
	private static void reportFragmentEntered(String screenName, String action) {
		reportAnalyticsEvent(screenName, FRAGMENT_NAVIGATION_CATEGORY, action,
				null);
	}

	/**
	 * Click reports without extra detail send a null label.
	 */
	private static void reportViewClicked(String screenName, String action) {
		reportViewClicked(screenName, action, null);
	}

	private static void reportViewClicked(String screenName, String action,
			String label) {
		reportAnalyticsEvent(screenName, USER_INTERACTION_CATEGORY, action,
				label);
	}

	/**
	 * Records an out-of-range list access as a state error; e.g. size 3 and position 5 give the
	 * label "Failed to open edit visitor from list: list size is 3, index is 5".
	 */
	public static void reportVisitorsListInvalidIndexOpenEdit(String screenName,
			int visitorsListSize, int position) {
		reportStateError(screenName, "Open edit visitor activity fail",
				"Failed to open edit visitor from list: "
						+ "list size is " + visitorsListSize
						+ ", index is " + position);
	}

	private static void reportStateError(String screenName, String action,
			String label) {
		reportAnalyticsEvent(screenName, STATE_ERROR_CATEGORY, action, label);
	}

	public static void reportPushNotificationOpened() {
		// Uses the fixed screen name "Push notification" rather than one supplied by the caller.
		reportAnalyticsEvent("Push notification",
				USER_INTERACTION_CATEGORY, "Push notification opened", null);
	}

	private static void reportAnalyticsEvent(String screenName,
			String category, String action, String label) {
		if (isEnabled()) {
			// Events are dropped silently while the tracker reports that it is not initialized.
			if (mTracker.isInitialized()) {
				// The screen name is set on the shared tracker and stays set for later hits until
				// the next report changes it.
				mTracker.setScreenName(screenName);
				HitBuilders.EventBuilder eventBuilder = new HitBuilders.EventBuilder();
				mTracker.send(eventBuilder.setCategory(category)
						.setAction(action).setLabel(label).build());
			}
		}
	}

	private static boolean isEnabled() {
		return true;
	}

	private static String getTrackerId() {
		return "UA-00000000-0";
	}
}
