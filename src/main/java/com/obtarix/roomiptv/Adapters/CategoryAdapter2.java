/*
 * Lists IPTV categories in a RecyclerView. When one is tapped, it fetches that category's live
 * channels from the server stored in SessionStore and shows them through a ChannelAdapter in the
 * activity's channel list. A tap stores the row in the static selectedIndex and rebinds every row,
 * so only that row gets the selected background. The reply fills the static selectedChannels list
 * and the positionByStreamId map, then uses selectedPosition to choose a channel to preselect: -1
 * means look up searchStreamId, -2 means none, and any other value is used as the index. A
 * one-time pre-draw listener clicks that channel once the new list is laid out.
 */
package com.obtarix.roomiptv.Adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obtarix.roomiptv.IptvApiService;
import com.obtarix.roomiptv.R;
import com.obtarix.roomiptv.SessionStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import models.Category;
import models.ChannelInfo;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.converter.gson.GsonConverterFactory;

public class CategoryAdapter2 extends RecyclerView.Adapter<CategoryAdapter2.CategoryViewHolder> {
    /**
     * Static, so getCategories and the click handler always read the list of the most recently
     * constructed adapter.
     */
    private static ArrayList<Category> categories;
    public HashMap<String, Integer> positionByStreamId = new HashMap<>();
    public int selectedPosition;
    public String searchStreamId;
    /**
     * Static and overwritten by each constructor; the channel list's layout manager is built from
     * it.
     */
    public static Context appContext;
    public RecyclerView recyclerView;
    /**
     * Static, so a tap in any adapter instance can see the previous request and cancel it.
     */
    public static Call<List<ChannelInfo>> channelsCall;
    public static ArrayList<ChannelInfo> channels;
    /**
     * Adapter position of the tapped category, -1 before any tap; onBindViewHolder compares each
     * row against it to choose its background.
     */
    public static int selectedIndex = -1;
    /**
     * Replaced by a fresh list on each successful channel reply, and that list is handed to the
     * new ChannelAdapter.
     */
    private static ArrayList<ChannelInfo>  selectedChannels=new ArrayList<>();
    /**
     * The context must be an Activity whose layout already contains recyclerViewChannel, because
     * it is cast and searched here.
     */
    public CategoryAdapter2(ArrayList<Category> categories,Context context,int selectedPosition) {
        this.categories = categories;
        this.appContext=context;
        this.selectedPosition=selectedPosition;
        recyclerView = ((Activity) context).findViewById(R.id.recyclerViewChannel);
    }
    /**
     * Meant for selectedPosition -1: the first category reply then preselects the channel whose
     * stream id equals searchStreamId.
     */
    public CategoryAdapter2(ArrayList<Category> categories,Context context,int selectedPosition,String searchStreamId) {
        this.categories = categories;
        this.appContext=context;
        this.selectedPosition=selectedPosition;
        System.out.println("from search stream_id="+searchStreamId);
        this.searchStreamId=searchStreamId;
        recyclerView = ((Activity) context).findViewById(R.id.recyclerViewChannel);
    }
    public static ArrayList getCategories() {
        return categories;
    }
    public static ArrayList getSelectedChannels() {
        return selectedChannels;
    }
    /**
     * Replaces the shared list and returns the new one.
     */
    public static ArrayList setSelectedChannels(ArrayList channels) {
        return  selectedChannels = channels;
    }
    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.category_item, parent, false);
        return new CategoryViewHolder(v);
    }

    @Override
    public void onBindViewHolder(CategoryViewHolder holder, int position) {

        Category category = categories.get(position);
        holder.categoryName.setText(category.getCategoryName());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                System.out.println("more view clicked");
                // Storing the index and then rebinding all rows moves the highlight: the old row
                // is redrawn unselected and this one selected.
                selectedIndex = position;
                notifyDataSetChanged();
                System.out.println("cat clicked");
                Category selectedCategory = (Category) getCategories().get(position);
                System.out.println("more clicked from" + selectedCategory.getCategoryName());


                // The base URL is rebuilt from SessionStore on every tap, so the current session's
                // protocol, host and port are used.
                retrofit2.Retrofit retrofitDynamic = new retrofit2.Retrofit.Builder()
                        .baseUrl(SessionStore.getProtocol() + "://" + SessionStore.getHost() + ":" + SessionStore.getPort() + "/")
                        .addConverterFactory(GsonConverterFactory.create())
                        .build();
                IptvApiService apiServiceDynamic = retrofitDynamic.create(IptvApiService.class);
                Call<List<ChannelInfo>> moreChannelsCall = apiServiceDynamic.getLiveStreams(SessionStore.getUsername(), SessionStore.getPassword(),selectedCategory.getCategoryId());
                // Only the latest tapped category's reply fills the channel list.
                if (channelsCall != null) {
                    channelsCall.cancel();
                }
                channelsCall = moreChannelsCall;
                moreChannelsCall.enqueue(new Callback<List<ChannelInfo>>() {
                    @Override
                    public void onResponse(Call<List<ChannelInfo>> call, Response<List<ChannelInfo>> response) {
                        if (response.isSuccessful()) {
                            // A new list for each reply, so channels from an earlier category are
                            // not carried over.
                            selectedChannels = new ArrayList<>();
                            if(response.body().size()>0){
                                for (int i=0;i<response.body().size();i++) {

                                    System.out.println(response.body().get(i).getName());
                                    getSelectedChannels().add(response.body().get(i));
                                    // Maps each stream id to its index in this reply; for example,
                                    // ids 11 and 42 map to 0 and 1.
                                    positionByStreamId.put(response.body().get(i).getStreamId(), i);
                                }
                                // In the search case with the map above, a searchStreamId of 42
                                // makes selectedPosition 1.
                                if(selectedPosition==-1){
                                    System.out.println(searchStreamId);
                                    // A stream id not among the channels selects nothing.
                                    Integer searchPosition = positionByStreamId.get(searchStreamId);
                                    selectedPosition = searchPosition != null ? searchPosition : -2;
                                }

                                // A new ChannelAdapter replaces the previous one each time, and
                                // its constructor resets the shared selected channel to -1.
                                LinearLayoutManager layoutManager = new LinearLayoutManager(appContext, LinearLayoutManager.VERTICAL, false);
                                ChannelAdapter channelAdapter = new ChannelAdapter(getSelectedChannels(), view.getContext());
                                recyclerView.setLayoutManager(layoutManager);
                                recyclerView.setAdapter(channelAdapter);
                                System.out.println("position when click on cat="+selectedPosition);
                                // Only a real index is scrolled to here; -1 cannot reach this
                                // check because the block above has already replaced it.
                                if(selectedPosition!=-1 && selectedPosition!=-2){
                                    recyclerView.getLayoutManager().scrollToPosition(selectedPosition);
                                }
                                // Once the list is laid out, select the wanted channel a single time
                                recyclerView.getViewTreeObserver().addOnPreDrawListener(
                                        new ViewTreeObserver.OnPreDrawListener() {
                                            @Override
                                            public boolean onPreDraw() {
                                                if(selectedPosition!=-2){
                                                    recyclerView.getLayoutManager().scrollToPosition(selectedPosition);
                                                    // Two clicks are needed. With no channel selected,
                                                    // the first click only selects this row; the second
                                                    // lands on the now-selected row and takes
                                                    // ChannelAdapter's second-tap path.
                                                    View firstChild = recyclerView.findViewHolderForAdapterPosition(selectedPosition).itemView;
                                                    firstChild.performClick();
                                                    recyclerView.findViewHolderForAdapterPosition(selectedPosition).itemView.performClick();
                                                    // -2 stops the selection from being repeated.
                                                    selectedPosition=-2;
                                                }
                                                // The listener is removed so it runs once.
                                                recyclerView.getViewTreeObserver().removeOnPreDrawListener(this);


                                                return true;
                                            }
                                        });

                            }
                            else{
                                System.out.println("No movies");
                            }
                        } else {
                            System.out.println("Error link movies from cat");
                        }
                    }

                    // A failed request leaves the current channel list and its adapter in place.
                    @Override
                    public void onFailure(Call<List<ChannelInfo>> call, Throwable t) {

                    }
                });
            }
        });
        System.out.println("recalled");
        // The selected row gets the first colour and every other row the second.
        holder.categoryName.setBackgroundColor(Color.parseColor(selectedIndex == position ? "#037AE3" : "#0F171E"));
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so RecyclerView never reuses one row's holder for
        // another position.
        return position;
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    public static class CategoryViewHolder extends RecyclerView.ViewHolder {
        public TextView categoryName;
        public RecyclerView nestedList;
        public TextView placeholderText;
        public TextView subtitleText;
        public CategoryViewHolder(View itemView) {
            super(itemView);
            categoryName = itemView.findViewById(R.id.textView_category);
        }
    }
}
