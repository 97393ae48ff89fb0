/*
 * Loads the whole series list from the IPTV server once, shows it in a four-column grid, and
 * narrows the grid as the user types in the search field. onCreate loads a banner ad, builds the
 * API service, and enqueues getSeries with the session credentials. The response callback fills
 * movies and creates the adapter. filterMovies always scans movies and pushes the matches into
 * that adapter. Until a non-empty response has arrived, movies is empty, so every keystroke ends
 * in the "No Data Found" toast and the adapter is never touched.
 */
package com.obtarix.roomiptv;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.obtarix.roomiptv.Adapters.RetrofitServiceFactory;
import com.obtarix.roomiptv.Adapters.SeriesAdapter;
import com.obtarix.roomiptv.Adapters.UrlBuilder;

import java.util.ArrayList;
import java.util.List;

import models.Series;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class GridSearchSActivity extends AppCompatActivity {

    /**
     * Full unfiltered result of the last successful response; a new list is assigned on each
     * response, and every search scans it rather than what the grid currently shows.
     */
    public ArrayList<models.Series> movies = new ArrayList<>();
    public ArrayList<models.Category> categoryItems = new ArrayList<>();

    private RecyclerView gridRecyclerView;
    private RecyclerView.LayoutManager layoutManager;
    private SeriesAdapter adapter;

    private RecyclerView listRecyclerView;
    private RecyclerView.Adapter listAdapter;
    private RecyclerView.LayoutManager listLayoutManager;

    public String categoryId;

    private AdView adView;

    @Override
    public void onBackPressed() {
        finish();
    }

    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // A missing key gives null here; the id is only printed in the response log and is not
            // sent with the request.
            categoryId = extras.getString("category_id");
        }
        adView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        Retrofit.Builder builder = new Retrofit.Builder();
        // UrlBuilder.buildUrl receives the builder and the scheme, port and path separators, and
        // its result takes the place that LiveHorizontalActivity fills with a builder whose
        // baseUrl it set itself.
        IptvApiService retrofitInterface =  RetrofitServiceFactory.createService(UrlBuilder.buildUrl(new StringBuilder(), "://", ":", "/", builder), IptvApiService.class);
        Call<List<models.Series>> call = retrofitInterface.getSeries(SessionStore.getUsername(), SessionStore.getPassword(),"");
        // enqueue returns at once, so the search listener below is attached before any series have
        // arrived.
        call.enqueue(new Callback<List<Series>>() {
            @Override
            public void onResponse(Call<List<Series>> call, Response<List<Series>> response) {
                if (response.isSuccessful()) {

                    System.out.println("getting grid response from:" + categoryId);

                    // Replacing rather than clearing means a later response never mixes with an
                    // earlier one.
                    movies=new ArrayList<>();
                    // Views and adapter are bound only when at least one series came back; an
                    // empty list leaves the grid without an adapter.
                    if (response.body().size() > 0) {
                        for (int i = 0; i < response.body().size(); i++) {
                            System.out.println(response.body().get(i).getName());
                            movies.add(response.body().get(i));
                        }
                        gridRecyclerView = findViewById(R.id.Grid_recyclerView);
                        gridRecyclerView.setHasFixedSize(false);
                        layoutManager = new GridLayoutManager(GridSearchSActivity.this, 4);
                        // The adapter starts on the same list object as movies; later searches
                        // hand it separate filtered lists through setItems.
                        adapter = new SeriesAdapter(movies, GridSearchSActivity.this);
                        gridRecyclerView.setLayoutManager(layoutManager);
                        gridRecyclerView.setAdapter(adapter);
                    } else {
                        System.out.println("No movies");
                    }

                } else {
                    System.out.println("Error link movies from cat");
                }
            }

            @Override
            public void onFailure(Call<List<Series>> call, Throwable t) {

            }
        });

        EditText editText = findViewById(R.id.editTextSearchM);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // afterTextChanged fires after every edit, so the filter reruns over the full list
                // on each keystroke.
                filterMovies(String.valueOf(s));
            }
        });

    }

    // filter list of movies by keyword input on search editText
    private void filterMovies(String filterInput) {
        // Matching is a case-insensitive substring test. Input "DRI" keeps a series named "Ocean
        // Drift", because "ocean drift" contains "dri". An empty field matches every name, which
        // puts the full list back.
        ArrayList<models.Series> filteredList = new ArrayList<>();
        for(models.Series item : movies) {
            if(item.getName().toLowerCase().contains(filterInput.toLowerCase())) {
                filteredList.add(item);
            }
        }

        // With no match the grid keeps whatever it showed before and only a toast appears.
        if(filteredList.isEmpty()) {
            Toast.makeText(this, "No Data Found..", Toast.LENGTH_SHORT).show();
        } else {
            adapter.setItems(filteredList);
        }
    }
}
