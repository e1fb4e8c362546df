// Stand-in for Google Analytics' Tracker: sends nothing.
package com.google.android.gms.analytics;

import java.util.Map;

public class Tracker {

    public void enableExceptionReporting(boolean enable) {
    }

    public void enableAutoActivityTracking(boolean enable) {
    }

    public boolean isInitialized() {
        return true;
    }

    public void setScreenName(String screenName) {
    }

    public void send(Map<String, String> params) {
    }
}
