package com.evririo.chhattisgarhisongs.model;

/**
 * One item of a list: a category card (tag and search words) or a video (video id and title).
 */
public class HomeAdapter {

    private final String tag;
    private final String title;

    public HomeAdapter(String tag, String title) {
        this.tag = tag;
        this.title = title;
    }

    public String getTag() {
        return tag;
    }

    public String getTitle() {
        return title;
    }
}
