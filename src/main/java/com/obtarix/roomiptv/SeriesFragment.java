/*
 * Shows the series categories of the current session in a vertical list, and offers a search menu
 * entry that opens GridSearchSActivity. Every view creation sends a fresh Retrofit request with
 * the SessionStore credentials. Its callback fills the shared categories list and wires the
 * RecyclerView found in that same view. An empty reply or an unsuccessful status shows the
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

import com.obtarix.roomiptv.Adapters.RetrofitServiceFactory;
import com.obtarix.roomiptv.Adapters.SeriesCategoryAdapter;
import com.obtarix.roomiptv.Adapters.UrlBuilder;

import java.util.ArrayList;
import java.util.List;

import models.Category;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class SeriesFragment extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private RecyclerView.LayoutManager seriesLayoutManager;
    private RecyclerView.Adapter seriesAdapter;
    private String firstArgument;
    private String secondArgument;
    private RecyclerView seriesRecycler;
    public ArrayList<Category> categories = new ArrayList<>();

    public static SeriesFragment newInstance(String param1, String param2) {
        SeriesFragment fragment = new SeriesFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * These static accessors take the fragment explicitly, and each setter returns the value it
     * stored.
     */
    public static RecyclerView getSeriesRecycler(SeriesFragment a){
        return a.seriesRecycler;
    }

    public static RecyclerView setSeriesRecycler(SeriesFragment a, RecyclerView s){
        return a.seriesRecycler = s;
    }

    public static RecyclerView.LayoutManager getSeriesLayoutManager(SeriesFragment a){
        return a.seriesLayoutManager;
    }
    public static RecyclerView.LayoutManager setSeriesLayoutManager(SeriesFragment a, RecyclerView.LayoutManager s){
        return a.seriesLayoutManager = s;
    }

    public static RecyclerView.Adapter getSeriesAdapter(SeriesFragment a){
        return a.seriesAdapter;
    }
    public static RecyclerView.Adapter setSeriesAdapter(SeriesFragment a, RecyclerView.Adapter s){
        return a.seriesAdapter = s;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            this.firstArgument = getArguments().getString(ARG_PARAM1);
            this.secondArgument = getArguments().getString(ARG_PARAM2);
        }
        // Without this call, onCreateOptionsMenu is not invoked for this fragment and the search
        // entry never appears.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Adds the items of the search menu resource to the host's menu.
        inflater.inflate(R.menu.search, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the mybutton item is handled here; any other item returns false so the host can
        // deal with it.
        if (item.getItemId() != R.id.mybutton) {
            return false;
        }
        System.out.println("button search series");
        startActivity(new Intent(getContext(), GridSearchSActivity.class));
        // False is returned even after opening the search screen, so other handlers still see the
        // selection.
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        System.out.println("series called");
        View view = inflater.inflate(R.layout.fragment_series, container, false);
        // A new service is built on every view creation; nothing is reused between fetches.
        Retrofit.Builder retrofit = new Retrofit.Builder();
        IptvApiService apiService = RetrofitServiceFactory.createService(UrlBuilder.buildUrl(new StringBuilder(), "://", ":", "/", retrofit), IptvApiService.class);
        Call<List<Category>> call = apiService.getSeriesCategories(SessionStore.getUsername(), SessionStore.getPassword());
        call.enqueue(new Callback<List<Category>>() {
            @Override
            public void onFailure(Call<List<Category>> call2, Throwable t) {
                // A network failure is only logged; the list and the no_channels text stay as they
                // were.
                System.out.println("failure calling" + t.getMessage());
            }

            @Override
            public void onResponse(Call<List<Category>> call2, Response<List<Category>> response) {
                if (response.isSuccessful()) {
                    System.out.println("received response");
                    // The callback uses the view captured in onCreateView, so it fills the view
                    // the request was made for, even if a newer one exists.
                    if (response.body().size() > 0) {
                        // A recreated view fetches again, so the earlier categories are dropped.
                        SeriesFragment.this.categories.clear();
                        for (int i = 0; i < response.body().size(); i++) {
                            System.out.println(response.body().get(i).getName());
                            SeriesFragment.this.categories.add(response.body().get(i));
                        }
                        // The recycler reference is set again on each response because a recreated
                        // view has its own RecyclerView.
                        SeriesFragment.setSeriesRecycler(SeriesFragment.this , view.findViewById(R.id.ParentS_recyclerView));
                        SeriesFragment.getSeriesRecycler(SeriesFragment.this).setHasFixedSize(true);
                        SeriesFragment.setSeriesLayoutManager(SeriesFragment.this, new LinearLayoutManager(SeriesFragment.this.getContext()));
                        SeriesFragment.setSeriesAdapter(SeriesFragment.this, new SeriesCategoryAdapter(SeriesFragment.this.categories, SeriesFragment.this.getContext()));
                        SeriesFragment.getSeriesRecycler(SeriesFragment.this).setLayoutManager(SeriesFragment.getSeriesLayoutManager(SeriesFragment.this));
                        SeriesFragment.getSeriesRecycler(SeriesFragment.this).setAdapter(SeriesFragment.getSeriesAdapter(SeriesFragment.this));
                        // notifyDataSetChanged and scrollToPosition(0) make the new list show from
                        // its first category.
                        SeriesFragment.getSeriesAdapter(SeriesFragment.this).notifyDataSetChanged();
                        SeriesFragment.getSeriesRecycler(SeriesFragment.this).scrollToPosition(0);
                        return;
                    }
                    System.out.println("No categories");
                    // An empty body keeps whatever text no_channels has in the layout, unlike the
                    // error path below, which sets its own message.
                    view.findViewById(R.id.no_channels).setVisibility(View.VISIBLE);
                    return;
                }
                System.out.println("Error link movies from cat");
                // The text then explains that no series exist for this playlist.
                view.findViewById(R.id.no_channels).setVisibility(View.VISIBLE);
                ((TextView) view.findViewById(R.id.no_channels)).setText("No series available for this playlist");
            }
        });

        return view;
    }
}
