/*
 * Builds the featured screen's rows, one horizontal row per category. Each bind titles the row and
 * requests that category's VOD streams as Movie items. A successful, non-empty reply sets the row
 * count to the reply's full size and gives MovieAdapter a new list of at most its first ten
 * movies. The categories and the latest request are static and shared by all instances. Each
 * holder keeps the request its last bind started, and the "more" button cancels it and opens
 * GridActivity with the category's id and name.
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
import models.Movie;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class FeaturedCategoryAdapter extends RecyclerView.Adapter<FeaturedCategoryAdapter.FeaturedCategoryViewHolder> {

    public Context context;
    /**
     * Static, so the constructor's assignment replaces the list for every instance; getCategories
     * hands this same list to the click handler, so it must stay in row order.
     */
    private static ArrayList<Category> categories = new ArrayList<>();
    /**
     * Points to the movies kept from the most recently processed reply; each reply gets its own
     * new list.
     */
    public static ArrayList<Movie> featuredMovies = new ArrayList<>();
    /**
     * Replaced on every bind, so it refers only to the last row's request; each holder's rowCall
     * keeps its own row's request.
     */
    public static Call<List<Movie>> call;

    public FeaturedCategoryAdapter(ArrayList<Category> categories, Context context) {
        this.categories = categories;
        this.context = context;
    }

    public static ArrayList getCategories() {
        return categories;
    }
    @NonNull
    @Override
    public FeaturedCategoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.parent_recyclerview_items, parent, false);
        return new FeaturedCategoryViewHolder((view));
    }

    @Override
    public void onBindViewHolder(@NonNull FeaturedCategoryViewHolder holder   , int position) {
        final Category category = categories.get(position);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        holder.childList.setLayoutManager(layoutManager);

        holder.titleView.setText(category.getName());

        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();

        // The service and request are made again on each bind, so a row that is bound again
        // fetches its category again.
        IptvApiService iptvApiService = RetrofitServiceFactory.createService(
                UrlBuilder.buildUrl(new StringBuilder(), "://", ":", "/", retrofitBuilder), IptvApiService.class);

        call = iptvApiService.getVodStreamsByCategory(SessionStore.getUsername(),SessionStore.getPassword(),category.getId());
        // Kept per holder so the "more" handler can cancel this row's request; the shared static
        // call would already name a later row's request.
        holder.rowCall = call;
        call.enqueue(new Callback<List<Movie>>() {


            // On a network failure nothing is shown: the row keeps only its title and an empty
            // child list.
            @Override
            public void onFailure(Call<List<Movie>> call, Throwable t) {
            }

            @Override
            public void onResponse(Call<List<Movie>> call, Response<List<Movie>> response) {

                // Only 2xx replies are read; any other status is just logged.
                if (response.isSuccessful()) {
                    System.out.println("getting response from:" + category.getName());
                    // A new list per reply keeps the list passed to each earlier row's
                    // MovieAdapter from being changed by later replies.
                    featuredMovies = new ArrayList<>();
                    List<Movie> moviesPL = response.body();
                    if (moviesPL.size() > 0) {

                        // Update total items count
                        holder.countView.setText(""+moviesPL.size());

                        // Loop through at most the first 10 items of the response

                        int maxItems = 10;
                        // For 6 movies the check breaks at j = 6 and keeps 6; for 40 the loop ends
                        // at j = 10 with items 0 to 9.
                        for (int j = 0; j < maxItems; j++) {
                            if (j >= moviesPL.size()) {
                                break; // Exit loop
                            }


                            Movie movie = response.body().get(j);

                            System.out.println(movie.getName());
                            featuredMovies.add(movie);

                        }
                        System.out.println("size response from:" + category.getName()+"="+ featuredMovies.size());

                        // Create and set the child adapter
                        RecyclerView.Adapter movieAdapter = new MovieAdapter(featuredMovies, holder.childList.getContext());
                        holder.childList.setAdapter(movieAdapter);
                        movieAdapter.notifyDataSetChanged();



                        // Scroll to the first item
                        holder.childList.scrollToPosition(0);
                    } else {
                        // No movies in this category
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
        // Each position is its own view type, so holders are only ever reused for the same
        // category row.
        return position;
    }

    public static class FeaturedCategoryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView titleView, countView, moreButton;
        public RecyclerView childList;
        public Call<List<Movie>> rowCall;

        public FeaturedCategoryViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.Movie_category);
            childList = itemView.findViewById(R.id.Child_RV);
            countView = itemView.findViewById(R.id.textView_nb_items);
            moreButton = itemView.findViewById(R.id.bView_more);

            // Clicks on the "more" view reach onClick below, which works out the row from
            // getAdapterPosition.
            moreButton.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            System.out.println("more view clicked");
            // This cancels the request this row was bound with.
            rowCall.cancel();
            int pos = getAdapterPosition();
            // Uses the shared static list, indexed by the row's current adapter position, to find
            // the category behind the clicked row.
            Category selectedCat  = (Category) (FeaturedCategoryAdapter.getCategories()).get(pos);
            System.out.println("more clicked from"+selectedCat.getName());
            Intent goToGrid = new Intent(view.getContext(), GridActivity.class);
            Bundle b = new Bundle();

            // GridActivity is opened with the category id and name only; no row position is
            // passed.
            b.putString("category_id", selectedCat.getId());
            b.putString("category_name", selectedCat.getName());
            System.out.println("cateory after click"+selectedCat.getName());
            goToGrid.putExtras(b);
            view.getContext().startActivity(goToGrid);
        }

    }

}
