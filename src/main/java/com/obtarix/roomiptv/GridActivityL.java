/*
 * Shows the live channels of the category passed in the intent extras as a 4-column grid, with a
 * search box that filters them by name. onCreate reads categoryId, categoryName and pos_parent,
 * loads a banner ad and queues a single live-streams request. The response replaces channels and
 * builds a ChannelAdapter2 over them. Filtering always starts from the full channels list and
 * passes matches to that adapter.
 */
package com.obtarix.roomiptv;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.obtarix.roomiptv.Adapters.ChannelAdapter2;
import com.obtarix.roomiptv.Adapters.RetrofitServiceFactory;
import com.obtarix.roomiptv.Adapters.UrlBuilder;

import java.util.ArrayList;
import java.util.List;

import models.Category;
import models.ChannelInfo;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class GridActivityL extends AppCompatActivity {
    public ArrayList<ChannelInfo> channels = new ArrayList<>();
    public String categoryId;
    public String categoryName;
    /**
     * From the "pos_parent" extra; it stays 0 when the intent has no extras. It is passed
     * unchanged to ChannelAdapter2.
     */
    public int parentPosition;
    public ArrayList<Category> categories = new ArrayList<>();
    private RecyclerView gridRecyclerView;
    private RecyclerView.LayoutManager gridLayoutManager;
    private RecyclerView catRecyclerView;
    private RecyclerView.LayoutManager linearLayoutManager;
    private ChannelAdapter2 gridAdapter;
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
            parentPosition = extras.getInt("pos_parent");
            System.out.println("position parent=" + parentPosition);
            this.setTitle(categoryName);
        }
        adView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();

        // Start loading the ad in the background.
        adView.loadAd(adRequest);
        System.out.println("position parent=" + parentPosition);
        Retrofit.Builder builder = new Retrofit.Builder();
        IptvApiService apiService = RetrofitServiceFactory.createService(
                UrlBuilder.buildUrl(new StringBuilder(), "://", ":", "/", builder), IptvApiService.class);
        // Requests live streams for categoryId with SessionStore's values; a null categoryId is
        // sent as is.
        Call<List<ChannelInfo>> streamsCall = apiService.getLiveStreams(SessionStore.getUsername(), SessionStore.getPassword(), categoryId);
        streamsCall.enqueue(new Callback<List<ChannelInfo>>() {
            @Override
            public void onResponse(Call<List<ChannelInfo>> call, Response<List<ChannelInfo>> response) {
                if (response.isSuccessful()) {
                    System.out.println("getting grid response from:" + categoryId);
                    // A fresh list per response, so the grid and filterChannels-style search see
                    // only this response's channels.
                    channels = new ArrayList<>();
                    if (response.body().size() > 0) {
                        for (int i = 0; i < response.body().size(); i++) {
                            System.out.println(response.body().get(i).getName());
                            channels.add(response.body().get(i));
                        }
                        gridRecyclerView = findViewById(R.id.Grid_recyclerView);
                        gridRecyclerView.setHasFixedSize(false);

                        gridLayoutManager = new GridLayoutManager(GridActivityL.this, 4);
                        // The adapter receives the channel list, this activity, the constant 2 and
                        // parentPosition; only the list is used by this class afterwards.
                        gridAdapter = new ChannelAdapter2(channels, GridActivityL.this, 2, parentPosition);
                        gridRecyclerView.setLayoutManager(gridLayoutManager);
                        gridRecyclerView.setAdapter(gridAdapter);

                    } else
                        System.out.println("No movies");
                } else
                    System.out.println("Error link movies from cat");
            }

            @Override
            public void onFailure(Call<List<ChannelInfo>> call, Throwable t) {
            }
        });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Inflate menu resource file.
        getMenuInflater().inflate(R.menu.search_menu, menu);

        // Get the SearchView
        MenuItem menuItem = menu.findItem(R.id.actionSearch);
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
     * Case-insensitive substring match on channel names over the full list: "news" keeps "World
     * News" and "NEWS 24". An empty query restores every channel. No match shows a toast and
     * leaves the grid unchanged.
     */
    private void filterMovies(String newText) {
        ArrayList<ChannelInfo> filteredList = new ArrayList<>();
        for (ChannelInfo channel : channels) {
            if (channel.getName().toLowerCase().contains(newText.toLowerCase())) {
                filteredList.add(channel);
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
