/*
 * Shows the VOD categories of the current session's panel account as a vertical list whose rows
 * FeaturedCategoryAdapter builds, and adds a search entry to the menu. Each time the view is made,
 * a Retrofit service is built and the category request is sent asynchronously with the credentials
 * held in SessionStore. A successful reply fills the fragment's categories list and wires the
 * RecyclerView inside the same view that sent the request. A refused or empty reply reveals the
 * no_channels text instead.
 */
package com.obtarix.roomiptv;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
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

/**
 * Fragment listing VOD categories, each with its films, with a menu item that opens
 * GridSearchActivity.
 */
public class MovieListFragment extends Fragment {
    /**
     * The list lives as long as the fragment, not its view. Every successful reply appends to it,
     * and the adapter shows this very list.
     */
    public ArrayList<Category> categories = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call the framework never calls onCreateOptionsMenu or onOptionsItemSelected
        // for this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.search, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Items other than the search button return false, so the activity or other fragments can
        // handle them.
        if (item.getItemId() != R.id.mybutton) {
            return false;
        }
        startActivity(new Intent(getContext(), GridSearchActivity.class));
        // Returns false even after starting the search screen, so the framework keeps offering the
        // item to other handlers.
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_series, container, false);
        // The service and its base URL are rebuilt on every view creation. UrlBuilder assembles
        // the address from the given separators and a fresh Retrofit builder.
        IptvApiService apiService = RetrofitServiceFactory.createService(UrlBuilder.buildUrl(new StringBuilder(), "://", ":", "/", new Retrofit.Builder()), IptvApiService.class);
        // Credentials are read from SessionStore at this moment, so switching playlists later does
        // not change a request already sent.
        Call<List<Category>> call = apiService.getVodCategories(SessionStore.getUsername(), SessionStore.getPassword());
        // enqueue returns at once. Retrofit on Android delivers both callbacks on the main thread,
        // where touching views is allowed.
        call.enqueue(new Callback<List<Category>>() {
            @Override
            public void onFailure(Call<List<Category>> call2, Throwable t) {
                // A transport failure only prints to standard output; the view stays as inflated
                // and shows no message.
                System.out.println("failure calling" + t.getMessage());
            }

            @Override
            public void onResponse(Call<List<Category>> call2, Response<List<Category>> response) {
                TextView noMovies = view.findViewById(R.id.no_channels);
                // Only a successful reply with at least one category builds the list. The
                // RecyclerView is looked up in the captured view, so a reply meant for an older
                // view writes into that older view.
                if (response.isSuccessful() && response.body().size() > 0) {
                    categories.addAll(response.body());
                    RecyclerView recyclerView = view.findViewById(R.id.ParentS_recyclerView);
                    // The list's own size does not depend on its contents, so RecyclerView can
                    // skip relaying out itself when items change.
                    recyclerView.setHasFixedSize(true);
                    recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                    recyclerView.setAdapter(new FeaturedCategoryAdapter(categories, getContext()));
                    return;
                }
                // A successful but empty reply shows no_channels with whatever text the layout
                // gives it. Only a refused reply, as with a wrong password, gets the movies
                // message.
                noMovies.setVisibility(View.VISIBLE);
                if (!response.isSuccessful()) {
                    noMovies.setText("No movies available for this playlist");
                }
            }
        });
        return view;
    }
}
