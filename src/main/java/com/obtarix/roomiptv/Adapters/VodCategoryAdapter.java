/*
 * Shows movie category names, highlights the one tapped, loads that category's VOD streams and
 * shows them in a four-column grid on the hosting GridActivity screen. The chosen position, the
 * movie list, the movie adapter and the grid layout manager are all static, so they outlive any
 * one adapter or holder and are reached through the static getters and setters. Each tap cancels
 * the previous request, so only the latest reply is applied. A non-empty reply rebuilds movieList,
 * attaches a new MovieAdapter and layout manager to the grid RecyclerView, and hands the list and
 * adapter to the screen.
 */
package com.obtarix.roomiptv.Adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obtarix.roomiptv.GridActivity;
import com.obtarix.roomiptv.IptvApiService;
import com.obtarix.roomiptv.R;
import com.obtarix.roomiptv.SessionStore;

import java.util.ArrayList;
import java.util.List;

import models.Category;
import models.Movie;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class VodCategoryAdapter extends RecyclerView.Adapter<VodCategoryAdapter.VodCategoryViewHolder> {
    /**
     * -1 means no row is chosen yet; it matches no position, so bind highlights nothing.
     */
    public static int selectedPosition = -1;
    public Context context;
    /**
     * Static and shared by all instances; each constructor call overwrites it.
     */
    private static ArrayList<Category> categories;
    /**
     * Adapter currently attached to the grid, replaced by each non-empty reply.
     */
    private static MovieAdapter movieAdapter;
    public static Call<List<Movie>> moviesCall;
    public static ArrayList<Movie> movies;
    /**
     * Layout manager made by the latest non-empty reply.
     */
    private static RecyclerView.LayoutManager gridLayoutManager;
    public VodCategoryAdapter(ArrayList<Category> categories, Context context){
        this.categories =categories;
        this.context=context;

    }


    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(@NonNull VodCategoryViewHolder holder, int position) {
        Category category=categories.get(position);
        holder.categoryLabel.setText(category.getName());
        // Holders are never recycled, so a highlighted view is not handed to another position,
        // given that bind only adds the highlight and never removes it.
        holder.setIsRecyclable(false);

        // Re-applies the highlight when the chosen row is bound again, e.g. after it scrolls back
        // into view.
        if (position == selectedPosition) {
            holder.categoryLabel.setBackgroundColor(Color.parseColor("#037AE3"));
        }
    }

    public static ArrayList getCategories(){
        return categories;
    }

    /**
     * Replaced wholesale by each successful reply; the screen is given this same list, not a copy.
     */
    private static ArrayList<Movie> movieList = new ArrayList<>();

    public static ArrayList getMovieList(){
        return movieList;
    }
    /**
     * Swaps in the given list and returns it, so a call can be chained.
     */
    public static ArrayList setMovieList(ArrayList ml){
        movieList =ml;
        return movieList;

    }
    public static RecyclerView.LayoutManager getGridLayoutManager(){
        return gridLayoutManager;
    }
    public static RecyclerView.LayoutManager setGridLayoutManager(RecyclerView.LayoutManager gl){
        gridLayoutManager =gl;
        return gridLayoutManager;

    }
    public static MovieAdapter getMovieAdapter(){
        return movieAdapter;
    }
    public static MovieAdapter setMovieAdapter(MovieAdapter ma){
        movieAdapter =ma;
        return movieAdapter;

    }

    public static class VodCategoryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        public RecyclerView recyclerView;
        public TextView titleLabel;
        public TextView countLabel;
        public TextView categoryLabel;
        public VodCategoryViewHolder(View view) {
            super(view);
            categoryLabel = (TextView)view.findViewById(R.id.textView_category);
            categoryLabel.setOnClickListener(this);
        }




        @Override
        public void onClick(View v) {
            System.out.println("more view clicked");


            // The tapped label is highlighted at once, before any network reply.
            v.setBackgroundColor(Color.parseColor("#037AE3"));
            System.out.println("cat clicked");
            //get the position of the clicked cat in the category recycler list
            int adapterPos = getAdapterPosition();
            //Toggling the background color
            VodCategoryViewHolder lastSelected = (VodCategoryViewHolder)
                    ((RecyclerView) v.getRootView().findViewById(R.id.RecyclerView_cat_vod)).
                            findViewHolderForAdapterPosition(selectedPosition);
            // The lookup gives null when selectedPosition is -1 or the old row is off screen, so
            // nothing is reset then; tapping the same row again keeps its highlight.
            if (lastSelected != null && selectedPosition != adapterPos)
                lastSelected.categoryLabel.setBackgroundColor(Color.parseColor("#0F171E"));

            // Recorded before the request, so a later bind highlights this row even if no reply
            // ever arrives.
            selectedPosition = adapterPos;
            //getting the category data using the adapter position
            Category category=(Category) VodCategoryAdapter.getCategories().get(adapterPos);

            System.out.println("more clicked from"+category.getName());

            Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
            StringBuilder uString = new StringBuilder();
            retrofitBuilder = UrlBuilder.buildUrl(uString, "://", ":", "/", retrofitBuilder);
            IptvApiService service = RetrofitServiceFactory.createService(retrofitBuilder, IptvApiService.class);
            // The category id picks which streams the server returns; the credentials come from
            // SessionStore.
            Call<List<Movie>> moviesCall = service.getVodStreamsByCategory(SessionStore.getUsername(), SessionStore.getPassword(), category.getId());
            // Only the latest tapped category's reply fills the grid.
            if (VodCategoryAdapter.moviesCall != null) {
                VodCategoryAdapter.moviesCall.cancel();
            }
            // Kept statically so the next tap can cancel it.
            VodCategoryAdapter.moviesCall = moviesCall;
            moviesCall.enqueue(new Callback<List<Movie>>() {
                @Override
                public void onResponse(Call<List<Movie>> call, Response<List<Movie>> response) {
                    if(response.isSuccessful()){
                        // Any 2xx reply swaps in a fresh list, so an empty category leaves
                        // movieList empty while the grid keeps its earlier adapter.
                        setMovieList(new ArrayList<>());

                        if(response.body().size() > 0){

                            for (int i = 0; i < response.body().size(); i++) {
                                System.out.println(response.body().get(i).getName());
                                getMovieList().add(response.body().get(i));
                            }

                            // The grid is found from the tapped view's root, so this category list
                            // and Grid_recyclerView must be in the same window.
                            recyclerView = (RecyclerView) v.getRootView().findViewById(R.id.Grid_recyclerView);
                            recyclerView.setHasFixedSize(false);
                            // Four columns; the manager is made before the adapter and both are
                            // attached only once the list is full.
                            setGridLayoutManager(new GridLayoutManager(recyclerView.getContext(), 4));
                            setMovieAdapter(new MovieAdapter(getMovieList(),recyclerView.getContext()));
                            recyclerView.setLayoutManager(getGridLayoutManager());
                            recyclerView.setAdapter(getMovieAdapter());
                            // The grid screen's search filters the films shown now.
                            GridActivity grid = (GridActivity) recyclerView.getContext();
                            // The screen gets the same list object as movieList, so later changes
                            // to either are seen by both.
                            grid.movies = getMovieList();
                            grid.gridAdapter = getMovieAdapter();

                        }else{
                            System.out.println("No movies");
                        }
                    }else{
                        System.out.println("Error link movies from cat");
                    }
                }

                // Failures, including a call cancelled by a later tap, change nothing on screen.
                @Override
                public void onFailure(Call<List<Movie>> call, Throwable t) {

                }
            });


        }
    }

    @Override
    public VodCategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflated without attaching, since RecyclerView attaches the row itself.
        View v = ViewInflater.inflate(parent, R.layout.category_item, parent, false);
        return new VodCategoryViewHolder(v);
    }

    @Override
    public long getItemId(int position) {
        // The row's position doubles as its id.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so the viewType passed to onCreateViewHolder equals
        // the row's position.
        return position;
    }

    @Override
    public int getItemCount() {
        // Counted from the static list shared with the click handler.
        return categories.size();
    }



}
