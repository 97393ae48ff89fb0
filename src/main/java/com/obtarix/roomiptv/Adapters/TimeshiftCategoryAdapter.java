/*
 * Shows one horizontal row per category, holding only channels that offer timeshift. Each bind
 * requests the category's live streams and keeps up to ten whose timeshift value is "1", passing
 * them to TimeshiftAdapter. A row is collapsed when the category has channels but none of them
 * qualifies; an empty reply only logs. Rows use their own layout, and the holder looks up only the
 * title and the child list, so no count is shown. Categories and the latest request are static and
 * shared by every instance.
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
import com.obtarix.roomiptv.GridActivity;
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

public class TimeshiftCategoryAdapter extends RecyclerView.Adapter<TimeshiftCategoryAdapter.TimeshiftCategoryViewHolder> {

    public Context context;
    /**
     * Static; each constructor replaces it for all instances, and getCategories exposes it.
     */
    private static ArrayList<Category> categories = new ArrayList<>();
    /**
     * Refers to the timeshift channels kept from the last processed reply; each reply starts a new
     * list.
     */
    public static ArrayList<ChannelInfo> timeshiftChannels = new ArrayList<>();
    public static Call<List<ChannelInfo>> call;

    public TimeshiftCategoryAdapter(ArrayList<Category> categories, Context context) {
        this.categories = categories;
        this.context = context;
    }

    public static ArrayList getCategories() {
        return categories;
    }
    @NonNull
    @Override
    public TimeshiftCategoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Uses the separate timeshift row layout, not the layout of the other category rows.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.parent_recyclerview_t_items, parent, false);
        return new TimeshiftCategoryViewHolder((view));
    }

    @Override
    public void onBindViewHolder(@NonNull TimeshiftCategoryViewHolder holder, int position) {
        final Category category = categories.get(position);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        holder.childList.setLayoutManager(layoutManager);

        holder.titleView.setText(category.getName());

        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();

        IptvApiService iptvApiService = RetrofitServiceFactory.createService(
                UrlBuilder.buildUrl(new StringBuilder(), "://", ":", "/", retrofitBuilder), IptvApiService.class);
        // The request is not stored on the holder; only the static call refers to it, and the next
        // bind replaces that.
        call = iptvApiService.getLiveStreams(SessionStore.getUsername(),SessionStore.getPassword(),category.getId());
        call.enqueue(new Callback<List<ChannelInfo>>() {


            // A failed request is ignored and the row stays visible with just its title.
            @Override
            public void onFailure(Call<List<ChannelInfo>> call, Throwable t) {
            }

            @Override
            public void onResponse(Call<List<ChannelInfo>> call, Response<List<ChannelInfo>> response) {

                if (response.isSuccessful()) {
                    System.out.println("getting timeshift response from:" + category.getName());
                    // A new list per reply keeps the list given to an earlier row's
                    // TimeshiftAdapter unchanged.
                    timeshiftChannels = new ArrayList<>();
                    List<ChannelInfo> tChannels = response.body();
                    // An empty reply only logs, so the row stays visible with its title;
                    // collapsing happens only for a non-empty reply with no timeshift channel.
                    if (tChannels.size() > 0) {


                        // Keep at most 10 timeshift channels of the response
                        int maxItems = 10;
                        // Every item is checked until ten are kept, so timeshift channels after the
                        // tenth item still keep the row.
                        for (int j = 0; timeshiftChannels.size() < maxItems; j++) {
                            // With 30 channels where items 3, 15 and 22 are marked "1", the scan
                            // reaches j = 30 and breaks, keeping 3; if 12 of them qualify, it
                            // stops once 10 are kept.
                            if (j >= tChannels.size()) {
                                break; // Exit loop
                            }

                            ChannelInfo channelInfo = response.body().get(j);

                            System.out.println(channelInfo.getName());

                            // Only the exact string "1" counts; with the literal first, a null
                            // timeshift value is simply skipped.
                            if("1".equals(channelInfo.getTimeshift()))
                            {
                                timeshiftChannels.add(channelInfo);
                            }

                        }
                        // The row is hidden and given zero width and height so it takes no space.
                        // Nothing in the bind shows it again, and because each position has its
                        // own view type, this collapsed holder is only reused for the same
                        // category.
                        if(timeshiftChannels.isEmpty())
                        {
                            holder.itemView.setVisibility(View.GONE);  // Hide the item view
                            ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
                            params.height = 0;  // Set height to 0
                            params.width = 0;   // Set width to 0
                            holder.itemView.setLayoutParams(params);

                        }
                        else {
                            System.out.println("size response from:" + category.getName() + "=" + timeshiftChannels.size());

                        // Create and set the child adapter
                        RecyclerView.Adapter ChannelAdapter = new TimeshiftAdapter(timeshiftChannels, holder.childList.getContext());
                        holder.childList.setAdapter(ChannelAdapter);
                        ChannelAdapter.notifyDataSetChanged();


                        // Scroll to the first item
                        holder.childList.scrollToPosition(0);
                    }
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
        // Position as view type gives each row its own holder, which is also why a collapsed row
        // never hides a different category.
        return position;
    }

    public static class TimeshiftCategoryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView titleView, countView, moreButton;
        public RecyclerView childList;

        public TimeshiftCategoryViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.Movie_category);
            childList = itemView.findViewById(R.id.Child_RV);
        }

        @Override
        public void onClick(View view) {
            System.out.println("more view clicked");
            call.cancel();
            int pos = getAdapterPosition();
            Category selectedCat  = (Category) (TimeshiftCategoryAdapter.getCategories()).get(pos);
            System.out.println("more clicked from"+selectedCat.getName());
            Intent goToGrid = new Intent(view.getContext(), GridActivity.class);
            Bundle b = new Bundle();

            b.putString("category_id", selectedCat.getId());
            goToGrid.putExtras(b);
            view.getContext().startActivity(goToGrid);
        }

    }

}
