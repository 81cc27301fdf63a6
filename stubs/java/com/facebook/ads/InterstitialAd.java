// Stand-in for the ad SDK's full-screen ad: it never fills, as there is no ad network here.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd {

    public InterstitialAd(Context context, String placementId) {
    }

    /** No ad ever loads, so the listener is never called and is not kept. */
    public void setAdListener(InterstitialAdListener adListener) {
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
