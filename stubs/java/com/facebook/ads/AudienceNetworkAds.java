// Stand-in for the ad SDK's start-up call: there is no ad network here, so it has nothing to set up.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {

    public static void initialize(Context context) {
    }
}
