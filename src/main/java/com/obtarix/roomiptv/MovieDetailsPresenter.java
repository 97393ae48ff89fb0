/*
 * Fills a Leanback details description with the Movie's title, subtitle and description; a null
 * item leaves the three text views as they were.
 */
package com.obtarix.roomiptv;

import androidx.leanback.widget.AbstractDetailsDescriptionPresenter;

/**
 * Movie details presenter
 */
public class MovieDetailsPresenter extends AbstractDetailsDescriptionPresenter {
    @Override
    public void onBindDescription(AbstractDetailsDescriptionPresenter.ViewHolder viewHolder, Object item) {
        Movie movie = (Movie) item;
        if (movie != null) {
            viewHolder.getTitle().setText(movie.getTitle());
            viewHolder.getSubtitle().setText(movie.getSubtitle());
            viewHolder.getBody().setText(movie.getDescription());
        }
    }
}
