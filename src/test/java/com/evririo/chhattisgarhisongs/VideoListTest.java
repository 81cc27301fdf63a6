/*
 * End-to-end tests of the video list and the wish list against a local HTTP search server, which
 * is started once per class as a separate Java process from a source file. open() builds
 * MainActivity, points the "youtubeapiurl" preference at the server, then clicks the first card or
 * a drawer item and builds the screen that was asked for from the captured intent. Because
 * ListVideoActivity loads on a background thread, waitFor polls and drains the main looper so that
 * the posted results can run. The tests cover a good load, playing a video, adding to the wish
 * list without duplicates and two kinds of failed load.
 */
package com.evririo.chhattisgarhisongs;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evririo.chhattisgarhisongs.activity.ListVideoActivity;
import com.evririo.chhattisgarhisongs.activity.MainActivity;
import com.evririo.chhattisgarhisongs.activity.WishListActivity;
import com.evririo.chhattisgarhisongs.utils.PreferencesUtil;
import com.google.android.material.navigation.NavigationView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The video list and the wish list, against the video search stand-in in stubs/videosearch. */
@RunWith(RobolectricTestRunner.class)
public class VideoListTest {

    /**
     * Shared by every test in the class; the port is chosen before the process starts.
     */
    private static Process server;
    private static int port;

    @BeforeClass
    public static void startServer() throws Exception {
        port = freePort();
        // Runs the server source file directly with the current JDK's java launcher, so the tests
        // must run from the project root; stderr is merged so that readLine also sees error
        // output.
        server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
                "stubs/videosearch/VideoSearchServer.java", String.valueOf(port)).redirectErrorStream(true).start();
        // The stand-in prints one line once it listens.
        new BufferedReader(new InputStreamReader(server.getInputStream())).readLine();
    }

    @AfterClass
    public static void stopServer() {
        server.destroy();
    }

    private static int freePort() throws Exception {
        // Port 0 lets the system pick a free port; the socket closes on return so the server can
        // bind to it.
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }

    /** Starts MainActivity with the search service at url, and the screen that the given drawer item or first card opens. */
    private static <T extends ListVideoActivity> T open(String url, Class<T> screen, int drawerItem) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // commit() writes at once, so the list screen built later in open() reads the new address
        // in loadVideos.
        main.getSharedPreferences("mysession", Context.MODE_PRIVATE).edit().putString("youtubeapiurl", url).commit();
        shadowOf(Looper.getMainLooper()).idle();
        // A drawerItem of 0 means "click the first home card" rather than a menu id.
        if (drawerItem == 0) {
            ((RecyclerView) main.findViewById(R.id.recycleViewForHomeActivity)).findViewHolderForAdapterPosition(0).itemView.performClick();
        } else {
            ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(drawerItem, 0);
        }
        // Robolectric only records the intent; building the screen from it passes on the extras,
        // such as the title.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Waits at most 200 × 50 ms, or 10 seconds, and returns quietly on timeout, leaving the
        // asserts that follow to fail.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            // Draining the looper runs the Runnables that the load thread posted with
            // runOnUiThread.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static RecyclerView rows(ListVideoActivity activity) {
        return activity.findViewById(R.id.recycleViewVideos);
    }

    private static String rowText(ListVideoActivity activity, int position) {
        return ((TextView) rows(activity).findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.txtMainHeading)).getText().toString();
    }

    private static String tapRow(ListVideoActivity activity, int position) {
        rows(activity).findViewHolderForAdapterPosition(position).itemView.performClick();
        // Returns the data of the VIEW intent that the row tap tried to start.
        return shadowOf(activity).getNextStartedActivity().getDataString();
    }

    @Test
    public void cardShowsFoundVideosThatPlayAndGoOnTheWishListOnce() throws Exception {
        String url = "http://127.0.0.1:" + port + "/";
        final ListVideoActivity list = open(url, ListVideoActivity.class, 0);
        // The title comes from the first card's "title" extra.
        assertEquals("cg songs", list.getTitle());
        waitFor(() -> rows(list).getAdapter().getItemCount() > 0);
        assertEquals(2, rows(list).getAdapter().getItemCount());
        assertEquals("CG songs jukebox 2020", rowText(list, 0));
        assertEquals("Old movie songs", rowText(list, 1));
        assertEquals("https://www.youtube.com/watch?v=k3Vq9TzLm2A", tapRow(list, 0));

        // Long presses on rows 1, 0 and 1: the third repeats a video, so it gives the "already"
        // toast and the wish list stays at 2.
        rows(list).findViewHolderForAdapterPosition(1).itemView.performLongClick();
        rows(list).findViewHolderForAdapterPosition(0).itemView.performLongClick();
        rows(list).findViewHolderForAdapterPosition(1).itemView.performLongClick();
        assertEquals("Already on the wish list", ShadowToast.getTextOfLatestToast());
        assertEquals(2, PreferencesUtil.getWishList(list).size());

        ListVideoActivity wishList = open(url, WishListActivity.class, R.id.nav_wishlist);
        // WishListActivity loads in onCreate without the network, so one drain is enough and no
        // waitFor is needed.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(list.getString(R.string.nav_wishlist), wishList.getTitle());
        assertEquals(2, rows(wishList).getAdapter().getItemCount());
        // The rows follow the order of the long presses above: row 1 was added first, then row 0.
        assertEquals("Old movie songs", rowText(wishList, 0));
        assertEquals("CG songs jukebox 2020", rowText(wishList, 1));
        assertEquals("https://www.youtube.com/watch?v=V8dP5eCj7Lh", tapRow(wishList, 0));
    }

    @Test
    public void failedLoadSaysSoAndShowsNoVideos() throws Exception {
        // An HTTP error (the stand-in's 404 for another path), then a port where nothing listens.
        for (String url : new String[]{"http://127.0.0.1:" + port + "/other/", "http://127.0.0.1:" + freePort() + "/"}) {
            // Clearing the toasts first lets waitFor see only the toast of this case.
            ShadowToast.reset();
            ListVideoActivity list = open(url, ListVideoActivity.class, 0);
            waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
            assertEquals("Could not load the videos", ShadowToast.getTextOfLatestToast());
            // After a failure no row is shown.
            assertEquals(0, rows(list).getAdapter().getItemCount());
        }
    }
}
