/*
 * Lists the EPG entries of one stream with decoded title and description and their start and end
 * times, and plays the tapped programme from the server's timeshift endpoint. The adapter's
 * streamId is copied into every holder at bind. The holder's onClick reads the tapped entry from
 * its binding adapter's list and builds the timeshift URL from the SessionStore values, the stream
 * id and the entry's times. It then passes that URL to PlayerActivityM.
 */
package com.obtarix.roomiptv.Adapters;

import android.content.Context;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obtarix.roomiptv.SessionStore;
import com.obtarix.roomiptv.PlayerActivityM;
import com.obtarix.roomiptv.R;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

public class EpgAdapter extends RecyclerView.Adapter<EpgAdapter.EpgViewHolder>{
    /**
     * Each adapter keeps its own list; the static holder's onClick reads it through the adapter
     * the row is bound to.
     */
    public ArrayList<models.EpgResponse.EpgEntry> epgList = new ArrayList<>();
    public Context context;
    /**
     * Stream id placed in the stream parameter of every timeshift URL built for this list.
     */
    public String streamId;


    public EpgAdapter(ArrayList<models.EpgResponse.EpgEntry> items, Context context,String streamId) {
        this.context = context;
        this.epgList = items;
        this.streamId=streamId;
        System.out.println("list added to recycler"+items.size());
    }

    /**
     * Replaces the list reference and redraws every row.
     */
    public void setItems(ArrayList<models.EpgResponse.EpgEntry> items){
        this.epgList=items;
        this.notifyDataSetChanged();
    }
    @Override
    public EpgViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;

        view = ViewInflater.inflate(parent, R.layout.epg_item, parent, false);
        return new EpgViewHolder(view);
    }
    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(EpgViewHolder h, int position) {

        // Get element from your dataset at this position and replace the
        // contents of the view with that element
        models.EpgResponse.EpgEntry m;

        m = epgList.get(position);
        // Title and description are Base64 text decoded as UTF-8; a malformed value makes the
        // decode throw.
        h.titleView.setText(new String(Base64.decode(m.getTitle(), Base64.DEFAULT), StandardCharsets.UTF_8));
        h.timeTextView.setText( m.getStartDateTime()+" "+m.getEndDateTime());
        h.descriptionView.setText(new String(Base64.decode(m.getDescription(), Base64.DEFAULT), StandardCharsets.UTF_8));
        // Duration is the difference of the two timestamps, for example 4600 − 1000 = 3600. Both
        // timestamps must parse as int, or parseInt throws.
        int duration = Integer.parseInt(m.getEndTimestamp())-Integer.parseInt(m.getStartTimestamp());
        // Each date-time must hold a space followed by a colon-separated time, or index [1]
        // throws; "D 20:30:00" yields date D, hour 20 and minute 30.
        String endDate = m.getEndDateTime().split(" ")[0];
        String endHour= m.getEndDateTime().split(" ")[1].split(":")[0];
        String endMin = m.getEndDateTime().split(" ")[1].split(":")[1];
        String startDate = m.getStartDateTime().split(" ")[0];
        String startHour= m.getStartDateTime().split(" ")[1].split(":")[0];
        String startMin = m.getStartDateTime().split(" ")[1].split(":")[1];
        String clickedUrl =SessionStore.getProtocol()+ "://" + SessionStore.getHost() + ":" + SessionStore.getPort() + "/streaming/timeshift.php?username=" + SessionStore.getUsername() + "&password=" + SessionStore.getPassword() + "&stream="+streamId+"&start=" + startDate + ":" + startHour + "-" + startMin + "&duration=" + duration;
        System.out.println("clicked url");
        // The holder's click builds the same URL with the stream id kept here.
        h.streamId = streamId;
    }
    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        return epgList.size();
    }
    public static class EpgViewHolder extends RecyclerView.ViewHolder implements  View.OnClickListener {

        public ImageView poster;
        public TextView titleView;
        public ProgressBar progressBar;
        public TextView extraView;
        public TextView timeView;

        public TextView timeTextView,descriptionView;

        public String startText,streamId;

        /**
         * Only the title, time and description views are looked up, so poster, progressBar,
         * extraView and timeView stay null.
         */
        public EpgViewHolder(View v) {
            super(v);
            // Define click listener for the ViewHolder's View
            titleView = v.findViewById(R.id.title_item);
            timeTextView=v.findViewById(R.id.time_item);
            descriptionView=v.findViewById(R.id.description_item);
            v.setOnClickListener(this);
        }
        @Override
        public void onClick(View view) {
            System.out.println("more view clicked");
            int i = getAdapterPosition();
            models.EpgResponse.EpgEntry m;
            // Read from the list of the adapter this row is bound to.
            m = ((EpgAdapter) getBindingAdapter()).epgList.get(i);
            int duration = Integer.parseInt(m.getEndTimestamp())-Integer.parseInt(m.getStartTimestamp());

            String startDate = m.getStartDateTime().split(" ")[0];
            String startHour= m.getStartDateTime().split(" ")[1].split(":")[0];
            String startMin = m.getStartDateTime().split(" ")[1].split(":")[1];
            // start is written as date:hour-minute (hour 20 and minute 30 give D:20-30), and
            // duration is the timestamp difference, 3600 in the example above.
            String clickedUrl =SessionStore.getProtocol()+ "://" + SessionStore.getHost() + ":" + SessionStore.getPort() + "/streaming/timeshift.php?username=" + SessionStore.getUsername() + "&password=" + SessionStore.getPassword() + "&stream="+streamId+"&start=" + startDate + ":" + startHour + "-" + startMin + "&duration=" + duration;
            System.out.println("clicked url");
            // The player is given no title, only the timeshift URL.
            PlayerActivityM.launchWithTitle(view.getContext(),null,clickedUrl);

        }
    }
}
