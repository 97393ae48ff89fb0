/*
 * Shows category names, highlights the one tapped, loads that category's series from the server
 * and shows them in a four-column grid on the hosting GridActivityS screen. selectedPosition is
 * static and is checked on every bind, so the highlight follows the chosen row when it is rebound;
 * the row highlighted before is looked up through the category RecyclerView and given the plain
 * colour again. Each tap cancels the previous series request, so only the latest reply is applied.
 * That reply fills the screen's movies list, and a new SeriesAdapter with a new GridLayoutManager
 * is attached to the grid RecyclerView.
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

import com.obtarix.roomiptv.GridActivityS;
import com.obtarix.roomiptv.IptvApiService;
import com.obtarix.roomiptv.R;
import com.obtarix.roomiptv.SessionStore;

import java.util.ArrayList;
import java.util.List;

import models.Category;
import models.Series;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class GridCategoryAdapter extends RecyclerView.Adapter<GridCategoryAdapter.GridCategoryViewHolder> {
    /**
     * -1 means no row is chosen yet; it matches no position, so bind highlights nothing.
     */
    public static int selectedPosition = -1;
    public Context context;
    /**
     * Static and shared by all instances; the constructor overwrites it and onClick reads it.
     */
    private static ArrayList<Category> categories;
    private static SeriesAdapter gridAdapter;

    public static Call<List<Series>> itemsCall;
    public static ArrayList<Series> items;
    /**
     * Grid layout manager made by the latest non-empty reply; getLayoutManager returns it.
     */
    private static RecyclerView.LayoutManager layoutManager;
    public GridCategoryAdapter(ArrayList<Category> categories, Context context){
        this.categories =categories;
        this.context=context;

    }





    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(@NonNull GridCategoryViewHolder holder, int position) {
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

    private static ArrayList<Series> itemList = new ArrayList<>();

    public static RecyclerView.LayoutManager getLayoutManager(){
        return layoutManager;
    }
    public static RecyclerView.LayoutManager setLayoutManager(RecyclerView.LayoutManager gl){
        layoutManager =gl;
        return layoutManager;

    }

    public static class GridCategoryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        public RecyclerView recyclerView;
        public TextView titleLabel;
        public TextView countLabel;
        public TextView categoryLabel;
        public GridCategoryViewHolder(View view) {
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
            GridCategoryAdapter.GridCategoryViewHolder lastSelected = (GridCategoryAdapter.GridCategoryViewHolder)
                    ((RecyclerView) v.getRootView().findViewById(R.id.RecyclerView_cat_vod)).
                            findViewHolderForAdapterPosition(selectedPosition);
            // findViewHolderForAdapterPosition gives null when selectedPosition is -1 or the old
            // row is off screen, so nothing is reset then; tapping the same row again keeps its
            // highlight.
            if (lastSelected != null && selectedPosition != adapterPos)
                lastSelected.categoryLabel.setBackgroundColor(Color.parseColor("#0F171E"));

            // Recorded before the request, so a later bind highlights this row even if no reply
            // ever arrives.
            selectedPosition = adapterPos;
            //getting the category data using the adapter position
            Category category=(Category) GridCategoryAdapter.getCategories().get(adapterPos);

            System.out.println("more clicked from"+category.getName());

            Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
            StringBuilder uString = new StringBuilder();
            retrofitBuilder = UrlBuilder.buildUrl(uString, "://", ":", "/", retrofitBuilder);
            IptvApiService service = RetrofitServiceFactory.createService(retrofitBuilder, IptvApiService.class);
            // Asks for the series of the tapped category, using the credentials kept in
            // SessionStore.
            Call<List<Series>> seriesCall = service.getSeries(SessionStore.getUsername(), SessionStore.getPassword(), category.getId());
            // Only the latest tapped category's reply fills the grid.
            if (itemsCall != null) {
                itemsCall.cancel();
            }
            // Kept statically so the next tap can cancel it.
            itemsCall = seriesCall;
            seriesCall.enqueue(new Callback<List<Series>>() {
                @Override
                public void onResponse(Call<List<Series>> call, Response<List<Series>> response) {
                    if(response.isSuccessful()){
                        // The lists belong to the grid screen this category list sits in.
                        GridActivityS grid = (GridActivityS) v.getContext();
                        // Any successful reply first empties the screen's list, so an empty
                        // category leaves grid.movies empty while the grid keeps whatever adapter
                        // it already had.
                        grid.movies=new ArrayList<>();


                        if(response.body().size() > 0){
                            grid.movies = new ArrayList<>();

                            for (int i = 0; i < response.body().size(); i++) {
                                System.out.println(response.body().get(i).getName());
                                grid.movies.add(response.body().get(i));
                            }

                            // The grid is found from the tapped view's root, so this category list
                            // and Grid_recyclerView must be in the same window.
                            recyclerView = (RecyclerView) v.getRootView().findViewById(R.id.Grid_recyclerView);
                            recyclerView.setHasFixedSize(false);
                            // Four columns; a new manager is made for each reply and also kept
                            // statically through setLayoutManager.
                            setLayoutManager(new GridLayoutManager(recyclerView.getContext(), 4));
                            // Stored on the screen, so code there can reach the adapter that is
                            // showing the current series.
                            grid.seriesAdapter = new SeriesAdapter(grid.movies,recyclerView.getContext());
                            recyclerView.setLayoutManager(getLayoutManager());
                            recyclerView.setAdapter(grid.seriesAdapter);

                        }else{
                            System.out.println("No movies");
                        }


                    }else{
                        System.out.println("Error link movies from cat");
                    }
                }

                // Failures, including a call cancelled by a later tap, change nothing on screen.
                @Override
                public void onFailure(Call<List<Series>> call, Throwable t) {

                }
            });



        }
    }

    @Override
    public GridCategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflated without attaching, since RecyclerView attaches the row itself.
        View v = ViewInflater.inflate(parent, R.layout.category_item, parent, false);
        return new GridCategoryViewHolder(v);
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
