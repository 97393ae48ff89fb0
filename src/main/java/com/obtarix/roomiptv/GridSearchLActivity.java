/*
 * Shows every live channel in a four-column grid and narrows it as text is typed into a search
 * field, with a map from category id to position handed to the channel adapter. onCreate loads a
 * banner ad, then starts two independent requests: live categories fill channelIndexes, and live
 * streams fill movies and create searchAdapter with channelIndexes. Either may finish first, so
 * the category callback refreshes an adapter that already exists. Each edit filters movies and
 * hands the matches to searchAdapter.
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
import com.obtarix.roomiptv.Adapters.ChannelAdapter2;
import com.obtarix.roomiptv.Adapters.RetrofitServiceFactory;
import com.obtarix.roomiptv.Adapters.UrlBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import models.Category;
import models.ChannelInfo;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class GridSearchLActivity extends AppCompatActivity {
  public ArrayList<ChannelInfo> movies = new ArrayList<ChannelInfo>();
  public ArrayList<Category> categories = new ArrayList<Category>();
  /**
   * Read from the "category_id" extra but only printed; the streams request sends an empty
   * category instead.
   */
  public String categoryId;
  private AdView adView;
  //Adapter
  private ChannelAdapter2 searchAdapter;
  private RecyclerView recyclerView;

  private RecyclerView gridRecyclerView;
  /**
   * Maps a live category id to its index in the category response; a repeated id keeps its last
   * index. For ids "5" then "9" the map is {"5"=0, "9"=1}.
   */
  public HashMap<String,Integer> channelIndexes = new HashMap<String,Integer>();
  private RecyclerView.LayoutManager gridLayoutManager;

  private RecyclerView.LayoutManager searchLayoutManager;
  private RecyclerView.Adapter adapter;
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
    Call<List<ChannelInfo>> call;
    Call<List<Category>> categoriesCall;
    Retrofit.Builder builder = new Retrofit.Builder();

    service = RetrofitServiceFactory.createService(UrlBuilder.buildUrl(new StringBuilder(), "://", ":", "/", builder), IptvApiService.class);

    //categories
    categoriesCall = service.getLiveCategories(SessionStore.getUsername(), SessionStore.getPassword());

    categoriesCall.enqueue(new Callback<List<Category>>() {
      @Override
      public void onResponse(Call<List<Category>> call, Response<List<Category>> response)
      {
        if (response.isSuccessful()) {
          System.out.println("received response");

          // An empty category response leaves channelIndexes empty and skips the refresh.
          if(response.body().size()>0)
          {
            for(int i=0;i<response.body().size();i++)
            {
              System.out.println(response.body().get(i).getCategoryName());
              // category id -> position in the category list
              channelIndexes.put(response.body().get(i).getCategoryId(),i);
            }
            // Rows bound before the categories arrived take their category positions now.
            if (searchAdapter != null) searchAdapter.notifyDataSetChanged();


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

    // An empty category string is sent, so the result does not depend on the extras.
    call = service.getLiveStreams(SessionStore.getUsername(), SessionStore.getPassword(),"");

    call.enqueue(new Callback<List<ChannelInfo>>() {
      @Override
      public void onResponse(Call<List<ChannelInfo>> call, Response<List<ChannelInfo>> response) {
        if (response.isSuccessful()) {
          System.out.println("getting grid response from:" + categoryId);
          // Replaced before the size check; with no channels searchAdapter is never created.
          movies=new ArrayList<ChannelInfo>();

          if(response.body().size()>0)
          {

            for(int i=0;i < response.body().size();i++)
            {
              System.out.println(response.body().get(i).getName());
              movies.add(response.body().get(i));
            }

            gridRecyclerView= findViewById(R.id.Grid_recyclerView);;

            gridRecyclerView.setHasFixedSize(false);

            gridLayoutManager = new GridLayoutManager(GridSearchLActivity.this, 4);
            // Built with whatever channelIndexes holds at this moment, possibly nothing when the
            // streams answer first.
            searchAdapter = new ChannelAdapter2(movies, GridSearchLActivity.this,3,channelIndexes);

            gridRecyclerView.setLayoutManager(gridLayoutManager);
            gridRecyclerView.setAdapter(searchAdapter);


          } else System.out.println("No movies");


        } else {
          System.out.println("Error link movies from cat");
        }

      }

      // Failures are ignored; with no channels loaded every search shows only the toast.
      @Override
      public void onFailure(Call<List<ChannelInfo>> call, Throwable t) {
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
        // Runs after each edit with the full current text.
        applySearchQuery(GridSearchLActivity.this, s);
      }
    });

  }

  public static void applySearchQuery(GridSearchLActivity searchGrid,Editable s)
  {
    searchGrid.filterMovies(String.valueOf(s));
  }

  /**
   * Case-insensitive match of the query inside each channel name: "news" matches "World NEWS HD".
   * Before a non-empty stream response movies is empty, so the toast shows and a null
   * searchAdapter is not used.
   */
  private void filterMovies(String s)
  {
    ArrayList<ChannelInfo> filteredList = new ArrayList<ChannelInfo>();
    for (ChannelInfo userItem : movies)
    {
      if (userItem.getName().toLowerCase().contains(s.toLowerCase()))
      {
        filteredList.add(userItem);
      }
    }

    // On no match the grid keeps showing its previous channels.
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
