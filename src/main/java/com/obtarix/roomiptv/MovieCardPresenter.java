/*
 * Turns Movie items into focusable ImageCardViews with title, subtitle and a Glide-loaded image.
 * onCreateViewHolder loads the two background colours into static fields shared by every instance,
 * and each card's overridden setSelected recolours the card and its info area from them whenever
 * its selection changes. Binding relies on creation having run first, since the fallback image for
 * failed loads is set only in onCreateViewHolder. Unbinding clears the badge and main image so a
 * recycled card does not keep its old picture.
 */
package com.obtarix.roomiptv;

import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.leanback.widget.ImageCardView;
import androidx.leanback.widget.Presenter;

import com.bumptech.glide.Glide;

public class MovieCardPresenter extends Presenter {
    private static final String TAG = "CardPresenter";

    private static final int CARD_WIDTH = 313;
    private static final int CARD_HEIGHT = 176;
    /**
     * Both colours are 0 until the first onCreateViewHolder, and each later call overwrites them
     * from the parent's context.
     */
    private static int sSelectedBackgroundColor;
    private static int sDefaultBackgroundColor;
    private Drawable mDefaultCardImage;

    public static void setCardBackground(ImageCardView cardView, boolean selected)
    {
        applyCardBackground(cardView,selected);
    }

    private static void applyCardBackground(ImageCardView cardView, boolean selected) {
        // A selected card gets the selected colour, any other the default; the same value is used
        // for the card and its info area.
        int backgroundColor = selected ? sSelectedBackgroundColor : sDefaultBackgroundColor;
        cardView.setBackgroundColor(backgroundColor);

        cardView.setInfoAreaBackgroundColor(backgroundColor);
    }

    @Override
    public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
        Movie movie = (Movie) item;
        ImageCardView cardView = (ImageCardView) viewHolder.view;

        Log.d(TAG, "onBindViewHolder");
        cardView.setTitleText(movie.getTitle());

        cardView.setContentText(movie.getSubtitle());
        // Items without a card image URL get no image set.
        if (movie.getCardImageUrl() != null) {

            cardView.setMainImageDimensions(CARD_WIDTH, CARD_HEIGHT);
            // The image is loaded with the view's context and center-cropped to the 313 x 176 size
            // set just above; a failed load shows mDefaultCardImage.
            Glide.with(viewHolder.view.getContext())
                    .load(movie.getCardImageUrl())
                    .centerCrop()
                    .error(mDefaultCardImage)
                    .into(cardView.getMainImageView());
        }
    }

    @Override
    public Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        Log.d(TAG, "onCreateViewHolder");

		sDefaultBackgroundColor = ContextCompat.getColor(parent.getContext(),R.color.default_background);
        sSelectedBackgroundColor = ContextCompat.getColor(parent.getContext(),R.color.selected_background);
        mDefaultCardImage = ContextCompat.getDrawable(parent.getContext(),R.drawable.movie);

        ImageCardView cardView = new ImageCardView(parent.getContext()) {
            @Override
            public void setSelected(boolean selected) {
                setCardBackground(this, selected);
                super.setSelected(selected);
            }
        };

        cardView.setFocusable(true);
        cardView.setFocusableInTouchMode(true);
        // Sets the unselected colour up front, since setSelected may not be called before the card
        // is first drawn.
        applyCardBackground(cardView,false);
        return new Presenter.ViewHolder(cardView);
    }

    @Override
    public void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {
        Log.d(TAG, "onUnbindViewHolder");
        ImageCardView cardView = (ImageCardView) viewHolder.view;
        cardView.setBadgeImage(null);
        cardView.setMainImage(null);
    }
}
