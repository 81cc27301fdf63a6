/*
 * Static helpers keep a saved timestamp and a video wish list in one private SharedPreferences
 * file, opened anew from the caller's Context on every call. The wish list lives under a single
 * key as JSON text. Each read parses that text again, and each add reads the whole list, checks
 * it, and writes the whole list back. clearPreferences wipes every key, including the wish list.
 */
package com.evririo.chhattisgarhisongs.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.evririo.chhattisgarhisongs.model.HomeAdapter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

public class PreferencesUtil {


    private static final String TAG = "PreferencesUtil";
    private static final String IS_SYNC_NEEDED = "IsSyncNeeded";
    private static final String IS_DATA_LOADED_SUCCESS = "IsLoadedSuccess";
    private static final String PREF_EMAIL = "USER_EMAILS";
    private static final String SHARED_PREFERENCES_NAME = "com.evririo.gujaratisongs";
    private static final String PREF_SHARE_DIALOG_ALERT = "shareDialogAlert";
    private static final String PREF_SHOW_RATE_APP_DIALOG_ALERT = "showRateAppDialogAlert";
    private static final String PREF_RATE_APP_DIALOG_ALERT = "rateAppDialogAlert";
    private static final String PREF_SAVE_TIME_STAMP = "saveCurrentTimeStamp";
    private static final String PREF_PARAM_IS_VIDEO_WAS_LOADED_AT_LEAST_ONCE = "isVideoWasLoadedAtLeastOnce";
    private static final String PREF_WISH_LIST = "wishList";

    private static SharedPreferences getSharedPreferences(Context context) {
        return context.getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    public static Long getCurrentTimeStamp(Context context) {
        // Gives -1 when no timestamp has been saved yet, so callers can tell "never set" apart
        // from a real time.
        return getSharedPreferences(context).getLong(PREF_SAVE_TIME_STAMP, -1);
    }

    public static void setCurrentTimeStamp(Context context, Long timeStamp) {
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so this returns without waiting for storage.
        getSharedPreferences(context).edit().putLong(PREF_SAVE_TIME_STAMP, timeStamp).apply();
    }

    public static void clearPreferences(Context context) {

        SharedPreferences.Editor sharedPreferencesEditor = getSharedPreferences(context).edit();
        // Removes every key in this file, so the timestamp and the whole wish list are both lost.
        sharedPreferencesEditor.clear();
        sharedPreferencesEditor.apply();

    }

    private static JSONArray getWishListArray(Context context) {
        // The wish list is kept as JSON text: an array of {"tag", "title"} in the order added.
        try {
            // A missing key reads as "[]", and text that fails to parse also becomes an empty
            // array, so callers always get an array.
            return new JSONArray(getSharedPreferences(context).getString(PREF_WISH_LIST, "[]"));
        } catch (JSONException e) {
            return new JSONArray();
        }
    }

    public static ArrayList<HomeAdapter> getWishList(Context context) {
        JSONArray wishList = getWishListArray(context);
        ArrayList<HomeAdapter> videos = new ArrayList<>();
        for (int i = 0; i < wishList.length(); i++) {
            JSONObject video = wishList.optJSONObject(i);
            // optString yields "" for a missing field, so a stored entry without a title gives an
            // empty title.
            videos.add(new HomeAdapter(video.optString("tag"), video.optString("title")));
        }
        return videos;
    }

    /**
     * Adds the video at the end of the wish list. Returns false, and adds nothing, when a video
     * with the same tag is already on it.
     */
    public static boolean addToWishList(Context context, HomeAdapter video) {
        JSONArray wishList = getWishListArray(context);
        for (int i = 0; i < wishList.length(); i++) {
            // Only tags are compared: adding tag "a" with a new title when "a" is stored returns
            // false and keeps the old title.
            if (wishList.optJSONObject(i).optString("tag").equals(video.getTag())) {
                return false;
            }
        }
        try {
            wishList.put(new JSONObject().put("tag", video.getTag()).put("title", video.getTitle()));
        } catch (JSONException e) {
            return false;
        }
        // The full list is written back as text, so a stored list of two entries becomes one of
        // three.
        getSharedPreferences(context).edit().putString(PREF_WISH_LIST, wishList.toString()).apply();
        return true;
    }

}
