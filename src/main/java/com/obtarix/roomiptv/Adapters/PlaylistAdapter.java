/*
 * Lists saved playlist entries and, while binding each row, asks that entry's own server for
 * account details to fill in categories, expiry and status once the reply arrives. A tap copies
 * the chosen entry's address and credentials into SessionStore and then opens FragmentsActivity.
 * The entry list lives in a static field that every constructor call replaces, so the bind and
 * click code of any instance reads the list given to the newest adapter.
 */
package com.obtarix.roomiptv.Adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obtarix.roomiptv.FragmentsActivity;
import com.obtarix.roomiptv.IptvApiService;
import com.obtarix.roomiptv.R;
import com.obtarix.roomiptv.SessionStore;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class PlaylistAdapter extends RecyclerView.Adapter<PlaylistAdapter.PlaylistViewHolder> {

    public Context context;
    /**
     * Static, so it is shared by all instances; the click listener looks the entry up here again
     * at click time instead of keeping the one it was bound with.
     */
    public static ArrayList<models.PlaylistEntry> playlists;


    public PlaylistAdapter(ArrayList<models.PlaylistEntry> playlists, Context context){
        this.context = context;
        PlaylistAdapter.playlists = playlists;
    }



    @Override
    public PlaylistAdapter.PlaylistViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.playlist_item, parent,false);
        return new PlaylistViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PlaylistAdapter.PlaylistViewHolder holder, int position) {
        models.PlaylistEntry playlistEntry = playlists.get(position);


        holder.nameView.setText(playlistEntry.getName());
        holder.userView.setText(playlistEntry.getUsername());
        holder.passwordView.setText(playlistEntry.getPassword());

        System.out.println(playlistEntry.getProtocol() + "://" + playlistEntry.getHost() + ":" + playlistEntry.getPort() + "/");
        System.out.println(playlistEntry.getUsername());
        // A non-recyclable holder is not reused for another position, so the asynchronous reply
        // below writes into the row it was requested for and not into a view now showing a
        // different entry.
        holder.setIsRecyclable(false);

        // the API client points at this playlist's own server
        final Retrofit.Builder retrofitBuilder = new Retrofit.Builder().baseUrl(playlistEntry.getProtocol() + "://" + playlistEntry.getHost() + ":" + playlistEntry.getPort() + "/");
        // Retrofit rejects a base URL that does not end in a slash, which is why one is appended
        // after the port.
        final IptvApiService apiService = RetrofitServiceFactory.createService(retrofitBuilder, IptvApiService.class);
        // A fresh request is built and sent on every bind, so each rebind of a row repeats the
        // network call.
        Call<models.PlaylistInfoResponse> resultCall = apiService.getAccountInfo(playlistEntry.getUsername(), playlistEntry.getPassword());

        // The callback runs after onBindViewHolder has returned; Retrofit's Android default
        // delivers it on the main thread, so the views can be set directly.
        resultCall.enqueue(new Callback<models.PlaylistInfoResponse>() {
            @Override
            public void onResponse(Call<models.PlaylistInfoResponse> call, Response<models.PlaylistInfoResponse> response) {
                if (response.isSuccessful()) {
                    System.out.println("received response");
                    holder.categoriesView.setText(response.body().getInfo().getCategories());
                    // A null expiry is shown as "Unlimited" rather than as an empty label.
                    if(response.body().getInfo().getExpiry() == null){
                        holder.expiryView.setText("Unlimited");
                    }else{
                        holder.expiryView.setText(response.body().getInfo().getExpiry());
                    }
                    holder.statusView.setText(response.body().getInfo().getStatus());
                } else {
                    // Any non-2xx reply turns the categories label red and puts dashes in expiry
                    // and status.
                    System.out.println("No categories");
                    holder.categoriesView.setText("Error");
                    holder.categoriesView.setTextColor(Color.parseColor("#D32F2F"));
                    holder.expiryView.setText("-");
                    holder.statusView.setText("-");
                }
            }

            // On a network or parsing failure nothing is written, so the three account labels keep
            // whatever the layout shows.
            @Override
            public void onFailure(Call<models.PlaylistInfoResponse> call, Throwable t) {

            }
        });


                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The position is read when the tap happens, not captured at bind time, so
                        // it reflects any moves since the row was bound.
                        int currentPosition = holder.getAdapterPosition();

                        System.out.println("from here" );
                        System.out.println(currentPosition);
                        models.PlaylistEntry clickedPlaylist = playlists.get(currentPosition);
                        System.out.println(clickedPlaylist.getHost());

                        Intent intent = new Intent(v.getContext(), FragmentsActivity.class);
                        Bundle dataBundle = new Bundle();

                        // The playlist's address and account go to the SessionStore fields of the
                        // same names, which every panel request reads back.
                        SessionStore.setProtocol(clickedPlaylist.getProtocol());
                        SessionStore.setHost(clickedPlaylist.getHost());
                        SessionStore.setPort(clickedPlaylist.getPort());
                        SessionStore.setUsername(clickedPlaylist.getUsername());
                        SessionStore.setPassword(clickedPlaylist.getPassword());
                        // The SessionStore setters run before startActivity so the new screen
                        // finds the selected playlist already stored.
                        v.getContext().startActivity(intent);

                        // This rebinds every visible row, and each rebind sends its account
                        // request again.
                        notifyDataSetChanged();
                    }
                });






    }



    @Override
    public int getItemCount() {
        return playlists.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it changes whenever entries are inserted or reordered.
        System.out.println("position");
        System.out.println(position);
        return position;
    }


    /**
     * Looks up the six labels once when a row is inflated, so binding only has to set their text.
     */
    public static class PlaylistViewHolder extends RecyclerView.ViewHolder{
        public TextView nameView;
        public TextView userView;
        public TextView passwordView;
        public TextView categoriesView;
        public TextView expiryView;
        public TextView statusView;



        public String name;
        public String protocol;
        public String host;
        public String port;
        public String username;
        public String password;




        public PlaylistViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.textView_playlist_name);
            userView = itemView.findViewById(R.id.textView_playlist_user);
            passwordView = itemView.findViewById(R.id.textView_playlist_password);
            categoriesView = itemView.findViewById(R.id.textView18);
            expiryView = itemView.findViewById(R.id.textView20);
            statusView = itemView.findViewById(R.id.textView22);

        }


    }
}
