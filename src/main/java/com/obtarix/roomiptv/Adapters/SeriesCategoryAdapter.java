/*
 * Lists series by category, one horizontal row each. Binding a row titles it and requests that
 * category's series with the session's username and password. A successful, non-empty reply shows
 * the full count and passes up to the first ten series to SeriesAdapter in a new list. Categories
 * and the latest request are static, shared across instances. Each holder remembers its own
 * request, so the "more" button can cancel it and open GridActivityS with the category's id and
 * name.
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
import com.obtarix.roomiptv.GridActivityS;
import com.obtarix.roomiptv.IptvApiService;
import com.obtarix.roomiptv.R;

import java.util.ArrayList;
import java.util.List;

import models.Category;
import models.Series;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class SeriesCategoryAdapter extends RecyclerView.Adapter<SeriesCategoryAdapter.SeriesCategoryViewHolder> {

    public Context context;
    /**
     * Static, so each new adapter's constructor replaces it for all; the click handler reaches it
     * through getCategories.
     */
    private static ArrayList<Category> categories = new ArrayList<>();
    /**
     * Holds the series kept from the most recently handled reply; a new list is made per reply.
     */
    public static ArrayList<Series> seriesItems = new ArrayList<>();
    /**
     * Replaced on every bind, so only the last row's request is here; per-row requests are on the
     * holders.
     */
    public static Call<List<Series>> call;

    public SeriesCategoryAdapter(ArrayList<Category> categories, Context context) {
        this.categories = categories;
        this.context = context;
    }

    public static ArrayList getCategories() {
        return categories;
    }
    @NonNull
    @Override
    public SeriesCategoryAdapter.SeriesCategoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.parent_recyclerview_items, parent, false);
        return new SeriesCategoryAdapter.SeriesCategoryViewHolder((view));
    }

    @Override
    public void onBindViewHolder(@NonNull SeriesCategoryAdapter.SeriesCategoryViewHolder holder, int position) {
        final Category category = categories.get(position);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        holder.childList.setLayoutManager(layoutManager);

        holder.titleView.setText(category.getName());

        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();

        // Service and request are recreated on each bind, so a row fetches its category again
        // whenever it is bound.
        IptvApiService iptvApiService = RetrofitServiceFactory.createService(
                UrlBuilder.buildUrl(new StringBuilder(), "://", ":", "/", retrofitBuilder), IptvApiService.class);

        call = iptvApiService.getSeries((SessionStore.getUsername()),(SessionStore.getPassword()),category.getId());
        // Stored per holder because the static call will have moved on to later rows by the time
        // "more" is clicked.
        holder.rowCall = call;
        call.enqueue(new Callback<List<Series>>() {


            // A failed request leaves the row with its title and nothing else.
            @Override
            public void onFailure(Call<List<Series>> call, Throwable t) {
            }

            @Override
            public void onResponse(Call<List<Series>> call, Response<List<Series>> response) {

                // Non-2xx replies only log a message and fill nothing.
                if (response.isSuccessful()) {
                    System.out.println("getting response from:" + category.getName());
                    // Replacing the list instead of clearing it keeps each earlier row's
                    // SeriesAdapter list as it was.
                    seriesItems = new ArrayList<>();
                    List<Series> replySeries = response.body();
                    if (replySeries.size() > 0) {

                        // Update total items count
                        holder.countView.setText(""+replySeries.size());

                        // Loop through at most the first 10 items of the response

                        int maxItems = 10;
                        // For 7 series the break at j = 7 keeps all 7; for 12 the loop ends at j =
                        // 10 with the first 10.
                        for (int j = 0; j < maxItems; j++) {
                            if (j >= replySeries.size()) {
                                break; // Exit loop
                            }


                            Series series = response.body().get(j);

                            System.out.println(series.getName());
                            seriesItems.add(series);

                        }
                        System.out.println("size response from:" + category.getName()+"="+ seriesItems.size());

                        // Create and set the child adapter
                        RecyclerView.Adapter seriesAdapter = new SeriesAdapter(seriesItems, holder.childList.getContext());
                        holder.childList.setAdapter(seriesAdapter);
                        seriesAdapter.notifyDataSetChanged();



                        // Scroll to the first item
                        holder.childList.scrollToPosition(0);
                    } else {
                        // No series in this category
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
        // Position as view type keeps each holder tied to a single row.
        return position;
    }

    public static class SeriesCategoryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView titleView, countView, moreButton;
        public RecyclerView childList;
        public Call<List<Series>> rowCall;

        public SeriesCategoryViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.Movie_category);
            childList = itemView.findViewById(R.id.Child_RV);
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
            // The static list indexed by the row's adapter position gives the clicked row's
            // category.
            Category selectedCat  = (Category) (SeriesCategoryAdapter.getCategories()).get(pos);
            System.out.println("more clicked from"+selectedCat.getName());
            Intent goToGrid = new Intent(view.getContext(), GridActivityS.class);
            Bundle b = new Bundle();

            // GridActivityS gets the category id and name.
            b.putString("category_id", selectedCat.getId());
            b.putString("category_name", selectedCat.getName());
            goToGrid.putExtras(b);
            view.getContext().startActivity(goToGrid);
        }

    }

}
