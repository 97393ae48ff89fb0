package com.obtarix.roomiptv;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.obtarix.roomiptv.Adapters.ViewInflater;

import org.videolan.libvlc.MediaPlayer;

public class AudioTrackAdapter2 extends RecyclerView.Adapter<AudioTrackAdapter2.TrackViewHolder>
{
	public MediaPlayer.TrackDescription[] tracks = null;
	public OnTrackSelectedListener trackListener;
	private DialogFragment dialog;

	public interface OnTrackSelectedListener
	{
		// index is the adapter position of the selected track
		void onTrackSelected(String name, int id, int index);
	}

	public static class TrackViewHolder extends RecyclerView.ViewHolder {
		public TextView titleView;

		/**
		 * A click reads the listener, the track array and the dialog from the adapter the row is
		 * bound to, so a later setTracks or setTrackListener call reaches holders that already exist.
		 */
		public TrackViewHolder(@NonNull View itemView, OnTrackSelectedListener trackListener, MediaPlayer.TrackDescription[] tracks, DialogFragment dialog) {
			super(itemView);

			titleView = itemView.findViewById(R.id.tv_audio_track);
			titleView.setOnClickListener(v -> {
				AudioTrackAdapter2 adapter = (AudioTrackAdapter2) getBindingAdapter();
				onTrackClicked(adapter.tracks, adapter.trackListener, adapter.dialog, v);
			});
		}

		private void onTrackClicked(MediaPlayer.TrackDescription[] tracks, OnTrackSelectedListener trackListener, DialogFragment dialog, View unused)
		{
			// pos indexes the adapter's current tracks field.
			int pos = getAdapterPosition();

			// Any exception from the lookup, the listener or dismiss() is caught and printed, so it
			// never leaves the click handler.
			try
			{
				MediaPlayer.TrackDescription track = tracks[pos];
				trackListener.onTrackSelected(track.name, track.id, pos);
				dialog.dismiss();
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
	}

	@Override
	@NonNull
	public TrackViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
	{
		View view = ViewInflater
				.inflate(parent, R.layout.item_audio_track, parent, false);

		return new TrackViewHolder(view, trackListener, tracks, dialog);
	}

	@Override
	public void onBindViewHolder(@NonNull TrackViewHolder holder, int position)
	{
		try
		{
			// An exception here is ignored, and the row keeps whatever text it had before.
			holder.titleView.setText(tracks[position].name);
		}
		catch (Exception e)
		{
		}
	}

	@Override
	public int getItemCount()
	{
		// A null array counts as an empty list.
		return tracks == null ? 0 : tracks.length;
	}

	public void setTrackListener(OnTrackSelectedListener trackListener)
	{
		this.trackListener = trackListener;
	}

	public void setDialog(DialogFragment dialog)
	{
		this.dialog = dialog;
	}

	public void setTracks(MediaPlayer.TrackDescription[] tracks)
	{
		this.tracks = tracks;
	}
}
