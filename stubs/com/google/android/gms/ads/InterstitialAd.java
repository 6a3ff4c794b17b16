/*
 * Stand-in for Google Mobile Ads' full-screen ad, which needs the Google Play services app and an
 * ad network. No ad ever loads: isLoaded answers false, so show is never reached.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
