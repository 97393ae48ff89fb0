/*
 * Fetches the live category list for the stored session, shows it in a vertical list with a
 * fallback text view when there is nothing to show, and adds an options menu that opens a
 * full-screen or a search screen. newInstance packs two strings into the arguments bundle, and
 * onCreate reads them back and turns on the options menu. onCreateView builds the API service from
 * SessionStore, starts the request and returns the inflated view at once. The reply arrives later
 * in a callback that fills categories and wires the RecyclerView inside that view.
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

import com.obtarix.roomiptv.Adapters.ChannelCategoryAdapter;
import com.obtarix.roomiptv.Adapters.RetrofitServiceFactory;

import java.util.ArrayList;
import java.util.List;

import models.Category;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class LiveChannelsFragment extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String param1Value;
    private String param2Value;
    private RecyclerView recyclerView;
    public ArrayList<Category> categories = new ArrayList<>();
    private RecyclerView.LayoutManager layoutManager;
    private RecyclerView.Adapter adapter;

    public LiveChannelsFragment() {
        // Required empty public constructor
    }

    /**
     * Arguments go in a Bundle because the platform recreates fragments through the empty
     * constructor and restores only the arguments bundle.
     */
    public static LiveChannelsFragment newInstance(String param1, String param2) {
        LiveChannelsFragment fragment = new LiveChannelsFragment();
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
        // Without this call the host never calls onCreateOptionsMenu or onOptionsItemSelected on
        // this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.live, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_live, container, false);

        IptvApiService apiService;
        Retrofit.Builder retrofit = new Retrofit.Builder().baseUrl(SessionStore.protocol+"://"+SessionStore.host+":"+SessionStore.port+"/");
        apiService = RetrofitServiceFactory.createService(retrofit,IptvApiService.class);
        Call<List<Category>> categoriesCall = apiService.getLiveCategories(SessionStore.username,SessionStore.password);
        // On Android, Retrofit delivers this callback on the main thread after onCreateView has
        // returned, so the captured view can be changed inside it.
        categoriesCall.enqueue(new Callback<List<Category>>() {
            @Override
            public void onResponse(Call<List<Category>> call, Response<List<Category>> response) {
                if(response.isSuccessful()){
                    System.out.println("received response");
                    // An empty list shows no_channels with the text the layout gives it, while a
                    // non-empty one hides it.
                    if(response.body().size()>0) {
                        view.findViewById(R.id.no_channels).setVisibility(View.GONE);
                        // A recreated view fetches again, so the earlier categories are dropped.
                        categories.clear();
                        for(int i=0;i<response.body().size();i++){
                            System.out.println(response.body().get(i).getCategoryName());
                            categories.add(response.body().get(i));
                        }
                        recyclerView = view.findViewById(R.id.RV_live_fragment);
                        recyclerView.setHasFixedSize(true);
                        layoutManager = new LinearLayoutManager(getContext());

                        // The categories list filled above is handed to ChannelCategoryAdapter,
                        // and a new layout manager and adapter are made on every successful reply.
                        adapter = new ChannelCategoryAdapter(categories,getContext());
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
                    // A non-success status shows no_channels with the message below; a transport
                    // failure goes to onFailure and leaves the view as inflated.
                    System.out.println("Error link movies from cat");
                    view.findViewById(R.id.no_channels).setVisibility(View.VISIBLE);
                    ((TextView) view.findViewById(R.id.no_channels)).setText("No channels available for this playlist");
                }
            }
            @Override
            public void onFailure(Call<List<Category>> call, Throwable t) {

            }
        });
        return view;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intent intent;
        switch (item.getItemId()) {
            // Opens LiveHorizontalActivity with an empty category_id and both positions set to -2.
            case R.id.fullscreen:
                intent = new Intent(getContext(), LiveHorizontalActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("category_id","");
                bundle.putInt("pos_parent",-2);
                bundle.putInt("pos_child",-2);
                intent.putExtras(bundle);
                break;
            case R.id.mybutton:
                intent = new Intent(getContext(), GridSearchLActivity.class);
                break;
            // Any other item id returns false before an activity is started.
            default:
                return false;
        }
        startActivity(intent);
        // The two handled items also return false, which lets normal menu processing continue.
        return false;
    }
}
