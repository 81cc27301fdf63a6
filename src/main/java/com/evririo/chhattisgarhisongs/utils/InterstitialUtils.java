package com.evririo.chhattisgarhisongs.utils;

import android.content.Context;

import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

public class InterstitialUtils {

    // The least time, in milliseconds, between two interstitials.
    public static final long TIME_INTERVAL = 60 * 1000;

    private static InterstitialUtils sharedInstance;

    private Context context;
    private InterstitialAd interstitialAd;
    private AdCloseListener adCloseListener;

    public static InterstitialUtils getSharedInstance() {
        if (sharedInstance == null) {
            sharedInstance = new InterstitialUtils();
        }
        return sharedInstance;
    }

    public void init(Context context) {
        // The application context outlives the activity that calls init.
        this.context = context.getApplicationContext();
        // The placement id is read from the "mysession" preferences, as the banner's is.
        String placementId = context.getSharedPreferences("mysession", Context.MODE_PRIVATE).getString("facebookinterstitial", "");
        interstitialAd = new InterstitialAd(this.context, placementId);
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDismissed() {
                // The time of this ad is what the next card click measures TIME_INTERVAL from.
                PreferencesUtil.setCurrentTimeStamp(InterstitialUtils.this.context, System.currentTimeMillis());
                interstitialAd.loadAd();
                adCloseListener.onAdClosed();
            }
        });
        interstitialAd.loadAd();
    }

    public void showInterstitialAd(AdCloseListener adCloseListener) {
        if (interstitialAd.isAdLoaded()) {
            this.adCloseListener = adCloseListener;
            interstitialAd.show();
        } else {
            // No ad to show: the caller goes on at once, and the next one is asked for.
            interstitialAd.loadAd();
            adCloseListener.onAdClosed();
        }
    }

    public interface AdCloseListener {
        void onAdClosed();
    }
}
