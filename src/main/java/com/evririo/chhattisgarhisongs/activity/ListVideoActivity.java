/*
 * Shows the videos that a search service returns for the "title" extra of the starting intent, one
 * row per video. onCreate sets the screen title, attaches the inner VideoAdapter to the
 * RecyclerView and then calls loadVideos. loadVideos builds the search URL from the "mysession"
 * preferences, fetches and parses it on a new thread, and hands the parsed list back to showVideos
 * on the main thread, or shows a toast on any failure. The adapter keeps no data of its own and
 * reads videoList each time it counts or binds rows. A tap on a row opens the video's watch
 * address, and a long press adds the video to the wish list through PreferencesUtil.
 */
package com.evririo.chhattisgarhisongs.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evririo.chhattisgarhisongs.R;
import com.evririo.chhattisgarhisongs.model.HomeAdapter;
import com.evririo.chhattisgarhisongs.utils.PreferencesUtil;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Scanner;

/**
 * The videos that a video search returns for the category title sent by MainActivity.
 */
public class ListVideoActivity extends AppCompatActivity {

    /**
     * Starts empty, so the screen shows no rows until a load finishes; showVideos replaces this
     * list rather than adding to it.
     */
    ArrayList<HomeAdapter> videoList = new ArrayList<>();
    VideoAdapter videoAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_video);
        // The same extra is the search words in loadVideos; when it is missing, URLEncoder.encode
        // throws on null and the load ends in the failure toast.
        setTitle(getIntent().getStringExtra("title"));

        RecyclerView recyclerView = findViewById(R.id.recycleViewVideos);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter must exist before loadVideos runs, because a subclass such as
        // WishListActivity calls showVideos, and so notifyDataSetChanged, from within onCreate.
        videoAdapter = new VideoAdapter();
        recyclerView.setAdapter(videoAdapter);

        loadVideos();
    }

    /**
     * Asks the video search service off the main thread and shows what it finds.
     */
    void loadVideos() {
        // Both values are read on the main thread before the thread starts, and are final so that
        // the Runnable can capture them.
        final SharedPreferences preferences = getSharedPreferences("mysession", Context.MODE_PRIVATE);
        final String title = getIntent().getStringExtra("title");
        new Thread(new Runnable() {
            @Override
            public void run() {
                final ArrayList<HomeAdapter> videos = new ArrayList<>();
                try {
                    // The base must end in "/" because "search" is appended directly; with the
                    // default base and the title "cg songs" the query part becomes "q=cg+songs",
                    // since URLEncoder turns spaces into "+".
                    URL url = new URL(preferences.getString("youtubeapiurl", "https://www.googleapis.com/youtube/v3/")
                            + "search?part=snippet&type=video&maxResults=25&q=" + URLEncoder.encode(title, "UTF-8")
                            + "&key=" + URLEncoder.encode(preferences.getString("youtubeapikey", ""), "UTF-8"));
                    HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                    // getResponseCode sends the request; any status other than 200 becomes an
                    // IOException, so it ends in the same toast as a network error.
                    int responseCode = connection.getResponseCode();
                    if (responseCode != HttpURLConnection.HTTP_OK) {
                        throw new IOException("HTTP " + responseCode);
                    }
                    // With the "\A" delimiter, next() returns the whole body as one token; an
                    // empty body makes next() throw, which the catch also handles.
                    Scanner body = new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A");
                    JSONArray items = new JSONObject(body.next()).getJSONArray("items");
                    body.close();
                    for (int i = 0; i < items.length(); i++) {
                        JSONObject item = items.getJSONObject(i);
                        // Every item needs id.videoId and snippet.title; one missing key aborts
                        // the whole load, because videos reaches the screen only after the loop
                        // ends.
                        videos.add(new HomeAdapter(item.getJSONObject("id").getString("videoId"),
                                item.getJSONObject("snippet").getString("title")));
                    }
                } catch (Exception e) {
                    // After a failure the method returns before showVideos is called, so the list
                    // keeps what it held, which is empty on a first load.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(ListVideoActivity.this, "Could not load the videos", Toast.LENGTH_LONG).show();
                        }
                    });
                    return;
                }
                // The RecyclerView may be touched only on the main thread, and the list is built
                // in a local variable so the background thread never writes videoList.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showVideos(videos);
                    }
                });
            }
        }).start();
    }

    /**
     * Must run on the main thread; notifyDataSetChanged makes the adapter re-read the size of the
     * new list and rebind every row.
     */
    void showVideos(ArrayList<HomeAdapter> videos) {
        videoList = videos;
        videoAdapter.notifyDataSetChanged();
    }

    class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.ViewHolder> {

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.card_item_home, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // Each bind sets new listeners, so a recycled holder always acts on the video at its
            // current position.
            final HomeAdapter video = videoList.get(position);
            holder.txtMainHeading.setText(video.getTitle());
            holder.imgBg.setBackgroundResource(R.drawable.bg2);

            // A tap plays the video at its watch address.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/watch?v=" + video.getTag())));
                }
            });
            // A long press puts the video on the wish list, once.
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // The boolean result chooses the toast text; returning true marks the long
                    // press as consumed, so no click follows it.
                    boolean added = PreferencesUtil.addToWishList(ListVideoActivity.this, video);
                    Toast.makeText(ListVideoActivity.this, added ? "Added to the wish list" : "Already on the wish list", Toast.LENGTH_SHORT).show();
                    return true;
                }
            });
        }

        @Override
        public int getItemCount() {
            return videoList.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            TextView txtMainHeading;
            ImageView imgBg;

            ViewHolder(@NonNull View itemView) {
                super(itemView);
                txtMainHeading = itemView.findViewById(R.id.txtMainHeading);
                imgBg = itemView.findViewById(R.id.imgBg);
            }
        }
    }
}
