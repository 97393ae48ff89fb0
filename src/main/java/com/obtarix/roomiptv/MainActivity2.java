/*
 * Fetches VOD categories once when the activity is created and shows them in the
 * Parent_recyclerView list of activity_main through FeaturedCategoryAdapter. The Retrofit builder
 * comes from UrlBuilder.buildUrl, which is given an empty StringBuilder, the "://", ":" and "/"
 * separators and a new builder, and the service comes from RetrofitServiceFactory. All list setup
 * happens in the callback, once a non-empty reply arrives.
 */
package com.obtarix.roomiptv;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obtarix.roomiptv.Adapters.FeaturedCategoryAdapter;
import com.obtarix.roomiptv.Adapters.RetrofitServiceFactory;
import com.obtarix.roomiptv.Adapters.UrlBuilder;

import java.util.ArrayList;
import java.util.List;

import models.Category;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class MainActivity2 extends AppCompatActivity {
    private RecyclerView recyclerView;
    public ArrayList<Category> channels = new ArrayList<>();
    private RecyclerView.LayoutManager layoutManager;
    private RecyclerView.Adapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must run before the callback looks up Parent_recyclerView with
        // findViewById.
        setContentView(R.layout.activity_main);

        Retrofit.Builder retrofit = UrlBuilder.buildUrl(new StringBuilder(), "://", ":", "/", new Retrofit.Builder());
        IptvApiService apiService = RetrofitServiceFactory.createService(retrofit, IptvApiService.class);
        // Requests VOD categories rather than live ones, with the same username and password as
        // the fragments.
        Call<List<Category>> categoriesCall = apiService.getVodCategories(SessionStore.getUsername(), SessionStore.getPassword());
        categoriesCall.enqueue(new Callback<List<Category>>() {
            @Override
            public void onResponse(Call<List<Category>> call, Response<List<Category>> response) {
                // An empty list or a non-success status only prints to standard output, and
                // nothing on screen changes.
                if(response.isSuccessful()){
                    System.out.println("received response");
                    if(response.body().size()>0) {
                        // channels starts empty for each activity instance and this request is
                        // made once per onCreate, so one reply fills it.
                        for(int i=0;i<response.body().size();i++){
                            System.out.println(response.body().get(i).getCategoryName());
                            channels.add(response.body().get(i));
                        }
                        recyclerView = findViewById(R.id.Parent_recyclerView);
                        recyclerView.setHasFixedSize(true);
                        // MainActivity2.this is needed because a plain this inside the anonymous
                        // Callback is the callback, not a Context.
                        layoutManager = new LinearLayoutManager(MainActivity2.this);

                        adapter = new FeaturedCategoryAdapter(channels,MainActivity2.this);
                        recyclerView.setLayoutManager(layoutManager);
                        recyclerView.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                        recyclerView.scrollToPosition(0);
                    }
                    else
                        System.out.println("No categories");
                }
                else
                    System.out.println("Error link movies from cat");
            }
            @Override
            public void onFailure(Call<List<Category>> call, Throwable t) {

            }
        });
    }
}
