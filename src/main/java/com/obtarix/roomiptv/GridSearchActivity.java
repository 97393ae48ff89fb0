/*
 * Shows every VOD movie in a four-column grid and narrows it as text is typed into a search field.
 * onCreate loads a banner ad, then requests movies with an empty category id; the category id read
 * from the extras is only printed in the response log. Each edit of the field filters movies and
 * hands the matches to searchAdapter, which exists only after a non-empty response.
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

public class GridSearchActivity extends AppCompatActivity {
  public ArrayList<Movie> movies = new ArrayList<Movie>();
  public ArrayList<Category> categories = new ArrayList<Category>();
  public String categoryId;
  private AdView adView;
  //Adapter
  private MovieAdapter searchAdapter;
  //Vod
  private RecyclerView recyclerView;
  private RecyclerView.LayoutManager layoutManager;
  private RecyclerView.Adapter adapter;
  private RecyclerView gridRecyclerView;
  private RecyclerView.LayoutManager gridLayoutManager;

  @Override
  public void onBackPressed() {
    finish();
  }
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_search);
    Bundle extras = getIntent().getExtras();


    if (extras != null) {
      categoryId = extras.getString("category_id");
    }
    adView = (AdView)this.findViewById(R.id.adView);

    AdRequest adRequest = new AdRequest.Builder().build();
    adView.loadAd(adRequest);
    IptvApiService service;
    Call<List<Movie>> call;

    Retrofit.Builder builder = new Retrofit.Builder();

    service = RetrofitServiceFactory.createService(UrlBuilder.buildUrl(new StringBuilder(), "://", ":", "/", builder), IptvApiService.class);

    // An empty category string is sent instead of categoryId, so the result does not depend on the
    // extras.
    call = service.getVodStreamsByCategory(SessionStore.getUsername(), SessionStore.getPassword(),"");

    call.enqueue(new Callback<List<Movie>>() {
      @Override
      public void onResponse(Call<List<Movie>> call, Response<List<Movie>> response) {
        if (response.isSuccessful()) {
          System.out.println("getting grid response from:" + categoryId);
          // Replaced before the size check; an empty response leaves an empty list and
          // searchAdapter null.
          movies = new ArrayList<Movie>();
          if (response.body().size() > 0) {
            for (int i = 0; i < response.body().size(); i++) {
              System.out.println(response.body().get(i).getName());
              movies.add(response.body().get(i));
            }
//update video list

            gridRecyclerView = findViewById(R.id.Grid_recyclerView);

            gridRecyclerView.setHasFixedSize(false);
            gridLayoutManager = new GridLayoutManager(GridSearchActivity.this, 4);
            searchAdapter = new MovieAdapter(movies, GridSearchActivity.this);

            gridRecyclerView.setLayoutManager(gridLayoutManager);
            gridRecyclerView.setAdapter(searchAdapter);

          } else System.out.println("No movies");


        } else {
          System.out.println("Error link movies from cat");
        }

      }

      // A failed request is ignored, so the grid stays empty and every search shows the toast.
      @Override
      public void onFailure(Call<List<Movie>> call, Throwable t) {
      }
    });


    EditText editSMovies=findViewById(R.id.editTextSearchM);
    editSMovies.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        // Fires after every edit, so the whole current text is filtered again each time, not only
        // the changed part.
        applySearchQuery(GridSearchActivity.this, s);
      }
    });

  }

  /**
   * Static helper taking the activity explicitly; String.valueOf turns the Editable into its text,
   * and a null one would become the string "null".
   */
  public static void applySearchQuery(GridSearchActivity searchGrid,Editable s)
  {
    searchGrid.filterMovies(String.valueOf(s));
  }

  /**
   * Case-insensitive substring match on the name: "sum" matches "Summer Nights". While movies is
   * still empty every edit ends in the toast, so a null searchAdapter is not reached.
   */
  private void filterMovies(String s)
  {
    ArrayList<Movie> filteredList = new ArrayList<Movie>();
    for (Movie userItem : movies)
    {
      if (userItem.getName().toLowerCase().contains(s.toLowerCase()))
      {
        filteredList.add(userItem);
      }
    }

    // No match leaves the grid on its previous list and only shows the toast.
    if (filteredList.isEmpty())
    {
      Toast.makeText(this, "No Data Found..", Toast.LENGTH_SHORT).show();
    }
    else
    {
      searchAdapter.setItems(filteredList);
    }
  }
}
