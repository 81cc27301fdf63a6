package com.evririo.chhattisgarhisongs.activity;

import android.os.Bundle;

import com.evririo.chhattisgarhisongs.R;
import com.evririo.chhattisgarhisongs.utils.PreferencesUtil;

/**
 * The video list screen over the saved wish list instead of a search.
 */
public class WishListActivity extends ListVideoActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.nav_wishlist);
    }

    @Override
    void loadVideos() {
        showVideos(PreferencesUtil.getWishList(this));
    }
}
