/*
 * Shows category names in a list and, when one is tapped, fetches that category's VOD streams from
 * the server stored in SessionStore and keeps them in a static movie list. The categories and the
 * latest request are static, so every adapter instance and every view holder share them, and
 * building a new adapter replaces the categories the tap handler reads. A tap cancels any request
 * still running, builds a Retrofit service from the session's protocol, host and port, and
 * enqueues the new call. A successful reply replaces movieList with a fresh list holding the
 * returned movies.
 */
package com.obtarix.roomiptv.Adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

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

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder> {
    public Context context;
    /**
     * Static and shared by all instances; each constructor call overwrites it, and onClick reads
     * it through getCategories.
     */
    private static ArrayList<Category> categories;

    /**
     * Latest request started by a tap, kept so the next tap can cancel it before starting its own.
     */
    public static Call<List<Movie>> moviesCall;
    public static ArrayList<Movie> movies;
    public CategoryAdapter(ArrayList<Category> categories, Context context){
        this.categories =categories;
        this.context=context;
    }

    /**
     * Only the label text is bound; the background colour that onClick sets on a label is not
     * reset here.
     */
    @Override
    public void onBindViewHolder(@NonNull final CategoryViewHolder holder, final int position) {
        final Category category=categories.get(position);
        holder.categoryLabel.setText(category.getName());
    }


    public static ArrayList getCategories(){
        return categories;
    }

    /**
     * Replaced wholesale by each successful reply, so a caller still holding an earlier reference
     * keeps the previous category's movies.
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

    public static class CategoryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        public RecyclerView recyclerView;
        public TextView titleLabel;
        public TextView countLabel;
        public TextView categoryLabel;


        public CategoryViewHolder(View view) {
            super(view);
            categoryLabel = (TextView)view.findViewById(R.id.textView_category);
            categoryLabel.setOnClickListener(this);


        }
        @Override
        public void onClick(View v) {
            System.out.println("more view clicked");
            // Cancels the request of the category tapped before, if any.
            if (moviesCall != null) {
                moviesCall.cancel();
            }

            v.setBackgroundColor(Color.parseColor("#037AE3"));
            System.out.println("cat clicked");
            //get the position of the clicked cat in the category recycler list
            int adapterPos = getAdapterPosition();
            //getting the category data using the adapter position
            Category category=(Category) CategoryAdapter.getCategories().get(adapterPos);

            System.out.println("more clicked from"+category.getName());

            Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
            StringBuilder uString = new StringBuilder();
            retrofitBuilder = UrlBuilder.buildUrl(uString, "://", ":", "/", retrofitBuilder);
            IptvApiService service = RetrofitServiceFactory.createService(retrofitBuilder, IptvApiService.class);
            // The category id picks which streams the server returns; the credentials come from
            // SessionStore.
            Call<List<Movie>> moviesCall = service.getVodStreamsByCategory(SessionStore.getUsername(), SessionStore.getPassword(), category.getId());
            // Stored statically before enqueueing, so a later tap can cancel this call.
            CategoryAdapter.moviesCall = moviesCall;
            moviesCall.enqueue(new Callback<List<Movie>>() {
                @Override
                public void onResponse(Call<List<Movie>> call, Response<List<Movie>> response) {
                    // Only a 2xx reply clears and refills movieList; any other reply leaves the
                    // previous movies in place.
                    if(response.isSuccessful()){
                        setMovieList(new ArrayList<>());

                        // An empty body leaves the new, empty list in place.
                        if(response.body().size() > 0){

                            for (int i = 0; i < response.body().size(); i++) {
                                System.out.println(response.body().get(i).getName());
                                getMovieList().add(response.body().get(i));
                            }



                        }else{
                            System.out.println("No movies");
                        }
                    }else{
                        System.out.println("Error link movies from cat");
                    }
                }

                // Nothing happens on failure, which includes a call cancelled by a later tap;
                // movieList keeps its earlier contents.
                @Override
                public void onFailure(Call<List<Movie>> call, Throwable t) {

                }
            });



        }
    }



    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflated without attaching, since RecyclerView attaches the row itself.
        View v = ViewInflater.inflate(parent, R.layout.category_item, parent, false);
        return new  CategoryViewHolder(v);
    }

    @Override
    public long getItemId(int position) {
        // The row's position doubles as its id.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position is its own view type, so the viewType passed to onCreateViewHolder equals
        // the row's position and a holder is only reused for that same row.
        return position;
    }

    @Override
    public int getItemCount() {
        // Counted from the static list, so it reflects the categories of the most recently built
        // adapter.
        return categories.size();
    }


}
