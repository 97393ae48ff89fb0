/*
 * Shows a VOD screen with two lists, each filled by its own Retrofit request made in onCreate: the
 * VOD categories go into a vertical list and the VOD streams into a four-column grid. Both
 * requests use the SessionStore credentials and may finish in either order. Each callback finds
 * its own RecyclerView and builds its adapter only after a non-empty body arrives. A search box
 * filters the grid on every keystroke, matching against the movies list that the streams callback
 * stores.
 */
package com.obtarix.roomiptv;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obtarix.roomiptv.Adapters.CategoryAdapter;
import com.obtarix.roomiptv.Adapters.MovieAdapter;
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

/**
 * The view state for both lists lives in fields because the asynchronous callbacks assign it after
 * onCreate has returned.
 */
public class CategoryMoviesActivity extends AppCompatActivity {
    private RecyclerView vodRecycler;
    private RecyclerView.Adapter vodAdapter;
    private RecyclerView.LayoutManager vodLayoutManager;

    private RecyclerView gridRecycler;
    /**
     * Read from the "category_id" extra and null when the intent carries no extras; in this class
     * it is only written to the log, and the streams request takes only the credentials.
     */
    public String categoryId;
    /**
     * The streams callback replaces this list, so filterMovies searches whatever the latest
     * successful streams response left here.
     */
    public ArrayList<Movie> movies = new ArrayList();
    public ArrayList<Category> categories = new ArrayList();
    private RecyclerView.LayoutManager gridLayoutManager;
    /**
     * Null until the first non-empty streams response builds it; filterMovies hands its matches to
     * this adapter.
     */
    private MovieAdapter gridAdapter;

    /**
     * Matches a substring without regard to case, because both sides are lowercased first: the
     * keyword "star" matches a movie named "The Lost Stars". An empty keyword matches every movie,
     * so clearing the box restores the full grid.
     */
    private void filterMovies(String keyword) {
        ArrayList<Movie> filteredMovies = new ArrayList();
        for (Movie movie : this.movies) {
            if (movie.getName().toLowerCase().contains(keyword.toLowerCase())) {
                filteredMovies.add(movie);
            }
        }
        // When nothing matches, the grid keeps showing its previous items and only a short toast
        // appears.
        if (filteredMovies.isEmpty()) {
            Toast.makeText(this, "No Data Found..", Toast.LENGTH_SHORT).show();
        } else {
            this.gridAdapter.setItems(filteredMovies);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_2);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            this.categoryId = extras.getString("category_id");
        }

        // A new Retrofit builder and service are made each time the activity is created, and both
        // requests below share this service.
        Retrofit.Builder retrofit = new Retrofit.Builder();
        IptvApiService apiService = RetrofitServiceFactory.createService(UrlBuilder.buildUrl(new StringBuilder(), "://", ":", "/", retrofit), IptvApiService.class);

        Call<List<Category>> call = apiService.getVodCategories(SessionStore.getUsername(), SessionStore.getPassword());
        call.enqueue(new Callback<List<Category>>() {
            // A network failure is ignored here, so the category list simply stays empty.
            @Override
            public void onFailure(Call<List<Category>> call2, Throwable t) {
            }

            @Override
            public void onResponse(Call<List<Category>> call2, Response<List<Category>> response) {
                if (response.isSuccessful()) {
                    System.out.println("received response");
                    // An empty body leaves the list without an adapter and is only logged.
                    if (response.body().size() > 0) {
                        for (int i = 0; i < response.body().size(); i++) {
                            System.out.println(response.body().get(i).getName());
                            CategoryMoviesActivity.this.categories.add(response.body().get(i));
                        }

                        // The view is found and wired only once data exists, so the category list
                        // has no adapter until this point.
                        CategoryMoviesActivity.this.vodRecycler = CategoryMoviesActivity.this.findViewById(R.id.RecyclerView_cat_vod);
                        CategoryMoviesActivity.this.vodRecycler.setHasFixedSize(true);
                        CategoryMoviesActivity.this.vodLayoutManager = new LinearLayoutManager(CategoryMoviesActivity.this);
                        CategoryMoviesActivity.this.vodAdapter = new CategoryAdapter(CategoryMoviesActivity.this.categories, CategoryMoviesActivity.this);
                        CategoryMoviesActivity.this.vodRecycler.setLayoutManager(CategoryMoviesActivity.this.vodLayoutManager);
                        CategoryMoviesActivity.this.vodRecycler.setAdapter(CategoryMoviesActivity.this.vodAdapter);
                        CategoryMoviesActivity.this.vodAdapter.notifyDataSetChanged();
                        // Starts the freshly filled list at its first category.
                        CategoryMoviesActivity.this.vodRecycler.scrollToPosition(0);
                        return;
                    }
                    System.out.println("No categories");
                    return;
                }
                System.out.println("Error link movies from cat");
            }
        });


        Call<List<Movie>> moviesCall = apiService.getVodStreams(SessionStore.username, SessionStore.password);
        moviesCall.enqueue(new Callback<List<Movie>>() {
            @Override
            public void onFailure(Call<List<Movie>> call3, Throwable t) {
            }

            @Override
            public void onResponse(Call<List<Movie>> call3, Response<List<Movie>> response) {
                if (response.isSuccessful()) {
                    System.out.println("getting grid response from:" + CategoryMoviesActivity.this.categoryId);
                    // The list is replaced rather than appended to, so the search reads only this
                    // response's movies.
                    CategoryMoviesActivity.this.movies = new ArrayList();
                    if (response.body().size() > 0) {
                        for (int i = 0; i < response.body().size(); i++) {
                            System.out.println(response.body().get(i).getName());
                            CategoryMoviesActivity.this.movies.add(response.body().get(i));
                        }
                        CategoryMoviesActivity.this.gridRecycler = (RecyclerView) CategoryMoviesActivity.this.findViewById(R.id.Grid_recyclerView);
                        CategoryMoviesActivity.this.gridRecycler.setHasFixedSize(false);
                        // Four columns per row; setHasFixedSize(false) above lets the grid change
                        // size as the filter changes its item count.
                        CategoryMoviesActivity.this.gridLayoutManager = new GridLayoutManager(CategoryMoviesActivity.this, 4);
                        CategoryMoviesActivity.this.gridAdapter = new MovieAdapter(CategoryMoviesActivity.this.movies, CategoryMoviesActivity.this);
                        CategoryMoviesActivity.this.gridRecycler.setLayoutManager(CategoryMoviesActivity.this.gridLayoutManager);
                        CategoryMoviesActivity.this.gridRecycler.setAdapter(CategoryMoviesActivity.this.gridAdapter);
                        return;
                    }
                    System.out.println("No movies");
                    return;
                }
                System.out.println("Error link movies from cat");
            }
        });

        // Each text change reruns filterMovies over the full movie list, not over the previous
        // filter result, so deleting characters widens the match again.
        EditText search = (EditText) findViewById(R.id.editTextSearch);
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                CategoryMoviesActivity.this.filterMovies(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

}
