/*
 * Shows only the live categories that have at least one stream with timeshift enabled.
 * onCreateView fetches all live categories and then, for each one, enqueues a separate stream
 * request. Each stream reply counts the streams whose timeshift value is "1" and adds the category
 * when that count is above zero. The categories list is shared by the outer callback, every inner
 * callback and the adapter. The per-category requests start only after the category request
 * succeeds.
 */
package com.obtarix.roomiptv;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obtarix.roomiptv.Adapters.RetrofitServiceFactory;
import com.obtarix.roomiptv.Adapters.TimeshiftCategoryAdapter;

import java.util.ArrayList;
import java.util.List;

import models.Category;
import models.ChannelInfo;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class TimeshiftFragment extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String param1Value;
    private String param2Value;
    private RecyclerView recyclerView;
    public ArrayList<Category> categories = new ArrayList<>();
    private RecyclerView.LayoutManager layoutManager;
    private RecyclerView.Adapter adapter;

    public TimeshiftFragment() {
        // Required empty public constructor
    }

    public static TimeshiftFragment newInstance(String param1, String param2) {
        TimeshiftFragment fragment = new TimeshiftFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            param1Value = getArguments().getString(ARG_PARAM1);
            param2Value = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_timeshift, container, false);

        IptvApiService apiService = RetrofitServiceFactory.createService(new Retrofit.Builder().baseUrl(SessionStore.protocol+"://"+SessionStore.host+":"+SessionStore.port+"/"),IptvApiService.class);
        Call<List<Category>> categoriesCall = apiService.getLiveCategories(SessionStore.username,SessionStore.password);
        categoriesCall.enqueue(new Callback<List<Category>>() {
            @Override
            public void onResponse(Call<List<Category>> call, Response<List<Category>> response) {
                if(response.isSuccessful()){
                    System.out.println("received response timeshift");
                    if(response.body().size()>0) {
                        // With N categories this loop enqueues N stream requests before any of
                        // them is answered.
                        for(int i=0;i<response.body().size();i++){
                            System.out.println("received response timeshift 1");
                            System.out.println(response.body().get(i).getCategoryName());
                            // One request per category, all in flight at once. Replies can arrive
                            // in any order, so categories ends up in reply order, not in category
                            // order.
                            Call<List<ChannelInfo>> streamsCall = apiService.getLiveStreams(SessionStore.getUsername(),SessionStore.getPassword(),response.body().get(i).getCategoryId());
                            // index of the category this request belongs to
                            final int categoryIndex=i;
                            // The loop variable i changes on each pass and cannot be captured by
                            // the inner class, so categoryIndex keeps a fixed copy per request;
                            // the third request, for example, keeps 2.
                            streamsCall.enqueue(new Callback<List<ChannelInfo>>() {
                                @Override
                                public void onResponse(Call<List<ChannelInfo>> streamCall, Response<List<ChannelInfo>> streamResponse) {
                                    // A non-success status, an empty stream list or a failed
                                    // request adds nothing for that category.
                                    if(streamResponse.isSuccessful()){
                                        if(streamResponse.body().size()>0){
                                            int timeshiftCount=0;
                                            // Example: streams with timeshift values "1", "0" and
                                            // none give a count of 1, so the category is added;
                                            // with only "0" values the count is 0 and the category
                                            // is skipped.
                                            for(int k=0;k<streamResponse.body().size();k++){
                                                // Only the exact string "1" counts. Any other value,
                                                // or none, is skipped.
                                                if("1".equals(streamResponse.body().get(k).getTimeshift()))
                                                    timeshiftCount++;
                                            }
                                            if(timeshiftCount!=0) {
                                                System.out.println("found timeshift");
                                                // The category is read from the outer response
                                                // through categoryIndex, so each reply adds its own category
                                                // even though the loop has already finished.
                                                categories.add(response.body().get(categoryIndex));
                                                // Both callbacks run on the main thread, and this
                                                // one can only run after the outer onResponse has
                                                // returned, so adapter has already been set at this
                                                // point.
                                                adapter.notifyDataSetChanged();
                                            }
                                        }
                                        else
                                            System.out.println("No channels");
                                    }
                                    else {
                                        System.out.println("Error link movies from cat");
                                    }
                                }
                                @Override
                                public void onFailure(Call<List<ChannelInfo>> streamCall, Throwable t) {

                                }
                            });

                        }
                        // The RecyclerView is set up at once, before any stream reply, and each
                        // added category then triggers notifyDataSetChanged.
                        recyclerView = view.findViewById(R.id.RV_timeshift_fragment);
                        recyclerView.setHasFixedSize(true);
                        layoutManager = new LinearLayoutManager(getContext());

                        // The adapter gets the same categories list that the stream callbacks add
                        // to.
                        adapter = new TimeshiftCategoryAdapter(categories,getContext());
                        recyclerView.setLayoutManager(layoutManager);
                        recyclerView.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                        recyclerView.scrollToPosition(0);
                    }
                    else
                        System.out.println("No categories");
                }
                else {
                    // On a non-success status for the category request the code only prints; no
                    // stream requests are made and the list is never set up.
                    System.out.println("Error link movies from cat");
                }
            }
            // A failed category request likewise leaves the screen as inflated.
            @Override
            public void onFailure(Call<List<Category>> call, Throwable t) {

            }
        });
        return view;
    }

}
