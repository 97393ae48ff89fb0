/*
 * Fills one horizontal row per category. Each bind requests that category's live streams as
 * ChannelInfo items and, on a non-empty reply, shows the total count and up to the first ten items
 * through ChannelAdapter. The child list is the recyclerViewChannel view of the shared row layout.
 * Categories and the latest request sit in static fields that all instances share. A holder keeps
 * its own request so the "more" button can cancel it, and the button then opens GridActivity with
 * only the category id.
 */
package com.obtarix.roomiptv.Adapters;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obtarix.roomiptv.SessionStore;
import com.obtarix.roomiptv.GridActivity;
import com.obtarix.roomiptv.IptvApiService;
import com.obtarix.roomiptv.R;

import java.util.ArrayList;
import java.util.List;

import models.Category;
import models.ChannelInfo;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class MovieCategoryAdapter extends RecyclerView.Adapter<MovieCategoryAdapter.MovieCategoryViewHolder> {

    public Context context;
    /**
     * Static; each constructor call replaces it for all instances, and getCategories returns it so
     * clicks can map a row position back to a category.
     */
    private static ArrayList<Category> categories = new ArrayList<>();
    /**
     * Refers to the items kept from the last processed reply; each reply is given a fresh list.
     */
    public static ArrayList<ChannelInfo> movies = new ArrayList<>();
    /**
     * Each bind overwrites it, so it names only the latest row's request, not one per row.
     */
    public static Call<List<ChannelInfo>> call;


    public MovieCategoryAdapter(ArrayList<Category> categories, Context context) {
        this.categories = categories;
        this.context = context;
    }

    public static ArrayList getCategories() {
        return categories;
    }
    @NonNull
    @Override
    public MovieCategoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.parent_recyclerview_items, parent, false);
        return new MovieCategoryViewHolder((view));
    }

    @Override
    public void onBindViewHolder(@NonNull MovieCategoryViewHolder holder, int position) {
        final Category category = categories.get(position);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        holder.childList.setLayoutManager(layoutManager);

        holder.titleView.setText(category.getName());

        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();

        // Rebuilt on each bind, so binding a row again starts a new request for its category.
        IptvApiService iptvApiService = RetrofitServiceFactory.createService(
                UrlBuilder.buildUrl(new StringBuilder(), "://", ":", "/", retrofitBuilder), IptvApiService.class);
        call = iptvApiService.getLiveStreams(SessionStore.getUsername(),SessionStore.getPassword(),category.getId());
        // Saved on the holder so cancelling from this row's "more" button targets its own request
        // rather than the latest one.
        holder.rowCall = call;
        call.enqueue(new Callback<List<ChannelInfo>>() {


            // Failures are dropped silently, leaving the row titled but with no count or items.
            @Override
            public void onFailure(Call<List<ChannelInfo>> call, Throwable t) {
            }

            @Override
            public void onResponse(Call<List<ChannelInfo>> call, Response<List<ChannelInfo>> response) {

                if (response.isSuccessful()) {
                    System.out.println("getting response from:" + category.getName());
                    // A new list each time means the list given to an earlier row's ChannelAdapter
                    // is not changed by a later reply.
                    movies = new ArrayList<>();
                    List<ChannelInfo> moviesPL = response.body();
                    if (moviesPL.size() > 0) {

                        // Update total items count
                        holder.countView.setText(""+moviesPL.size());

                        // Loop through at most the first 10 items of the response
                        int maxItems = 10;
                        // With 3 items the loop breaks at j = 3 and keeps 3; with 18 it stops at j
                        // = 10 and keeps the first 10.
                        for (int j = 0; j < maxItems; j++) {
                            if (j >= moviesPL.size()) {
                                break; // Exit loop
                            }

                            ChannelInfo channelInfo = response.body().get(j);

                            System.out.println(channelInfo.getName());
                            movies.add(channelInfo);
                        }
                        System.out.println("size response from:" + category.getName()+"="+ movies.size());

                        // Create and set the child adapter
                        RecyclerView.Adapter ChannelAdapter = new ChannelAdapter(movies, holder.childList.getContext());
                        holder.childList.setAdapter(ChannelAdapter);
                        ChannelAdapter.notifyDataSetChanged();



                        // Scroll to the first item
                        holder.childList.scrollToPosition(0);
                    } else {
                        // No items in this category

                        System.out.println("No movies");
                    }

                } else {
                    System.out.println("Error link movies from cat");
                }
            }
        });



    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // One view type per position, so each holder stays with the row it was created for.
        return position;
    }

    public static class MovieCategoryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView titleView, countView, moreButton;
        public RecyclerView childList;
        public Call<List<ChannelInfo>> rowCall;

        public MovieCategoryViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.Movie_category);
            // This adapter's child list is found by the recyclerViewChannel id, not Child_RV as in
            // the other category rows.
            childList = itemView.findViewById(R.id.recyclerViewChannel);
            countView = itemView.findViewById(R.id.textView_nb_items);
            moreButton = itemView.findViewById(R.id.bView_more);

            moreButton.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            System.out.println("more view clicked");
            // This cancels the request this row was bound with.
            rowCall.cancel();
            int pos = getAdapterPosition();
            // The category comes from the static list at the row's adapter position, the same list
            // that set the row's title.
            Category selectedCat  = (Category) (MovieCategoryAdapter.getCategories()).get(pos);
            System.out.println("more clicked from"+selectedCat.getName());
            Intent goToGrid = new Intent(view.getContext(), GridActivity.class);
            Bundle b = new Bundle();

            // Only the category id goes to GridActivity; no name or position is passed.
            b.putString("category_id", selectedCat.getId());
            goToGrid.putExtras(b);
            view.getContext().startActivity(goToGrid);
        }

    }

}
