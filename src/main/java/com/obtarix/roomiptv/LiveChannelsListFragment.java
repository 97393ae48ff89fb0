/*
 * Loads the live categories for the stored session and lists them through
 * TimeshiftCategoryAdapter, showing a fallback text only when the list is empty or the request
 * gets a non-success status. newInstance stores two strings in the arguments bundle, and onCreate
 * reads them back. onCreateView builds the API service from SessionStore, starts the request and
 * returns the inflated view at once. The list is filled later inside the Retrofit callback, which
 * reuses the fragment_live layout and its RV_live_fragment list.
 */
package com.obtarix.roomiptv;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obtarix.roomiptv.Adapters.RetrofitServiceFactory;
import com.obtarix.roomiptv.Adapters.TimeshiftCategoryAdapter;

import java.util.ArrayList;
import java.util.List;

import models.Category;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class LiveChannelsListFragment extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String param1Value;
    private String param2Value;
    private RecyclerView recyclerView;
    public ArrayList<Category> categories = new ArrayList<>();
    private RecyclerView.LayoutManager layoutManager;
    private RecyclerView.Adapter adapter;

    public LiveChannelsListFragment() {
        // Required empty public constructor
    }

    public static LiveChannelsListFragment newInstance(String param1, String param2) {
        LiveChannelsListFragment fragment = new LiveChannelsListFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is null when the fragment was made with the plain constructor rather than
        // newInstance, and both values then stay null.
        if (getArguments() != null) {
            param1Value = getArguments().getString(ARG_PARAM1);
            param2Value = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_live, container, false);

        IptvApiService apiService = RetrofitServiceFactory.createService(new Retrofit.Builder().baseUrl(SessionStore.protocol+"://"+SessionStore.host+":"+SessionStore.port+"/"),IptvApiService.class);
        Call<List<Category>> categoriesCall = apiService.getLiveCategories(SessionStore.username,SessionStore.password);
        categoriesCall.enqueue(new Callback<List<Category>>() {
            @Override
            public void onResponse(Call<List<Category>> call, Response<List<Category>> response) {
                if(response.isSuccessful()){
                    System.out.println("received response");
                    // A non-empty result leaves no_channels as the layout sets it; only the empty
                    // and error branches make it visible.
                    if(response.body().size()>0) {
                        // A recreated view fetches again, so the earlier categories are dropped.
                        categories.clear();
                        for(int i=0;i<response.body().size();i++){
                            System.out.println(response.body().get(i).getCategoryName());
                            categories.add(response.body().get(i));
                        }
                        // The list is looked up in the view captured from onCreateView, since the
                        // callback runs after that method has returned.
                        recyclerView = view.findViewById(R.id.RV_live_fragment);
                        recyclerView.setHasFixedSize(true);
                        layoutManager = new LinearLayoutManager(getContext());

                        // All categories in the reply go to TimeshiftCategoryAdapter without
                        // filtering, while TimeshiftFragment keeps only those with timeshift
                        // streams.
                        adapter = new TimeshiftCategoryAdapter ( categories,getContext());
                        recyclerView.setLayoutManager(layoutManager);
                        recyclerView.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                        recyclerView.scrollToPosition(0);
                    }
                    else{
                        System.out.println("No categories");
                        view.findViewById(R.id.no_channels).setVisibility(View.VISIBLE);
                    }
                }
                else {
                    // On a non-success status the fallback text is replaced with the timeshift
                    // message below; a transport failure goes to onFailure and changes nothing.
                    System.out.println("Error link movies from cat");
                    view.findViewById(R.id.no_channels).setVisibility(View.VISIBLE);
                    ((TextView) view.findViewById(R.id.no_channels)).setText("No timeshift available for this playlist");
                }
            }
            @Override
            public void onFailure(Call<List<Category>> call, Throwable t) {

            }
        });
        return view;
    }
}
