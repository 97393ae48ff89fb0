/*
 * Lists a libVLC player's audio tracks in a RecyclerView and reports a tap to a listener. The
 * caller supplies the tracks, the listener and the host dialog through the setters, and each view
 * holder captures those three values when it is created. Tapping a row passes that track's name,
 * id and row position to the listener and then dismisses the host dialog.
 */
package com.obtarix.roomiptv;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.obtarix.roomiptv.Adapters.ViewInflater;

import org.videolan.libvlc.MediaPlayer;

public class AudioTrackAdapter extends RecyclerView.Adapter<AudioTrackAdapter.TrackViewHolder> {

    public static class TrackViewHolder extends RecyclerView.ViewHolder {
        public TextView label;

        /**
         * The click handler uses the tracks array, listener and host passed in here, not the
         * adapter's fields. Setter calls made after a holder exists therefore do not reach that
         * holder.
         */
        public TrackViewHolder(@NonNull View itemView, OnTrackSelectedListener listener, MediaPlayer.TrackDescription[] tracks, DialogFragment host) {
            super(itemView);
            label = itemView.findViewById(R.id.tv_audio_track);
            label.setOnClickListener(v -> onTrackClicked(tracks, listener, host, v));
        }

        private void onTrackClicked(MediaPlayer.TrackDescription[] tracks, OnTrackSelectedListener listener, DialogFragment host, View v) {
            int position = getAdapterPosition();
            MediaPlayer.TrackDescription track = tracks[position];
            try {
                // If the listener throws, the stack trace is printed and dismiss is skipped, so
                // the dialog stays open.
                listener.onTrackSelected(track.name, track.id, position);
                host.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public interface OnTrackSelectedListener {
        void onTrackSelected(String trackName, int audioTrackId, int position);
    }

    public void setListener(OnTrackSelectedListener listener) {
        this.listener = listener;
    }

    public void setHost(DialogFragment host) {
        this.host = host;
    }

    private DialogFragment host;
    public OnTrackSelectedListener listener;

    public void setTracks(MediaPlayer.TrackDescription[] tracks) {
        this.tracks = tracks;
    }

    public MediaPlayer.TrackDescription[] tracks;

    @NonNull
    @Override
    public TrackViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = ViewInflater.inflate(parent, R.layout.item_audio_track, parent, false);
        return new TrackViewHolder(view, listener, tracks, host);
    }

    @Override
    public void onBindViewHolder(@NonNull TrackViewHolder holder, int position) {
        try {
            // An index or null failure here is swallowed and leaves the row's label as it was.
            String name = this.tracks[position].name;
            holder.label.setText(name);
        } catch (Exception e) {
            // Do nothing
        }
    }

    @Override
    public int getItemCount() {
        // A null tracks array shows an empty list instead of failing.
        return tracks == null ? 0 : tracks.length;
    }
}
