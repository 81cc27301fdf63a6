// Stand-in for the ad SDK's interstitial callbacks: the one that the app listens to.
package com.facebook.ads;

public interface InterstitialAdListener {

    void onInterstitialDismissed();
}
