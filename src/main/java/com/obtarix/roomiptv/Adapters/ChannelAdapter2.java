/*
 * Binds live channels to a RecyclerView in one of three layouts, chosen by the mode given at
 * construction, and opens LiveHorizontalActivity when a channel is tapped. onCreateViewHolder
 * turns the adapter mode into a holder viewMode. onBindViewHolder fills the holder according to
 * that viewMode, and the holder's onClick sends the values stored at bind as intent extras. List
 * rows (viewMode 1) also request the channel's short EPG and show the programme airing now with a
 * progress bar. Grid tiles of viewMode 3 take the position they send from channelIndexes, looked
 * up by the channel's category id.
 */
package com.obtarix.roomiptv.Adapters;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.obtarix.roomiptv.SessionStore;
import com.obtarix.roomiptv.IptvApiService;
import com.obtarix.roomiptv.LiveHorizontalActivity;
import com.obtarix.roomiptv.R;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class ChannelAdapter2 extends RecyclerView.Adapter<ChannelAdapter2.ChannelViewHolder>{
    /**
     * setItems replaces this list as a whole; the adapter keeps the caller's list and does not
     * copy it.
     */
    public ArrayList<models.ChannelInfo> items = new ArrayList<>();
    public Context context;
    /**
     * 1 selects the small list row, and 2 and 3 select the grid tile; onCreateViewHolder shows
     * which holder viewMode each one produces.
     */
    public int mode;
    /**
     * Sent as pos_parent by holders built in modes 1 and 2; the map-taking constructor leaves it
     * at 0.
     */
    public int parentPosition;
    /**
     * Maps a category id to the index sent as pos_parent for viewMode 3 tiles. Only the second
     * constructor sets it, and viewMode 3 binding reads it, so mode 3 needs that constructor.
     */
    public HashMap<String,Integer> channelIndexes;

    public ChannelAdapter2(ArrayList<models.ChannelInfo> items, Context context,int mode,int parentPosition) {
        this.context = context;
        this.items = items;
        this.mode=mode;
        this.parentPosition=parentPosition;

        System.out.println("list added to recycler"+items.size());


    }

    public ChannelAdapter2(ArrayList<models.ChannelInfo> items, Context context,int mode,HashMap
            < String,Integer > channelIndexes) {
        this.context = context;
        this.items = items;
        this.mode=mode;
        this.channelIndexes = channelIndexes;
        System.out.println("constructor mode 3");

        System.out.println("list added to recycler"+items.size());


    }

    /**
     * Swaps in the new list reference and redraws every row.
     */
    public void setItems(ArrayList<models.ChannelInfo> items){
        this.items = items;
        this.notifyDataSetChanged();
    }

    @Override
    public ChannelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (mode==1){
            view = ViewInflater.inflate(parent, R.layout.channel_layout_small, parent, false);
            return new ChannelViewHolder(view,parentPosition);

        }
        else if (mode==2){
            view = ViewInflater.inflate(parent, R.layout.channel_layout_grid, parent, false);
            return new ChannelViewHolder(view,1,parentPosition);

        }
        else if (mode==3){
            view = ViewInflater.inflate(parent, R.layout.channel_layout_grid, parent, false);
            // The -1 position is replaced at bind by the channelIndexes value for the channel's
            // category.
            return new ChannelViewHolder(view,1,-1);

        }else {
            return new ChannelViewHolder(null,parentPosition);
        }
    }
    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(ChannelViewHolder h, int position) {

        // Get element from your dataset at this position and replace the
        // contents of the view with that element
        models.ChannelInfo m;
        // Branches on the holder's viewMode, not on the adapter mode, so a mode 2 holder built
        // with parentPosition -1 binds as viewMode 3.
        if (h.viewMode != 2 && h.viewMode != 3){

            m = items.get(position);
            h.linkPic = m.getIconUrl();
            // Set before the request is queued, so the reply can check whether this holder still
            // shows the same channel.
            h.movieId = m.getId();

            // Layout is
            // getProtocol()://getHost():getPort()/getUsername()/getPassword()/id/,
            // so a channel id of 42 ends in "/42/".
            h.streamUrl=SessionStore.getProtocol()+"://"+SessionStore.getHost()+":"+SessionStore.getPort()+"/"
                    +SessionStore.getUsername()+"/"+SessionStore.getPassword()+"/"
                    +h.movieId+"/";




            if (!m.getIconUrl().isEmpty()) {
                Picasso.get().load(m.getIconUrl()).into(h.poster);

            }
            h.titleView.setText(m.getName());
            Retrofit.Builder retrofitBuilder = new Retrofit.Builder();

            // Each bind of a list row builds a new service instance for its own EPG request.
            IptvApiService retrofitInterface = RetrofitServiceFactory.createService(UrlBuilder.buildUrl(new StringBuilder(), "://", ":", "/", retrofitBuilder), IptvApiService.class);

            System.out.println("requesting EPG");
            retrofitInterface.getShortEpg(SessionStore.getUsername(),SessionStore.getPassword(), m.getId()).enqueue(new Callback<models.EpgResponse>() {

                @Override
                public void onResponse(Call<models.EpgResponse> call, Response<models.EpgResponse> response) {
                    System.out.println(call.request().toString());
                    // A holder recycled for another channel before the reply keeps that channel's EPG.
                    if (!m.getId().equals(h.movieId)) {
                        return;
                    }
                    if (response.isSuccessful()) {
                        System.out.println("received response EPG");

                        // A non-empty schedule makes the progress bar visible; if no entry covers
                        // the current time, the title, time and progress are left as they were.
                        if (response.body().getEntries().size() > 0) {
                            h.epgProgress.setVisibility(View.VISIBLE);

                            // Current time in seconds, compared directly with each entry's start
                            // and end, so those timestamps are treated as seconds.
                            Long tsLong=System.currentTimeMillis() / 1000;
                            for (int i=0;i<response.body().getEntries().size();i++) {
                                Long   start=Long.valueOf(response.body().getEntries().get(i).getStartTimestamp());
                                Long end=Long.valueOf(response.body().getEntries().get(i).getEndTimestamp());
                                System.out.println("-----");
                                System.out.println(start);
                                System.out.println(end);
                                System.out.println(tsLong);
                                System.out.println("*****");

                                // Only the programme airing right now fills the EPG views
                                if (tsLong >= Long.valueOf(response.body().getEntries().get(i).getStartTimestamp()) &&
                                        tsLong <= Long.valueOf(response.body().getEntries().get(i).getEndTimestamp())

                                ) {
                                    // EPG titles arrive Base64-encoded and are decoded as UTF-8
                                    // text.
                                    h.epgTitleView.setText(new String(Base64.decode(response.body().getEntries().get(i).getTitle(), Base64.DEFAULT), StandardCharsets.UTF_8));
                                    h.epgTimeView.setText(response.body().getEntries().get(i).getStartDateTime()+" "+response.body().getEntries().get(i).getEndDateTime());


                                    System.out.println(((tsLong - start) / (end - start)) * (100));
                                    System.out.println("pourcentage=");
                                    System.out.println("tsLong="+tsLong);
                                    System.out.println("start="+start);
                                    System.out.println("end="+end);
                                    Long elapsed=(tsLong - start);
                                    Long span=(end - start);

                                    System.out.println("tsLong2="+(tsLong - start));
                                    System.out.println("start2="+(end - start));
                                    // Float division gives the elapsed fraction: start 1000, end
                                    // 4600 and now 2800 give 1800/3600 = 0.5, so the progress is
                                    // set to 50.
                                    Float ratio=(float)elapsed/(float)span;
                                    System.out.println("end2="+ (elapsed/span));
                                    System.out.println("end3="+ratio);
                                    System.out.println(ratio*100);
                                    h.epgProgress.setProgress((int) (ratio*100));

                                }

                            }
                        } else {
                            // An empty schedule clears and hides the EPG views, so a recycled row
                            // shows nothing from another channel.
                            h.epgTitleView.setText("");
                            h.epgTimeView.setText("");

                            h.epgProgress.setProgress(0);

                            h.epgProgress.setVisibility(View.GONE);


                            System.out.println("No link epg working");
                        }
                    } else {
                        // An unsuccessful HTTP reply is only logged, and the EPG views keep
                        // whatever they showed.
                        System.out.println("Error link movies from cat");
                    }
                }

                // A failed request clears the EPG views of the channel it was sent for.
                @Override
                public void onFailure(Call<models.EpgResponse> call, Throwable t) {
                    if (m.getId().equals(h.movieId)) {
                        h.epgTitleView.setText("");
                        h.epgTimeView.setText("");
                        h.epgProgress.setVisibility(View.GONE);
                    }
                }
            });
            // Returning here skips the shared movieId assignment at the end, which this branch has
            // already made.
            return;


        } else if (h.viewMode == 2) {
            // Grid tiles show only the poster and the name; they build no stream URL and send no
            // EPG request.
            m = items.get(position);
            // An empty icon URL skips Picasso; getIconUrl must not return null.
            if (!m.getIconUrl().isEmpty()) {
                Picasso.get().load(m.getIconUrl()).into(h.poster);

            }
            h.titleView.setText(m.getName());


        }else {
            m = items.get(position);
            if (!m.getIconUrl().isEmpty()) {
                Picasso.get().load(m.getIconUrl()).into(h.poster);

            }
            h.titleView.setText(m.getName());

            System.out.println(m.getCategoryId());

                if (channelIndexes.containsKey(m.getCategoryId())){

                    // Until the categories arrive the map is empty and the position is set on the
                    // rebind that follows them.
                    h.position=channelIndexes.get(m.getCategoryId());

                } else {
                    // A channel outside the known categories sends no earlier channel's row.
                    h.position=-1;
                }



        }
        // This is the id that onClick sends as movie_id and, for viewMode 3, also as stream_id.
        h.movieId = m.getId();



    }
    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        return items.size();
    }
    /**
     * Holds the views and the values that onClick sends; viewMode decides which views are looked
     * up and which extras are sent.
     */
    public static class ChannelViewHolder extends RecyclerView.ViewHolder implements  View.OnClickListener {

        public ImageView poster;
        public TextView titleView;
        public String movieId, streamUrl, linkPic;
        /**
         * Sent as pos_parent: parentPosition for viewModes 1 and 2, and the channelIndexes value
         * or -1 for viewMode 3.
         */
        public int position;

        public ProgressBar epgProgress;
        public TextView epgTitleView;
        public TextView epgTimeView;

        /**
         * 1 is a list row with EPG views, 2 is a grid tile with a parent position, and 3 is a grid
         * tile whose parent position comes from channelIndexes.
         */
        public int viewMode;

        /**
         * List row holder: the EPG views are used at bind without checks, so the layout must
         * contain all five ids.
         */
        public ChannelViewHolder(View v, int i) {
            super(v);
            // Define click listener for the ViewHolder's View
            poster = v.findViewById(R.id.imageView4);
            titleView = v.findViewById(R.id.textView12);
            epgProgress = v.findViewById(R.id.progressBar2);
            epgTitleView = v.findViewById(R.id.epgInfoText);
            epgTimeView = v.findViewById(R.id.epgTimeText);

            this.viewMode = 1;
            this.position=i;
            v.setOnClickListener(this);
            titleView.setSelected(true);
            epgTitleView.setSelected(true);

        }
        /**
         * Grid holder. The middle argument is not used; the last argument sets both viewMode (3
         * for -1, otherwise 2) and position.
         */
        public ChannelViewHolder(View v,int i,int mode) {
            super(v);
            // Define click listener for the ViewHolder's View
            poster = v.findViewById(R.id.hero_image);
            titleView = v.findViewById(R.id.movie_name);
            this.viewMode = (mode==-1)? 3 :2;
            this.position=mode;
            v.setOnClickListener(this);


        }

        @Override
        public void onClick(View view) {
            System.out.println("search item clicked");
            // The adapter position becomes pos_child for viewModes 1 and 2.
            int i = getAdapterPosition();
            Intent intent = new Intent(view.getContext(), LiveHorizontalActivity.class);
            Bundle b = new Bundle();
            b.putString("movie_id", movieId);
            b.putString("link_pic", linkPic);
            b.putInt("pos_parent", position);
            System.out.println("posparent="+position+"and mode ="+this.viewMode);
            // A viewMode 3 tile has no child index, so it sends -1 and passes its channel id as
            // stream_id instead.
            if(this.viewMode==3){
                b.putInt("pos_child",-1);
                b.putString("stream_id",movieId);



            }else{
                b.putInt("pos_child",i);
            }

            intent.putExtras(b);
            view.getContext().startActivity(intent);


        }
    }
}
