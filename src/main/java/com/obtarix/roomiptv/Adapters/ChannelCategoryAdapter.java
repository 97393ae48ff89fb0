/*
 * Shows one horizontal row per category. Binding a row sets its title, then asks the IPTV server
 * for that category's live streams. When a non-empty reply arrives, the row's count shows the full
 * total and its child list shows at most the first ten channels through ChannelAdapter2. The
 * category list and the latest request are static fields, so every instance shares them, and
 * getCategories returns whichever list the last constructor stored. Each holder also keeps its own
 * request, so its "more" button can cancel it before opening GridActivityL for that row's
 * category.
 */
package com.obtarix.roomiptv.Adapters;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obtarix.roomiptv.SessionStore;
import com.obtarix.roomiptv.GridActivityL;
import com.obtarix.roomiptv.IptvApiService;
import com.obtarix.roomiptv.R;

import java.util.ArrayList;
import java.util.List;

import models.Category;
import models.ChannelInfo;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class ChannelCategoryAdapter extends RecyclerView.Adapter<ChannelCategoryAdapter.ChannelCategoryViewHolder> {

    public Context context;
    /**
     * Static, so assigning it through this in the constructor replaces the list for every
     * instance; the "more" handler reads it back through getCategories to turn a row position into
     * a category.
     */
    private static ArrayList<Category> categories = new ArrayList<>();
    /**
     * Holds the channels of whichever reply was processed last; onResponse points it at a new list
     * each time.
     */
    public static ArrayList<ChannelInfo> channels = new ArrayList<>();
    /**
     * Overwritten by every bind, so it refers only to the most recently bound row's request;
     * cancelling per row goes through the holder's rowCall instead.
     */
    public static Call<List<ChannelInfo>> call;


    public ChannelCategoryAdapter(ArrayList<Category> categories, Context context) {
        this.categories = categories;
        this.context = context;
    }

    public static ArrayList getCategories() {
        return categories;
    }
    @NonNull
    @Override
    public ChannelCategoryAdapter.ChannelCategoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.parent_recyclerview_items, parent, false);
        return new ChannelCategoryAdapter.ChannelCategoryViewHolder((view));
    }

    @Override
    public void onBindViewHolder(@NonNull ChannelCategoryAdapter.ChannelCategoryViewHolder holder, int position) {
        final Category category = categories.get(position);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        holder.childList.setLayoutManager(layoutManager);

        holder.titleView.setText(category.getName());


        // This prints values from SessionStore to standard output on every bind.
        System.out.println(SessionStore.getProtocol()+"://"+SessionStore.getHost()+":"+SessionStore.getPort()+"/");
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();

        // A new service is built on every bind, so a row sends a fresh request each time it is
        // bound, not only the first time.
        IptvApiService iptvApiService = RetrofitServiceFactory.createService(
                UrlBuilder.buildUrl(new StringBuilder(), "://", ":", "/", retrofitBuilder), IptvApiService.class);
        call = iptvApiService.getLiveStreams(SessionStore.getUsername(),SessionStore.getPassword(),category.getId());
        // Stored on the holder before enqueueing, so the "more" button cancels this row's own
        // request even after later binds have replaced the static call.
        holder.rowCall = call;
          call.enqueue(new Callback<List<ChannelInfo>>() {


            // A failed request is ignored: the row keeps its title, and its count and child list
            // are not filled.
            @Override
            public void onFailure(Call<List<ChannelInfo>> call, Throwable t) {
            }

            @Override
            public void onResponse(Call<List<ChannelInfo>> call, Response<List<ChannelInfo>> response) {

                if (response.isSuccessful()) {
                    System.out.println("getting response from:" + category.getName());
                    // A new list is made for each reply rather than clearing the old one, so the
                    // list handed to an earlier row's child adapter is not changed by later
                    // replies.
                    channels = new ArrayList<>();
                    List<ChannelInfo> replyChannels = response.body();
                    if (replyChannels.size() > 0) {

                        // Update total items count
                        call = iptvApiService.getLiveStreams(SessionStore.getUsername(),SessionStore.getPassword(),category.getId());

                        // The count is the full size of the reply, not the number kept: a reply of
                        // 25 channels shows "25" while the row lists 10.
                        holder.countView.setText(""+replyChannels.size());

                        // Loop through at most the first 10 items of the response
                        int maxItems = 10;
                        // With 4 channels the loop breaks at j = 4 and keeps all 4; with 25 it
                        // stops at j = 10 and keeps items 0 to 9.
                        for (int j = 0; j < maxItems; j++) {
                            if (j >= replyChannels.size()) {
                                break; // Exit loop
                            }

                            ChannelInfo channelInfo = response.body().get(j);

                            System.out.println(channelInfo.getName());
                            channels.add(channelInfo);


                        }
                        System.out.println("size response from:" + category.getName()+"="+ channels.size());

                        // Create and set the child adapter
                        RecyclerView.Adapter childAdapter = new ChannelAdapter2(channels, holder.childList.getContext(),1,position);
                        holder.childList.setAdapter(childAdapter);
                        childAdapter.notifyDataSetChanged();



                        // Scroll to the first item
                        holder.childList.scrollToPosition(0);
                    } else {
                        // No channels in this category

                        System.out.println("No channels");
                    }

                } else {
                    System.out.println("Error link movies from cat");
                }
            }
        });



    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position as view type gives each row its own type, so RecyclerView only
        // reuses a holder for the same position and never moves one row's holder to another
        // category.
        return position;
    }

    public static class ChannelCategoryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView titleView, countView, moreButton;
        public RecyclerView childList;
        public Call<List<ChannelInfo>> rowCall;

        public ChannelCategoryViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.Movie_category);
            childList = itemView.findViewById(R.id.Child_RV);
            countView = itemView.findViewById(R.id.textView_nb_items);
            moreButton = itemView.findViewById(R.id.bView_more);

            // The holder is its own click listener, so the handler can use getAdapterPosition to
            // find the row that was clicked.
            moreButton.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            System.out.println("more view clicked");
            // This cancels the request this row was bound with.
            rowCall.cancel();
            int pos = getAdapterPosition();
            // pos indexes the same static list that onBindViewHolder reads, so the category
            // matches the clicked row's title.
            Category selectedCat  = (Category) (ChannelCategoryAdapter.getCategories()).get(pos);
            System.out.println("more clicked from"+selectedCat.getName());
            Intent goToGrid = new Intent(view.getContext(), GridActivityL.class);
            Bundle b = new Bundle();

            // GridActivityL receives the category id, its name and, under pos_parent, the row
            // position.
            b.putString("category_id", selectedCat.getId());
            b.putString("category_name", selectedCat.getName());
            b.putInt("pos_parent",pos);
            goToGrid.putExtras(b);
            view.getContext().startActivity(goToGrid);
        }

    }

}
