package com.obtarix.roomiptv.Adapters;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.obtarix.roomiptv.IptvApiService;
import com.obtarix.roomiptv.R;
import com.obtarix.roomiptv.TimeshiftActivity;

import java.util.ArrayList;

import retrofit2.Retrofit;

/**
 * Lists channels for timeshift. A click opens TimeshiftActivity with the channel id, its shown
 * name and its nb_days value.
 */
public class TimeshiftAdapter extends RecyclerView.Adapter<TimeshiftAdapter.TimeshiftViewHolder>{
    public ArrayList<models.ChannelInfo> items = new ArrayList<>();
    public Context context;


    /**
     * items must not be null, since its size is printed. The list is kept, not copied.
     */
    public TimeshiftAdapter(ArrayList<models.ChannelInfo> items, Context context) {
        this.context = context;
        this.items = items;
        System.out.println("list added to recycler"+items.size());
    }

    /**
     * Replaces the list reference and redraws every row.
     */
    public void setItems(ArrayList<models.ChannelInfo> items){
        this.items=items;
        this.notifyDataSetChanged();
    }
    @Override
    public TimeshiftViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;

        // Reuses the small channel row layout, so the view ids match ChannelAdapter2's viewMode 1
        // holder.
        view = ViewInflater.inflate(parent, R.layout.channel_layout_small, parent, false);
        return new TimeshiftViewHolder(view);

    }
    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(TimeshiftViewHolder h, int position) {

        // Get element from your dataset at this position and replace the
        // contents of the view with that element
        models.ChannelInfo m;


        m = items.get(position);
        // onClick sends the channel id as category_id.
        h.iconUrl = m.getIconUrl();


        h.channelId= m.getId();
        h.nbDays=m.getNbDays();

        // Picasso rejects an empty path, so an empty icon URL skips the load, after the previous
        // channel's icon is dropped. The URL must not be null.
        Picasso.get().cancelRequest(h.poster);
        h.poster.setImageDrawable(null);
        if (!m.getIconUrl().isEmpty()) {
            Picasso.get().load(m.getIconUrl()).into(h.poster);

        }
        h.titleView.setText(m.getName());
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();

        IptvApiService retrofitInterface = RetrofitServiceFactory.createService(UrlBuilder.buildUrl(new StringBuilder(), "://", ":", "/", retrofitBuilder), IptvApiService.class);


    }
    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        return items.size();
    }
    public static class TimeshiftViewHolder extends RecyclerView.ViewHolder implements  View.OnClickListener {

        public ImageView poster;
        public TextView titleView;
        public ProgressBar progressBar;
        public TextView epgTitleView;
        public TextView epgTimeView;

        public String channelId,iconUrl,nbDays;

        public TimeshiftViewHolder(View v) {
            super(v);
            // Define click listener for the ViewHolder's View
            poster = v.findViewById(R.id.imageView4);
            titleView = v.findViewById(R.id.textView12);
            progressBar=v.findViewById(R.id.progressBar2);
            epgTitleView = v.findViewById(R.id.epgInfoText);
            epgTimeView = v.findViewById(R.id.epgTimeText);
            v.setOnClickListener(this);
        }
        @Override
        public void onClick(View view) {
            System.out.println("more view clicked");
            int i = getAdapterPosition();


            Intent intent = new Intent(view.getContext(), TimeshiftActivity.class);
            Bundle b = new Bundle();
            // category_id is the channel id set at bind; category_name is read back from the title
            // view.
            b.putString("category_id", channelId);
            b.putString("category_name", (String) titleView.getText());
            b.putString("nb_days", nbDays);

            intent.putExtras(b);
            view.getContext().startActivity(intent);


        }
    }
}
