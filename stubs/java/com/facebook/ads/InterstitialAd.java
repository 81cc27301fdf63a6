// Stand-in for the ad SDK's full-screen ad: it never fills, as there is no ad network here.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd {

    private InterstitialAdListener adListener;

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener adListener) {
        this.adListener = adListener;
    }

    /** Asks for an ad; none ever arrives. */
    public void loadAd() {
    }

    public boolean isAdLoaded() {
        return false;
    }

    /** Shows nothing, since no ad is ever loaded. */
    public boolean show() {
        return false;
    }
}
