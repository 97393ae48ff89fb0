/*
 * Carries a Context, a list of AdRequestParams, an extras Bundle and an optional RequestSource in
 * final fields, returning each as given.
 */
package app.session;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.content.Context;
import android.os.Bundle;

import java.util.List;

import request.RequestSource;

import mediation.AdRequestParams;

public class PlaybackRequest {

    private final Context context;
    /**
     * Held as a raw List, so getFirstItem casts its element back to AdRequestParams.
     */
    private final List items;
    private final Bundle extras;
    @Nullable
    private final RequestSource source;

    public PlaybackRequest(@NonNull Context context, @NonNull List<AdRequestParams> items, @NonNull Bundle extras, @Nullable RequestSource source) {
        this.context = context;
        this.items = items;
        this.extras = extras;
        this.source = source;
    }

    @Nullable
    public RequestSource getSource() {
        return source;
    }

    @Deprecated
    @Nullable
    public AdRequestParams getFirstItem() {
        if (items != null && items.size() > 0)
            return (AdRequestParams) items.get(0);
        return null;
    }

    @NonNull
    public List<AdRequestParams> getItems() {
        return items;
    }

    @NonNull
    public Context getContext() {
        return context;
    }

    @NonNull
    public Bundle getExtras() {
        return extras;
    }

}
