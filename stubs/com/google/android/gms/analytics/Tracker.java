/*
 * Stand-in for Google Analytics' tracker, which needs the Google Play services app. It sends nothing
 * anywhere.
 */
package com.google.android.gms.analytics;

import java.util.Map;

public class Tracker {

    public void enableAdvertisingIdCollection(boolean enabled) {
    }

    public void setScreenName(String screenName) {
    }

    public void send(Map<String, String> hit) {
    }
}
