/*
 * Shows saved playlist entries as rows of name, username and password, using the same row layout
 * as the main playlist list but with no network lookup. Binding also copies each entry's name,
 * address and credentials into the holder's fields, and a tap on a row only prints the row's
 * layout position. The entry list is a static field that each constructor call replaces.
 */
package com.obtarix.roomiptv.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obtarix.roomiptv.R;

import java.util.ArrayList;

public class PlaylistDetailAdapter extends RecyclerView.Adapter<PlaylistDetailAdapter.PlaylistDetailViewHolder> {

    public Context context;
    /**
     * Shared by every instance, so constructing a second adapter changes what all of them bind and
     * count.
     */
    public static ArrayList<models.PlaylistEntry> playlists;


    public PlaylistDetailAdapter(ArrayList<models.PlaylistEntry> playlists, Context context){
        this.context = context;
        PlaylistDetailAdapter.playlists = playlists;
    }


    @Override
    public PlaylistDetailAdapter.PlaylistDetailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.playlist_item, parent,false);
        return new PlaylistDetailViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PlaylistDetailAdapter.PlaylistDetailViewHolder holder, int position) {
        models.PlaylistEntry playlistEntry = playlists.get(position);

        // These holder fields are overwritten on each bind, so they always describe the entry the
        // row currently displays.
        holder.name = playlistEntry.getName();
        holder.protocol = playlistEntry.getProtocol();
        holder.host = playlistEntry.getHost();
        holder.port = playlistEntry.getPort();
        holder.username = playlistEntry.getUsername();
        holder.password = playlistEntry.getPassword();

        holder.nameView.setText(playlistEntry.getName());
        holder.userView.setText(playlistEntry.getUsername());
        holder.passwordView.setText(playlistEntry.getPassword());



    }



    @Override
    public int getItemCount() {
        return playlists.size();
    }

    @Override
    public long getItemId(int position) {
        System.out.println("position");
        System.out.println(position);
        return position;
    }


    public static class PlaylistDetailViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        public TextView nameView;
        public TextView userView;
        public TextView passwordView;

        public String name;
        public String protocol;
        public String host;
        public String port;
        public String username;
        public String password;




        public PlaylistDetailViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.textView_playlist_name);
            userView = itemView.findViewById(R.id.textView_playlist_user);
            passwordView = itemView.findViewById(R.id.textView_playlist_password);

            // The holder listens to its own row view, and the listener is registered once at
            // inflation, so it survives rebinding to other positions.
            itemView.setOnClickListener(this);


        }

        @Override
        public void onClick(View v) {

            // Layout position is where the row sits on screen right now, which can differ from the
            // adapter position while an update is still pending.
            int pos = getLayoutPosition();

            new PlaylistDetailViewHolder(v);



            System.out.println(pos);


        }
    }


}
