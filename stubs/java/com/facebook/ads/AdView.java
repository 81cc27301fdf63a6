// Stand-in for the ad SDK's banner: an empty view that never fills, as there is no ad network here.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Empty, the banner takes no height.
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), 0);
    }

    /** No ad is ever served, so the banner stays empty. */
    public void loadAd() {
    }

    public void destroy() {
    }
}
