/*
 * Shows series as poster-and-name tiles and opens SeriesDetailActivity when a poster is tapped.
 * onBindViewHolder stores the series id and cover URL in the holder. The holder's onClick then
 * sends them as the movie_id and link_pic extras; no extension is sent.
 */
package com.obtarix.roomiptv.Adapters;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.obtarix.roomiptv.R;
import com.obtarix.roomiptv.SeriesDetailActivity;

import java.util.ArrayList;

public class SeriesAdapter extends RecyclerView.Adapter<SeriesAdapter.SeriesViewHolder>{
    /**
     * setItems replaces this list as a whole; the adapter keeps the caller's list and does not
     * copy it.
     */
    public ArrayList<models.Series> items = new ArrayList<>();
    public Context context;


    public SeriesAdapter(ArrayList<models.Series> items, Context context) {
        this.context = context;
        this.items = items;

        System.out.println("list added to recycler"+items.size());


    }

    /**
     * Swaps in the new list reference and redraws every row.
     */
    public void setItems(ArrayList<models.Series> items){
        this.items = items;
        this.notifyDataSetChanged();
    }

    @Override
    public SeriesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;

            view = ViewInflater.inflate(parent, R.layout.child_recyclerview_items, parent, false);
            return new SeriesViewHolder(view);

    }
    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(SeriesViewHolder h, int position) {

        // Get element from your dataset at this position and replace the
        // contents of the view with that element
       models.Series m;



            m = items.get(position);
            h.linkPic = m.getCoverUrl();




            // An empty cover URL skips Picasso; getCoverUrl must not return null.
            if (!m.getCoverUrl().isEmpty()) {
                Picasso.get().load(m.getCoverUrl()).into(h.poster);

            }
            h.titleView.setText(m.getName());

            // The series id is kept in the movieId field, and onClick sends it under the movie_id
            // key.
            h.movieId = m.getId();

    }
    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        return items.size();
    }
    public static class SeriesViewHolder extends RecyclerView.ViewHolder implements  View.OnClickListener {

        public ImageView poster;
        public TextView titleView;
        public String movieId,linkPic;



        public SeriesViewHolder(View v) {
            super(v);
            // Define click listener for the ViewHolder's View
            poster = v.findViewById(R.id.hero_image);
            titleView = v.findViewById(R.id.movie_name);
            // Only the poster listens for taps, so tapping the name opens nothing.
            poster.setOnClickListener(this);


        }

        @Override
        public void onClick(View view) {
            System.out.println("more view clicked");
            int i = getAdapterPosition();
            Intent intent = new Intent(view.getContext(), SeriesDetailActivity.class);
            Bundle b = new Bundle();
            // The series id travels under the movie_id key, together with the cover URL from the
            // last bind of this holder.
            b.putString("movie_id", movieId);
            b.putString("link_pic", linkPic);

            intent.putExtras(b);

            view.getContext().startActivity(intent);


        }
    }
}
