/*
 * Builds the home screen: a full-screen activity with a banner ad, a 3D navigation drawer, a
 * search box and a scrolling list of category cards. onCreate sets up the ad and notification
 * SDKs, the toolbar and the drawer, then initRecyclerView fills categorieList and installs
 * HomeCardAdapter, and initSearchListener hooks the search view so typing filters categorieList
 * through that adapter. Each drawer selection rebuilds categorieList and installs a fresh adapter,
 * so later searches filter the newest category set. Tapping a card opens ListVideoActivity with
 * the entry's title and tag, sometimes after an interstitial ad. Pressing back shows a rating
 * dialog instead of closing the screen.
 */
package com.evririo.chhattisgarhisongs.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evririo.chhattisgarhisongs.R;
import com.evririo.chhattisgarhisongs.model.HomeAdapter;
import com.evririo.chhattisgarhisongs.ratinghelper.RatingDialog;
import com.evririo.chhattisgarhisongs.utils.InterstitialUtils;
import com.evririo.chhattisgarhisongs.utils.PreferencesUtil;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.infideap.drawerbehavior.Advance3DDrawerLayout;
import com.miguelcatalan.materialsearchview.MaterialSearchView;
import com.onesignal.OneSignal;
import com.southernbox.parallaxrecyclerview.ParallaxRecyclerView;

import java.util.ArrayList;

/**
 * Registers itself as the drawer's item listener in onCreate, so every drawer tap arrives in
 * onNavigationItemSelected on the main thread.
 */
public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    ParallaxRecyclerView recycleViewForHomeActivity;
    Toolbar toolbar;
    Advance3DDrawerLayout drawerLayout;
    /**
     * The unfiltered list for the current drawer selection. Search always filters from this list,
     * and both initRecyclerView and onNavigationItemSelected replace it with a new list instead of
     * changing it in place.
     */
    ArrayList<HomeAdapter> categorieList;
    /**
     * The adapter currently attached to the list. The search listener reads this field on every
     * keystroke, so it follows the new adapter that each drawer selection installs.
     */
    HomeCardAdapter homeCardAdapter;
    MaterialSearchView searchView;

    FloatingActionButton floatingActionButton;
    ProgressDialog progressDialog;
    /**
     * Private session store named "mysession", read here for the banner placement id.
     */
    SharedPreferences preferences;

    /**
     * Kept as a field so onDestroy can release the banner created in onCreate.
     */
    private AdView adView;

    public static final String APP_PREF = "CHHATTISGARHI";
    public static final String KEY_EMAIL = "EMAIL";
    public static final String KEY_PREF = "TIMESTAMP";

    @Override
    protected void onDestroy() {
        // adView is set early in onCreate, so this check matters only if creation stopped before
        // that point. The banner is released before the superclass tears the activity down.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fullscreen flag is set before setContentView so the layout is drawn without the
        // status bar from the start.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main);

        // The ad network and the shared interstitial helper are set up here, before the banner
        // below is built and loaded.
        AudienceNetworkAds.initialize(this);
        InterstitialUtils.getSharedInstance().init(this);

        preferences = getSharedPreferences("mysession", Context.MODE_PRIVATE);

        // The banner's placement id comes from the "facebookbanner" key in the session
        // preferences, and the banner is 50 dp tall.
        adView = new AdView(this, preferences.getString("facebookbanner", ""), AdSize.BANNER_HEIGHT_50);

        // Find the Ad Container
        LinearLayout adContainer = findViewById(R.id.banner_container);

        // Add the ad view to your activity layout
        adContainer.addView(adView);

        // Request an ad
        adView.loadAd();

        // Sets up push notifications. Messages that arrive while the app is open still appear as
        // system notifications, and the device is unsubscribed when the user turns notifications
        // off.
        OneSignal.startInit(this)
                .inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
                .unsubscribeWhenNotificationsAreDisabled(true)
                .init();

        toolbar = findViewById(R.id.toolbar);

        // Starting title, kept until a drawer item replaces it.
        toolbar.setTitle("Chhattisgarhi Video 2020");
        setSupportActionBar(toolbar);

        progressDialog = new ProgressDialog(this);

        drawerLayout = findViewById(R.id.drawer_layout);

        floatingActionButton = findViewById(R.id.share_bubtton);

        // Links the toolbar's menu button to the drawer. syncState runs after the listener is
        // added so the icon matches the drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.open_nav_drawer, R.string.close_nav_drawer);
        drawerLayout.addDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        // A null tint list keeps each menu icon in its own colors instead of one theme tint.
        navigationView.setItemIconTintList(null);

        // 3D effect for the start-side drawer: the content shrinks to 96%, gets a 20 corner radius
        // and an elevation of 8, and turns by 15 degrees as the drawer opens.
        drawerLayout.setViewScale(Gravity.START, 0.96f);
        drawerLayout.setRadius(Gravity.START, 20);
        drawerLayout.setViewElevation(Gravity.START, 8);
        drawerLayout.setViewRotation(Gravity.START, 15);

        // Both calls must finish here, because onCreateOptionsMenu uses searchView, and the search
        // listener uses homeCardAdapter and categorieList.
        initRecyclerView();
        initSearchListener();
    }

    /**
     * Finds the search view and attaches the text and show/hide listeners. Filtering runs on every
     * change of the query, not on submit.
     */
    public void initSearchListener() {
        searchView = findViewById(R.id.search_view);
        // Closes any search left open, so the screen starts with the full list.
        if (searchView.isSearchOpen())
            searchView.closeSearch();
        searchView.setOnQueryTextListener(new MaterialSearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Submit is not handled here. The list is already filtered as the user types.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // The query is lowercased here and each title is lowercased in updateData, so
                // matching ignores case. For example, "DJ" becomes "dj" and matches "cg dj remix
                // song". An empty query matches every title, so clearing the box brings back the
                // full list.
                ArrayList<HomeAdapter> list = homeCardAdapter.updateData(categorieList, newText.toLowerCase());
                // setItems stores a copy, and each keystroke filters the full categorieList again.
                // So deleting letters widens the results instead of narrowing an earlier result.
                homeCardAdapter.setItems(list);
                homeCardAdapter.notifyDataSetChanged();
                return true;
            }
        });
        searchView.setOnSearchViewListener(new MaterialSearchView.SearchViewListener() {
            @Override
            public void onSearchViewShown() {
                // The view is shown only while searching and set to GONE when closed, so it takes
                // no layout space otherwise.
                searchView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSearchViewClosed() {
                searchView.setVisibility(View.GONE);
            }
        });

    }

    /**
     * Fills categorieList with the default group of 18 entries ("a0" to "a17") and attaches a
     * vertical list with a new HomeCardAdapter. Drawer selections later repeat this same group.
     */
    public void initRecyclerView() {

        categorieList = new ArrayList<>();
        categorieList.add(new HomeAdapter("a0", "cg songs"));
        categorieList.add(new HomeAdapter("a1", "new chhattisgarhi songs"));
        categorieList.add(new HomeAdapter("a2", "cg dj remix song"));
        categorieList.add(new HomeAdapter("a3", "top chhattisgarhi songs"));
        categorieList.add(new HomeAdapter("a4", "cg video song"));
        categorieList.add(new HomeAdapter("a5", "chhattisgarhi gana"));
        categorieList.add(new HomeAdapter("a6", "latest chhattisgarhi songs"));
        categorieList.add(new HomeAdapter("a7", "chhattisgarhi video song"));
        categorieList.add(new HomeAdapter("a8", "all chhattisgarhi song"));
        categorieList.add(new HomeAdapter("a9", "chhattisgarhi movie songs"));
        categorieList.add(new HomeAdapter("a10", "best chhattisgarhi song"));
        categorieList.add(new HomeAdapter("a11", "chhattisgarhi album song"));
        categorieList.add(new HomeAdapter("a12", "cg evergreen song"));
        categorieList.add(new HomeAdapter("a13", "bewafa chhattisgarhi song"));
        categorieList.add(new HomeAdapter("a14", "chhattisgarhi old video"));
        categorieList.add(new HomeAdapter("a15", "romantic chhattisgarhi song"));
        categorieList.add(new HomeAdapter("a16", "famous chhattisgarhi song"));
        categorieList.add(new HomeAdapter("a17", "chhattisgarhi hit video"));

        recycleViewForHomeActivity = findViewById(R.id.recycleViewForHomeActivity);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recycleViewForHomeActivity.setLayoutManager(layoutManager);
        // The adapter starts with a direct reference to categorieList. A copy is made only once a
        // search calls setItems.
        homeCardAdapter = new HomeCardAdapter(categorieList);
        recycleViewForHomeActivity.setAdapter(homeCardAdapter);
    }

    @Override
    public void onBackPressed() {

        // Back does not close the screen directly. The user sees a rating dialog, and the app
        // closes only through the Exit button of the dialog that follows.
        RatingDialog ratingDialog = new RatingDialog(MainActivity.this);
        ratingDialog.setRatingDialogListener(new RatingDialog.RatingDialogInterFace() {
            @Override
            public void onDismiss() {
                // Closing the rating dialog leads to an exit dialog. "Exit" closes the app,
                // "Later" or tapping outside keeps the user on this screen.
                AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
                builder.setTitle("Chhattisgarhi Video 2019");
                builder.setIcon(R.mipmap.ic_launcher);
                builder.setMessage("Thanks for using our app. If you like Chhattisgarhi Songs & Video app, then give us *rating and *feedback.");
                builder.setCancelable(true)
                        .setPositiveButton("Exit", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // finishAffinity closes this activity and every activity below it
                                // in the same task with the same affinity.
                                finishAffinity();
                            }
                        })
                        .setNegativeButton("Later", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });
                AlertDialog alert = builder.create();
                alert.show();
            }

            @Override
            public void onSubmit(float rating) {

                // Whatever rating is given, submitting opens the app's store listing in a viewer.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.evririo.chhattisgarhisongs")));

            }

            @Override
            public void onRatingChanged(float rating) {
                // Each change to the rating shakes the dialog's submit button for 1200 ms,
                // repeated twice. The button is reached through a static field on RatingDialog.
                YoYo.with(Techniques.Shake)
                        .duration(1200)
                        .repeat(2)
                        .playOn(RatingDialog.btnSubmit);
            }

        });

        ratingDialog.showDialog();
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {
        // The toolbar shows the chosen item's title. The wishlist, share and review branches below
        // change it again.
        toolbar.setTitle(menuItem.getTitle());

        // A new list is built for every selection. The old adapter keeps its old list, and no one
        // reads it after the adapter is replaced.
        categorieList = new ArrayList<>();

        // Chooses the category set. The first item gives group "a" (18 entries), the second gives
        // group "b" (21 entries), the third gives group "c" (14 entries), and "all" joins all
        // three (53 entries). Any other item, including wishlist, share and review, falls through
        // to group "a".
        if (menuItem.getItemId() == R.id.nav_one) {

            categorieList.add(new HomeAdapter("a0", "cg songs"));
            categorieList.add(new HomeAdapter("a1", "new chhattisgarhi songs"));
            categorieList.add(new HomeAdapter("a2", "cg dj remix song"));
            categorieList.add(new HomeAdapter("a3", "top chhattisgarhi songs"));
            categorieList.add(new HomeAdapter("a4", "cg video song"));
            categorieList.add(new HomeAdapter("a5", "chhattisgarhi gana"));
            categorieList.add(new HomeAdapter("a6", "latest chhattisgarhi songs"));
            categorieList.add(new HomeAdapter("a7", "chhattisgarhi video song"));
            categorieList.add(new HomeAdapter("a8", "all chhattisgarhi song"));
            categorieList.add(new HomeAdapter("a9", "chhattisgarhi movie songs"));
            categorieList.add(new HomeAdapter("a10", "best chhattisgarhi song"));
            categorieList.add(new HomeAdapter("a11", "chhattisgarhi album song"));
            categorieList.add(new HomeAdapter("a12", "cg evergreen song"));
            categorieList.add(new HomeAdapter("a13", "bewafa chhattisgarhi song"));
            categorieList.add(new HomeAdapter("a14", "chhattisgarhi old video"));
            categorieList.add(new HomeAdapter("a15", "romantic chhattisgarhi song"));
            categorieList.add(new HomeAdapter("a16", "famous chhattisgarhi song"));
            categorieList.add(new HomeAdapter("a17", "chhattisgarhi hit video"));

        } else if (menuItem.getItemId() == R.id.nav_two) {

            categorieList.add(new HomeAdapter("b0", "vinay rajwade song"));
            categorieList.add(new HomeAdapter("b1", "alka chandrakar song"));
            categorieList.add(new HomeAdapter("b2", "mamta chandrakar song"));
            categorieList.add(new HomeAdapter("b3", "rajju manchala song"));
            categorieList.add(new HomeAdapter("b4", "appy raja song"));
            categorieList.add(new HomeAdapter("b5", "hiresh sinha song"));
            categorieList.add(new HomeAdapter("b6", "kedar yadav song"));
            categorieList.add(new HomeAdapter("b7", "viren chaturvedi song"));
            categorieList.add(new HomeAdapter("b8", "anuj sharma song"));
            categorieList.add(new HomeAdapter("b9", "kavita vasnik song"));
            categorieList.add(new HomeAdapter("b10", "laxman masturiya song"));
            categorieList.add(new HomeAdapter("b11", "vijay chauhan song"));
            categorieList.add(new HomeAdapter("b12", "garima diwakar song"));
            categorieList.add(new HomeAdapter("b13", "bholi suratiya song"));
            categorieList.add(new HomeAdapter("b14", "lallu raja song"));
            categorieList.add(new HomeAdapter("b15", "mona sen song"));
            categorieList.add(new HomeAdapter("b16", "premanand chauhan song"));
            categorieList.add(new HomeAdapter("b17", "nilkamal vaishnav song"));
            categorieList.add(new HomeAdapter("b18", "sunil soni song"));
            categorieList.add(new HomeAdapter("b19", "panchram mirjha song"));
            categorieList.add(new HomeAdapter("b20", "ravi joshi song"));

        } else if (menuItem.getItemId() == R.id.nav_three) {

            categorieList.add(new HomeAdapter("c0", "chhattisgarhi lokgeet"));
            categorieList.add(new HomeAdapter("c1", "chhattisgarhi movie"));
            categorieList.add(new HomeAdapter("c2", "chhattisgarhi dance"));
            categorieList.add(new HomeAdapter("c3", "chhattisgarhi song"));
            categorieList.add(new HomeAdapter("c4", "chhattisgarhi comedy"));
            categorieList.add(new HomeAdapter("c5", "cg chhattisgarhi song"));
            categorieList.add(new HomeAdapter("c6", "chhattisgarhi devotional song"));
            categorieList.add(new HomeAdapter("c7", "cg bhakti song"));
            categorieList.add(new HomeAdapter("c8", "chhattisgarhi bhajan"));
            categorieList.add(new HomeAdapter("c9", "chhattisgarhi jukebox"));
            categorieList.add(new HomeAdapter("c10", "chhattisgarhi holi song"));
            categorieList.add(new HomeAdapter("c11", "full chhattisgarhi song"));
            categorieList.add(new HomeAdapter("c12", "chhattisgarhi hd song"));
            categorieList.add(new HomeAdapter("c13", "cg patriotic songs"));

        } else if (menuItem.getItemId() == R.id.nav_all) {

            // The combined set repeats the three groups in the order a, b, c.
            categorieList.add(new HomeAdapter("a0", "cg songs"));
            categorieList.add(new HomeAdapter("a1", "new chhattisgarhi songs"));
            categorieList.add(new HomeAdapter("a2", "cg dj remix song"));
            categorieList.add(new HomeAdapter("a3", "top chhattisgarhi songs"));
            categorieList.add(new HomeAdapter("a4", "cg video song"));
            categorieList.add(new HomeAdapter("a5", "chhattisgarhi gana"));
            categorieList.add(new HomeAdapter("a6", "latest chhattisgarhi songs"));
            categorieList.add(new HomeAdapter("a7", "chhattisgarhi video song"));
            categorieList.add(new HomeAdapter("a8", "all chhattisgarhi song"));
            categorieList.add(new HomeAdapter("a9", "chhattisgarhi movie songs"));
            categorieList.add(new HomeAdapter("a10", "best chhattisgarhi song"));
            categorieList.add(new HomeAdapter("a11", "chhattisgarhi album song"));
            categorieList.add(new HomeAdapter("a12", "cg evergreen song"));
            categorieList.add(new HomeAdapter("a13", "bewafa chhattisgarhi song"));
            categorieList.add(new HomeAdapter("a14", "chhattisgarhi old video"));
            categorieList.add(new HomeAdapter("a15", "romantic chhattisgarhi song"));
            categorieList.add(new HomeAdapter("a16", "famous chhattisgarhi song"));
            categorieList.add(new HomeAdapter("a17", "chhattisgarhi hit video"));

            categorieList.add(new HomeAdapter("b0", "vinay rajwade song"));
            categorieList.add(new HomeAdapter("b1", "alka chandrakar song"));
            categorieList.add(new HomeAdapter("b2", "mamta chandrakar song"));
            categorieList.add(new HomeAdapter("b3", "rajju manchala song"));
            categorieList.add(new HomeAdapter("b4", "appy raja song"));
            categorieList.add(new HomeAdapter("b5", "hiresh sinha song"));
            categorieList.add(new HomeAdapter("b6", "kedar yadav song"));
            categorieList.add(new HomeAdapter("b7", "viren chaturvedi song"));
            categorieList.add(new HomeAdapter("b8", "anuj sharma song"));
            categorieList.add(new HomeAdapter("b9", "kavita vasnik song"));
            categorieList.add(new HomeAdapter("b10", "laxman masturiya song"));
            categorieList.add(new HomeAdapter("b11", "vijay chauhan song"));
            categorieList.add(new HomeAdapter("b12", "garima diwakar song"));
            categorieList.add(new HomeAdapter("b13", "bholi suratiya song"));
            categorieList.add(new HomeAdapter("b14", "lallu raja song"));
            categorieList.add(new HomeAdapter("b15", "mona sen song"));
            categorieList.add(new HomeAdapter("b16", "premanand chauhan song"));
            categorieList.add(new HomeAdapter("b17", "nilkamal vaishnav song"));
            categorieList.add(new HomeAdapter("b18", "sunil soni song"));
            categorieList.add(new HomeAdapter("b19", "panchram mirjha song"));
            categorieList.add(new HomeAdapter("b20", "ravi joshi song"));

            categorieList.add(new HomeAdapter("c0", "chhattisgarhi lokgeet"));
            categorieList.add(new HomeAdapter("c1", "chhattisgarhi movie"));
            categorieList.add(new HomeAdapter("c2", "chhattisgarhi dance"));
            categorieList.add(new HomeAdapter("c3", "chhattisgarhi song"));
            categorieList.add(new HomeAdapter("c4", "chhattisgarhi comedy"));
            categorieList.add(new HomeAdapter("c5", "cg chhattisgarhi song"));
            categorieList.add(new HomeAdapter("c6", "chhattisgarhi devotional song"));
            categorieList.add(new HomeAdapter("c7", "cg bhakti song"));
            categorieList.add(new HomeAdapter("c8", "chhattisgarhi bhajan"));
            categorieList.add(new HomeAdapter("c9", "chhattisgarhi jukebox"));
            categorieList.add(new HomeAdapter("c10", "chhattisgarhi holi song"));
            categorieList.add(new HomeAdapter("c11", "full chhattisgarhi song"));
            categorieList.add(new HomeAdapter("c12", "chhattisgarhi hd song"));
            categorieList.add(new HomeAdapter("c13", "cg patriotic songs"));

        } else {

            categorieList.add(new HomeAdapter("a0", "cg songs"));
            categorieList.add(new HomeAdapter("a1", "new chhattisgarhi songs"));
            categorieList.add(new HomeAdapter("a2", "cg dj remix song"));
            categorieList.add(new HomeAdapter("a3", "top chhattisgarhi songs"));
            categorieList.add(new HomeAdapter("a4", "cg video song"));
            categorieList.add(new HomeAdapter("a5", "chhattisgarhi gana"));
            categorieList.add(new HomeAdapter("a6", "latest chhattisgarhi songs"));
            categorieList.add(new HomeAdapter("a7", "chhattisgarhi video song"));
            categorieList.add(new HomeAdapter("a8", "all chhattisgarhi song"));
            categorieList.add(new HomeAdapter("a9", "chhattisgarhi movie songs"));
            categorieList.add(new HomeAdapter("a10", "best chhattisgarhi song"));
            categorieList.add(new HomeAdapter("a11", "chhattisgarhi album song"));
            categorieList.add(new HomeAdapter("a12", "cg evergreen song"));
            categorieList.add(new HomeAdapter("a13", "bewafa chhattisgarhi song"));
            categorieList.add(new HomeAdapter("a14", "chhattisgarhi old video"));
            categorieList.add(new HomeAdapter("a15", "romantic chhattisgarhi song"));
            categorieList.add(new HomeAdapter("a16", "famous chhattisgarhi song"));
            categorieList.add(new HomeAdapter("a17", "chhattisgarhi hit video"));

        }

        // These checks run after the list has been rebuilt, so the new screen or chooser opens
        // while this screen's list and title are reset underneath.
        if (menuItem.getItemId() == R.id.nav_wishlist) {
            toolbar.setTitle("Chhattisgarhi Video 2019");
            startActivity(new Intent(MainActivity.this, WishListActivity.class));
        }


        // Shares a plain-text message with the store link through the system chooser.
        if (menuItem.getItemId() == R.id.nav_share) {
            toolbar.setTitle("Chhattisgarhi Video 2019");
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_TEXT, "Download Latest Chhattisgarhi Video Songs 2019 app freely available on Google Play Store  \n\n https://play.google.com/store/apps/details?id=com.evririo.chhattisgarhisongs");
            sendIntent.setType("text/plain");
            startActivity(Intent.createChooser(sendIntent, "Share With Friends"));
        }
        // Opens the app's store listing, the same target as submitting a rating.
        if (menuItem.getItemId() == R.id.nav_review) {
            toolbar.setTitle("Chhattisgarhi Video 2019");
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.evririo.chhattisgarhisongs")));
        }

        // A new adapter is installed for every selection. This drops any search filter still
        // active, and because the field is reassigned, the search listener filters the new list.
        homeCardAdapter = new HomeCardAdapter(categorieList);
        recycleViewForHomeActivity.setAdapter(homeCardAdapter);

        drawerLayout.closeDrawer(Gravity.START);

        // Returning true marks the item as selected in the drawer.
        return true;
    }

    /**
     * Runs after onCreate has assigned searchView. Linking the search menu item lets the toolbar's
     * search action open the search view.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);

        MenuItem item = menu.findItem(R.id.action_search);
        searchView.setMenuItem(item);
        return true;
    }

    /**
     * An inner, non-static class, so it can use the activity's assets, application context and
     * startActivity directly.
     */
    class HomeCardAdapter extends RecyclerView.Adapter<HomeCardAdapter.ViewHolder> {

        /**
         * The list on screen: either categorieList itself or the filtered copy that setItems
         * stored.
         */
        ArrayList<HomeAdapter> itemList;

        HomeCardAdapter(ArrayList<HomeAdapter> itemList) {
            this.itemList = itemList;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_item_home, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {

            // The font is loaded from assets on every bind, and titles are shown in upper case.
            // Searching still matches against the original title text.
            Typeface font = Typeface.createFromAsset(getAssets(), "fonts/quote.ttf");
            holder.txtMainHeading.setTypeface(font);
            holder.txtMainHeading.setText(itemList.get(position).getTitle().toUpperCase());

            // The animation plays each time a card is bound, including when a card scrolls back
            // into view.
            holder.cardView.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bubble_anim));

            holder.cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Shows an interstitial only if more than InterstitialUtils.TIME_INTERVAL
                    // milliseconds have passed since the stored timestamp. In that case the video
                    // list opens only after the ad closes. For example, with a timestamp T, a tap
                    // at T + TIME_INTERVAL + 1 takes the ad path, and a tap at exactly T +
                    // TIME_INTERVAL opens the list at once.
                    if (System.currentTimeMillis() - PreferencesUtil.getCurrentTimeStamp(MainActivity.this) > InterstitialUtils.TIME_INTERVAL) {

                        InterstitialUtils.getSharedInstance().showInterstitialAd(new InterstitialUtils.AdCloseListener() {
                            @Override
                            public void onAdClosed() {
                                // position is captured when the card is bound, and itemList is
                                // read only when the click happens. Both paths send the same title
                                // and trimmed tag.
                                startActivity(new Intent(getApplicationContext(), ListVideoActivity.class)
                                        .putExtra("title", itemList.get(position).getTitle())
                                        .putExtra("tag", itemList.get(position).getTag().trim()));
                            }
                        });

                    } else {

                        startActivity(new Intent(getApplicationContext(), ListVideoActivity.class)
                                .putExtra("title", itemList.get(position).getTitle())
                                .putExtra("tag", itemList.get(position).getTag().trim()));

                    }

                }
            });

            // The five background images cycle by row index. For example, position 7 gives 7 % 5 =
            // 2, which picks bg3, and position 10 gives 0, which picks bg1.
            switch (position % 5) {
                case 0:
                    holder.imgBgCard.setBackgroundResource(R.drawable.bg1);
                    break;
                case 1:
                    holder.imgBgCard.setBackgroundResource(R.drawable.bg2);
                    break;
                case 2:
                    holder.imgBgCard.setBackgroundResource(R.drawable.bg3);
                    break;
                case 3:
                    holder.imgBgCard.setBackgroundResource(R.drawable.bg4);
                    break;
                case 4:
                    holder.imgBgCard.setBackgroundResource(R.drawable.bg5);
                    break;
                default:
                    holder.imgBgCard.setBackgroundResource(R.drawable.bg1);
                    break;
            }
        }

        /**
         * The count follows whichever list is currently stored, so after a search it is the number
         * of matches.
         */
        @Override
        public int getItemCount() {
            return itemList.size();
        }

        /**
         * Returns a new list of the entries in mList whose lowercased title contains query. mList
         * is left unchanged and order is kept. query must already be lowercase, because only the
         * title is lowercased here.
         */
        private ArrayList<HomeAdapter> updateData(ArrayList<HomeAdapter> mList, String query) {
            ArrayList<HomeAdapter> arrayList = new ArrayList<>();
            for (HomeAdapter homeAdapter : mList) {
                if (homeAdapter.getTitle().toLowerCase().contains(query)) {
                    arrayList.add(homeAdapter);
                }
            }
            return arrayList;
        }

        /**
         * Stores a copy, so later changes to the list passed in do not affect what the adapter
         * shows. The caller must still call notifyDataSetChanged.
         */
        private void setItems(ArrayList<HomeAdapter> items) {
            itemList = new ArrayList<>(items);
        }

        /**
         * Looks up the title text, the clickable card and the background image once per inflated
         * row, so binding can reuse them.
         */
        class ViewHolder extends RecyclerView.ViewHolder {
            TextView txtMainHeading;
            CardView cardView;
            ImageView imgBgCard;

            ViewHolder(@NonNull View itemView) {
                super(itemView);
                txtMainHeading = itemView.findViewById(R.id.txtMainHeading);
                cardView = itemView.findViewById(R.id.cardViewHome);
                imgBgCard = itemView.findViewById(R.id.imgBg);
            }
        }
    }
}
