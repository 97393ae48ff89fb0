package com.obtarix.roomiptv.Adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.obtarix.roomiptv.SessionStore;
import com.obtarix.roomiptv.PlayerActivityM;
import com.obtarix.roomiptv.R;

import java.util.ArrayList;

/**
 * Lists episodes; tapping a row plays the stream URL built for it at bind.
 */
public class EpisodeAdapter extends RecyclerView.Adapter<EpisodeAdapter.EpisodeViewHolder>{
    public ArrayList<models.SeriesCatalog.Episode> items = new ArrayList<>();
    public Context context;
    public static models.SeriesCatalog series;




    /**
     * items must not be null, since its size is printed. The list is kept, not copied.
     */
    public EpisodeAdapter(ArrayList<models.SeriesCatalog.Episode> items, Context context) {
        this.context = context;
        this.items = items;

        System.out.println("list added to recycler"+items.size());


    }



    @Override
    public EpisodeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;

        view = ViewInflater.inflate(parent, R.layout.episode_item, parent, false);
        return new EpisodeViewHolder(view);

    }
    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(EpisodeViewHolder h, int position) {

        // Get element from your dataset at this position and replace the
        // contents of the view with that element

        models.SeriesCatalog.Episode m;


        m = items.get(position);
        h.seriesId=m.getSeriesId();
        h.extension=m.getContainerExtension();
        // episodeTitle holds the cover URL, not a title.
        h.episodeTitle=m.getInfo().getCoverUrl();
        // The label is the 1-based row number, not episode data: position 0 shows "episode: 1".
        h.titleView.setText("episode: "+(position+1));
        // Layout is
        // getProtocol()://getHost():getPort()/series/getUsername()/getPassword()/seriesId.extension,
        // so series id 7 with "mkv" ends in "/7.mkv".
        h.streamUrl=SessionStore.getProtocol()+"://"+SessionStore.getHost()+":"+SessionStore.getPort()+"/series/"
                +SessionStore.getUsername()+"/"+SessionStore.getPassword()+"/"
                +h.seriesId+"."+h.extension;

        // getInfo() must not be null. A null or empty cover URL skips Picasso, which rejects an
        // empty path; the previous episode's poster is dropped first.
        Picasso.get().cancelRequest(h.poster);
        h.poster.setImageDrawable(null);
        if (m.getInfo().getCoverUrl()!=null) {
            if (!m.getInfo().getCoverUrl().isEmpty()) {
                Picasso.get().load(m.getInfo().getCoverUrl()).into(h.poster);

            }

        }

        // Start a new activity
        h.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set on every bind, replacing the earlier listener, so the click uses the URL
                // just built. It launches through the adapter's context with no title.
                PlayerActivityM.launchWithTitle(context, null, h.streamUrl);
            }});



    }
    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        return items.size();
    }
    public static class EpisodeViewHolder extends RecyclerView.ViewHolder implements  View.OnClickListener {

        public ImageView poster;
        public TextView titleView;
        public String extraInfo,streamUrl,seriesId,extension,episodeTitle;
        public RecyclerView recyclerView;


        public EpisodeViewHolder(View v) {
            super(v);
            // Define click listener for the ViewHolder's View
            poster = v.findViewById(R.id.imageViewEp);
            titleView = v.findViewById(R.id.textView10);
            extraInfo=null;
            poster.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            System.out.println("episode view clicked");
            int i = getAdapterPosition();
            // The poster plays the episode as the row does.
            itemView.performClick();


        }
    }
}
