/*
 * Shows the series of one category as a four-column grid, lists the series categories, and narrows
 * the grid as text is typed into the menu's search box. onCreate takes the category id and title
 * from the intent extras, loads a banner ad and builds one API service. It then starts two
 * independent requests whose callbacks may come back in either order: the categories fill
 * categories and the list, and the series fill movies and create seriesAdapter. Each search change
 * filters movies and hands the matches to seriesAdapter.
 */
package com.obtarix.roomiptv;

import android.os.Bundle;
import android.view.Menu;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.obtarix.roomiptv.Adapters.GridCategoryAdapter;
import com.obtarix.roomiptv.Adapters.RetrofitServiceFactory;
import com.obtarix.roomiptv.Adapters.SeriesAdapter;
import com.obtarix.roomiptv.Adapters.UrlBuilder;

import java.util.ArrayList;
import java.util.List;

import models.Category;
import models.Series;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class GridActivityS extends AppCompatActivity {
  /**
   * This screen's series. A successful series response replaces it with a new list rather than
   * clearing it.
   */
  public ArrayList<Series> movies = new ArrayList<Series>();
  /**
   * Series categories for the list; a successful non-empty response appends to it, and this list
   * is what GridCategoryAdapter receives.
   */
  public ArrayList<Category> categories = new ArrayList<Category>();
  /**
   * Read from the "category_id" extra; it stays null when the intent has no extras, and is sent as
   * is in the series request.
   */
  public String categoryId;
  public String categoryName;
  private AdView adView;
  /**
   * This screen's grid adapter. It is set only after a non-empty series response, and every
   * filtered list is then handed to it.
   */
  public SeriesAdapter seriesAdapter;
  //Vod
  private RecyclerView CatVodRecyclerView;
  private RecyclerView.LayoutManager CatVodLayoutManager;
  private RecyclerView.Adapter CatVodAdapter;
  private RecyclerView gridRecyclerView;
  private RecyclerView.LayoutManager gridLayoutManager;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_main_2);
    Bundle extras = getIntent().getExtras();

    if (extras != null) {
      categoryId = extras.getString("category_id");
      categoryName=extras.getString("category_name"); // name
      setTitle(categoryName);
    }
    adView = (AdView)this.findViewById(R.id.adView);

    AdRequest adRequest = new AdRequest.Builder().build();
    adView.loadAd(adRequest);

    Call<List<Category>> call;
    Call<List<Series>> seriesCall;

    IptvApiService service;

    Retrofit.Builder builder = new Retrofit.Builder();

    service = RetrofitServiceFactory.createService(UrlBuilder.buildUrl(new StringBuilder(),"://",":","/",builder), IptvApiService.class);

    call = service.getSeriesCategories(SessionStore.getUsername(), SessionStore.getPassword());

    // enqueue runs the call in the background and returns at once, so onCreate finishes before
    // either callback runs.
    call.enqueue(new Callback<List<Category>>() {
      @Override
      public void onResponse(Call<List<Category>> call, Response<List<Category>> response) {
        if (response.isSuccessful()) {
          System.out.println("received response");
          //update catbar
          if(response.body().size()>0)
          {
            for(int i=0;i<response.body().size();i++)
            {
              System.out.println(response.body().get(i).getCategoryName());
              categories.add(response.body().get(i));
            }

            // The category list view is looked up and wired only here, so it has no adapter until
            // a non-empty category response arrives.
            CatVodRecyclerView= findViewById(R.id.RecyclerView_cat_vod);

            CatVodRecyclerView.setHasFixedSize(true);
            CatVodLayoutManager = new LinearLayoutManager(GridActivityS.this);
            CatVodAdapter = new GridCategoryAdapter(categories,GridActivityS.this);

            CatVodRecyclerView.setLayoutManager(CatVodLayoutManager);
            CatVodRecyclerView.setAdapter(CatVodAdapter);
            CatVodAdapter.notifyDataSetChanged();
            CatVodRecyclerView.scrollToPosition(0);
          }
          else
          {
            System.out.println("No categories");

          }

        } else {
          System.out.println("Error link movies from cat");
        }

      }

      @Override
      public void onFailure(Call<List<Category>> call, Throwable t) {
      }
    });

    // Sent right after the category request without waiting for it, so the grid does not depend on
    // the categories arriving.
    seriesCall = service.getSeries(SessionStore.getUsername(), SessionStore.getPassword(),categoryId);

    seriesCall.enqueue(new Callback<List<Series>>() {
      @Override
      public void onResponse(Call<List<Series>> call, Response<List<Series>> response) {
        if (response.isSuccessful()) {
          System.out.println("getting grid response from:"+categoryId);
          // movies is replaced before the size check, so even an empty response leaves a new empty
          // list in place.
          movies=new ArrayList<Series>();
          if(response.body().size()>0)
          {
            for(int i=0;i < response.body().size();i++)
            {
              System.out.println(response.body().get(i).getName());
              movies.add(response.body().get(i));
            }

            gridRecyclerView= findViewById(R.id.Grid_recyclerView);

            gridRecyclerView.setHasFixedSize(false);
            gridLayoutManager = new GridLayoutManager(GridActivityS.this, 4);
            seriesAdapter = new SeriesAdapter(movies,GridActivityS.this);

            gridRecyclerView.setLayoutManager(gridLayoutManager);
            gridRecyclerView.setAdapter(seriesAdapter);

              }
          else System.out.println("No movies");


        } else {
          System.out.println("Error link movies from cat");
        }
      }

      @Override
      public void onFailure(Call<List<Series>> call, Throwable t) {
      }
    });

  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu)
  {
    this.getMenuInflater().inflate( R.menu.search_menu, menu);

    SearchView searchView = (SearchView) menu.findItem(R.id.actionSearch).getActionView();
    searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
      @Override
      public boolean onQueryTextSubmit(String query)
      {
       return false;
      }

      @Override
      public boolean onQueryTextChange(String s)
      {
        // Runs on each change, including clearing the box; an empty query matches every name, so
        // clearing puts the whole loaded list back.
        applySearchQuery(s);
        return false;
      }
    });
    return true;
  }

  private void applySearchQuery(String s)
  {
    filterMovies(s);
  }

  /**
   * Keeps the series whose name contains the query, ignoring case by lowercasing both sides with
   * the default locale: "Ab" becomes "ab" and matches "Abbot Hill". Before a non-empty series
   * response movies has no item, so every query ends in the toast and seriesAdapter is never
   * reached.
   */
  private void filterMovies(String s)
  {
    ArrayList<Series> filteredList = new ArrayList<Series>();
    for (Series userItem : movies)
    {
      System.out.println("in search:"+userItem.getName());
      if (userItem.getName().toLowerCase().contains(s.toLowerCase()))
      {
        filteredList.add(userItem);
      }
    }

    // With no match the toast shows and the grid keeps its last list; typing "zzz" after "ab"
    // still shows the "ab" matches.
    if (filteredList.isEmpty())
    {
      Toast.makeText(this, "No Data Found..", Toast.LENGTH_SHORT).show();
    }
    else
    {
      seriesAdapter.setItems(filteredList);
    }
  }

}
