/*
 * Holds one film's display texts and stream address as an immutable value that can be serialized
 * and passed between screens.
 */
package com.obtarix.roomiptv;

import java.io.Serializable;

/**
 * A film as the leanback screens show and play it; PlaybackActivity receives it as the intent's
 * "Movie" extra.
 */
public class Movie implements Serializable {
    /**
     * Every field is a final String, so Java serialization needs no custom code and the object
     * never changes after construction.
     */
    private final String title;
    private final String subtitle;
    private final String description;
    private final String videoUrl;
    private final String cardImageUrl;

    /**
     * All five parameters are Strings taken by position, so swapping two of them still compiles
     * and the mistake only shows on screen.
     */
    public Movie(String title, String subtitle, String description, String videoUrl, String cardImageUrl) {
        this.title = title;
        this.subtitle = subtitle;
        this.description = description;
        this.videoUrl = videoUrl;
        this.cardImageUrl = cardImageUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getDescription() {
        return description;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getCardImageUrl() {
        return cardImageUrl;
    }
}
