/*
 * Shows a vertical list of VOD categories and a grid of the movies in the category passed in the
 * intent extras "category_id" and "category_name". onCreate builds one API service and queues two
 * independent requests. The categories request fills the list, and the streams request for
 * categoryId fills a 4-column grid; their responses can arrive in either order. A search box in
 * the options menu filters the loaded movies by a case-insensitive substring of the name and hands
 * the result to gridAdapter.
 */
package com.obtarix.roomiptv;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.obtarix.roomiptv.Adapters.RetrofitServiceFactory;
import com.obtarix.roomiptv.Adapters.UrlBuilder;

import java.util.ArrayList;
import java.util.List;

import models.Category;
import models.Movie;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class GridActivity extends AppCompatActivity {
    /**
     * Replaced by each successful movies response; filterMovies always filters this full list, not
     * the last filtered one.
     */
    public ArrayList<Movie> movies = new ArrayList<>();
    /**
     * Stays null when the intent has no extras and is then sent as is in the streams request.
     */
    public String categoryId;
    public String categoryName;
    public ArrayList<Category> categories = new ArrayList<>();
    private RecyclerView gridRecyclerView;
    private RecyclerView.LayoutManager gridLayoutManager;
    private RecyclerView catRecyclerView;
    private RecyclerView.LayoutManager linearLayoutManager;
    /**
     * Null until the movies response builds it; filterMovies passes results to it.
     */
    public com.obtarix.roomiptv.Adapters.MovieAdapter gridAdapter;
    private RecyclerView.Adapter catAdapter;
    private AdView adView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_2);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            categoryId = extras.getString("category_id");
            categoryName = extras.getString("category_name");
            this.setTitle(categoryName);
        }
        adView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();

        // Start loading the ad in the background.
        adView.loadAd(adRequest);
        // The service's base URL comes from UrlBuilder using this fresh Retrofit builder; both
        // requests share the service and SessionStore's values.
        Retrofit.Builder builder = new Retrofit.Builder();
        IptvApiService apiService = RetrofitServiceFactory.createService(
                UrlBuilder.buildUrl(new StringBuilder(), "://", ":", "/", builder), IptvApiService.class);
        Call<List<Category>> call = apiService.getVodCategories(SessionStore.getUsername(), SessionStore.getPassword());
        // enqueue returns at once; Retrofit on Android delivers callbacks on the main thread, so
        // the views can be touched inside them.
        call.enqueue(new Callback<List<Category>>() {
            @Override
            public void onResponse(Call<List<Category>> call, Response<List<Category>> response) {
                if (response.isSuccessful()) {
                    System.out.println("received response");
                    if (response.body().size() > 0) {
                        for (int i = 0; i < response.body().size(); i++) {
                            System.out.println(response.body().get(i).getName());
                            // Categories are appended to the list created with the field, so one
                            // response fills it once.
                            categories.add(response.body().get(i));
                        }
                        // The category list view is configured only when at least one category
                        // arrived; otherwise it keeps no adapter.
                        catRecyclerView = findViewById(R.id.RecyclerView_cat_vod);
                        catRecyclerView.setHasFixedSize(true);

                        linearLayoutManager = new LinearLayoutManager(GridActivity.this);
                        catAdapter = new com.obtarix.roomiptv.Adapters.VodCategoryAdapter(categories, GridActivity.this);
                        catRecyclerView.setLayoutManager(linearLayoutManager);
                        catRecyclerView.setAdapter(catAdapter);
                        catAdapter.notifyDataSetChanged();
                        catRecyclerView.scrollToPosition(0);

                    } else
                        System.out.println("No categories");
                } else
                    System.out.println("Error link movies from cat");
            }

            @Override
            public void onFailure(Call<List<Category>> call, Throwable t) {
            }
        });
        Call<List<Movie>> moviesCall = apiService.getVodStreamsByCategory(SessionStore.getUsername(), SessionStore.getPassword(), categoryId);
        moviesCall.enqueue(new Callback<List<Movie>>() {
            @Override
            public void onResponse(Call<List<Movie>> call, Response<List<Movie>> response) {
                if (response.isSuccessful()) {
                    System.out.println("getting grid response from:" + categoryId);
                    // A fresh list per response means the grid and the search see only this
                    // response's movies.
                    movies = new ArrayList<>();
                    if (response.body().size() > 0) {
                        for (int i = 0; i < response.body().size(); i++) {
                            System.out.println(response.body().get(i).getName());
                            movies.add(response.body().get(i));
                        }
                        gridRecyclerView = findViewById(R.id.Grid_recyclerView);
                        gridRecyclerView.setHasFixedSize(false);

                        // Four columns per row. For example, ten movies take three rows: 4, 4 and
                        // 2.
                        gridLayoutManager = new GridLayoutManager(GridActivity.this, 4);
                        gridAdapter = new com.obtarix.roomiptv.Adapters.MovieAdapter(movies, GridActivity.this);
                        gridRecyclerView.setLayoutManager(gridLayoutManager);
                        gridRecyclerView.setAdapter(gridAdapter);

                    } else
                        System.out.println("No movies");
                } else
                    System.out.println("Error link movies from cat");
            }

            @Override
            public void onFailure(Call<List<Movie>> call, Throwable t) {
            }
        });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Inflate menu resource file.
        getMenuInflater().inflate(R.menu.search_menu, menu);

        // Get the SearchView
        MenuItem menuItem = menu.findItem(R.id.actionSearch);
        // The search box is the action view of the actionSearch item in search_menu.
        SearchView searchView = (SearchView) menuItem.getActionView();

        // listening to search query text change
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                // filter recycler view when query text changes
                filterMovies(s);
                return false;
            }
        });
        return true;


    }

    /**
     * Matching ignores case: the query "man" keeps "Batman" and "MANDALORIAN". An empty query
     * matches every movie and restores the full grid. When nothing matches, a toast appears and
     * the grid keeps what it last showed.
     */
    private void filterMovies(String newText) {
        ArrayList<Movie> filteredList = new ArrayList<>();
        for (Movie movie : movies) {
            if (movie.getName().toLowerCase().contains(newText.toLowerCase())) {
                filteredList.add(movie);
            }
        }
        if (filteredList.isEmpty()) {
            //showing a toast message when the data is not found in recyclerview
            Toast.makeText(this, "No Data Found..", Toast.LENGTH_SHORT).show();
        } else {
            // pass the filtered list to the adapter.
            gridAdapter.setItems(filteredList);
        }
    }
}
