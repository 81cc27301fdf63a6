/*
 * Robolectric tests of MainActivity's home screen, drawer, search, card clicks, share and review
 * links, back-press dialogs and saved timestamp. Before each test, setUp builds a new activity up
 * to the resumed state, keeps its toolbar and home list, and drains the main looper. The card
 * helpers read rows by adapter position, which works only for rows that are laid out. Several
 * tests drive the screen through real menu actions and then drain the looper again, so that posted
 * work has run before the asserts.
 */
package com.evririo.chhattisgarhisongs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.evririo.chhattisgarhisongs.activity.ListVideoActivity;
import com.evririo.chhattisgarhisongs.activity.MainActivity;
import com.evririo.chhattisgarhisongs.ratinghelper.RatingDialog;
import com.evririo.chhattisgarhisongs.utils.PreferencesUtil;
import com.facebook.ads.AdView;
import com.google.android.material.navigation.NavigationView;
import com.infideap.drawerbehavior.Advance3DDrawerLayout;
import com.miguelcatalan.materialsearchview.MaterialSearchView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The store page is the text shared, the review link and the page opened after a rating is
     * submitted.
     */
    private static final String STORE_PAGE = "https://play.google.com/store/apps/details?id=com.evririo.chhattisgarhisongs";

    private MainActivity activity;
    private Toolbar toolbar;
    private RecyclerView list;

    @Before
    public void setUp() {
        // setup() runs create, start and resume, so the list is laid out and its view holders
        // exist.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        toolbar = activity.findViewById(R.id.toolbar);
        list = activity.findViewById(R.id.recycleViewForHomeActivity);
        // Robolectric's main looper is paused, so posted tasks run only when it is drained here.
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private View card(int position) {
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, so this
        // works only for cards on the screen.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private String cardText(int position) {
        return ((TextView) card(position).findViewById(R.id.txtMainHeading)).getText().toString();
    }

    private void selectDrawerItem(int id) {
        NavigationView navigationView = activity.findViewById(R.id.nav_view);
        // With flags 0 this runs the item as a tap does, reaching the activity's navigation
        // listener.
        navigationView.getMenu().performIdentifierAction(id, 0);
        idle();
    }

    @Test
    public void startShowsTheFirstSection() {
        assertEquals("Chhattisgarhi Video 2020", toolbar.getTitle());
        assertNotNull(toolbar.getNavigationIcon());
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertEquals(18, list.getAdapter().getItemCount());
        assertEquals("CG SONGS", cardText(0));
        assertEquals("CG DJ REMIX SONG", cardText(2));
        // The background is matched by the resource id that it was created from: the third card
        // uses bg3.
        assertEquals(R.drawable.bg3, shadowOf(card(2).findViewById(R.id.imgBg).getBackground()).getCreatedFromResId());
        assertTrue(((ViewGroup) activity.findViewById(R.id.banner_container)).getChildAt(0) instanceof AdView);
    }

    @Test
    public void drawerSectionsReplaceTheListAndCloseTheDrawer() {
        Advance3DDrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        drawer.openDrawer(Gravity.START);
        idle();
        // Each section replaces the list: 21 cards for nav_two, 14 for nav_three and 53 for
        // nav_all, which is the sum of the three counts checked here (18 + 21 + 14).
        selectDrawerItem(R.id.nav_two);
        assertEquals(21, list.getAdapter().getItemCount());
        assertEquals("VINAY RAJWADE SONG", cardText(0));
        assertEquals(activity.getString(R.string.nav_two), toolbar.getTitle().toString());
        // Choosing an item must also close the drawer that was opened above.
        assertFalse(drawer.isDrawerOpen(Gravity.START));
        selectDrawerItem(R.id.nav_three);
        assertEquals(14, list.getAdapter().getItemCount());
        selectDrawerItem(R.id.nav_all);
        assertEquals(53, list.getAdapter().getItemCount());
    }

    @Test
    public void searchFiltersTheCurrentSection() {
        MaterialSearchView searchView = activity.findViewById(R.id.search_view);
        assertEquals(View.GONE, searchView.getVisibility());
        toolbar.getMenu().performIdentifierAction(R.id.action_search, 0);
        assertTrue(searchView.isSearchOpen());
        assertEquals(View.VISIBLE, searchView.getVisibility());

        // The query field is reached as the first child of the search view's layout.
        EditText query = (EditText) searchView.getChildAt(0);
        query.setText("DJ");
        idle();
        // "DJ" keeps one of the 18 cards of the current section, and an empty query brings all 18
        // back.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("CG DJ REMIX SONG", cardText(0));
        query.setText("");
        idle();
        assertEquals(18, list.getAdapter().getItemCount());

        searchView.closeSearch();
        assertFalse(searchView.isSearchOpen());
        assertEquals(View.GONE, searchView.getVisibility());
    }

    @Test
    public void cardClickOpensTheVideoListOfTheCardShown() {
        // No timestamp saved: the click goes through InterstitialUtils, whose stand-in has no ad.
        card(2).performClick();
        // getNextStartedActivity returns the intent the activity tried to start and removes it, so
        // each check reads a new one.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ListVideoActivity.class.getName(), intent.getComponent().getClassName());
        // Here the title extra is the card's heading in lower case ("CG DJ REMIX SONG" becomes "cg
        // dj remix song"), and the tag of the third card is "a2".
        assertEquals("cg dj remix song", intent.getStringExtra("title"));
        assertEquals("a2", intent.getStringExtra("tag"));

        // Saved just now: the list opens directly, and after a search, for the card shown.
        PreferencesUtil.setCurrentTimeStamp(activity, System.currentTimeMillis());
        MaterialSearchView searchView = activity.findViewById(R.id.search_view);
        ((EditText) searchView.getChildAt(0)).setText("gana");
        idle();
        // After filtering by "gana", position 0 holds a different card, and the extras must follow
        // that card and not the first card of the whole section.
        card(0).performClick();
        intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("chhattisgarhi gana", intent.getStringExtra("title"));
        assertEquals("a5", intent.getStringExtra("tag"));
    }

    @Test
    public void shareAndReviewOpenTheirIntents() {
        selectDrawerItem(R.id.nav_share);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the share intent itself under EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(STORE_PAGE));

        selectDrawerItem(R.id.nav_review);
        Intent review = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, review.getAction());
        assertEquals(STORE_PAGE, review.getDataString());
    }

    @Test
    public void backShowsTheRatingDialogThenTheExitDialog() {
        // The first back press shows the rating dialog, not the exit dialog.
        activity.onBackPressed();
        Dialog rating = ShadowDialog.getLatestDialog();
        ((RatingBar) rating.findViewById(R.id.ratingBar)).setRating(4);
        idle();
        // The static button is the way to reach the submit button; a submit with 4 stars opens the
        // store page and closes the dialog.
        RatingDialog.btnSubmit.performClick();
        assertEquals(STORE_PAGE, shadowOf(activity).getNextStartedActivity().getDataString());
        assertFalse(rating.isShowing());

        activity.onBackPressed();
        // Cancelling the rating dialog on a later back press is what brings up the exit dialog.
        ShadowDialog.getLatestDialog().cancel();
        idle();
        AlertDialog exit = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Exit", exit.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        // The negative button only closes the exit dialog; the activity keeps running.
        exit.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        ShadowDialog.getLatestDialog().cancel();
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void timestampIsMinusOneUntilSetAndAfterClear() {
        // Before any write, and after clearPreferences, the timestamp reads as -1.
        assertEquals(-1L, (long) PreferencesUtil.getCurrentTimeStamp(activity));
        PreferencesUtil.setCurrentTimeStamp(activity, 1234L);
        assertEquals(1234L, (long) PreferencesUtil.getCurrentTimeStamp(activity));
        PreferencesUtil.clearPreferences(activity);
        assertEquals(-1L, (long) PreferencesUtil.getCurrentTimeStamp(activity));
    }
}
