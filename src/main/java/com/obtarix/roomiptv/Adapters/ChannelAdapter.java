/*
 * Shows a category's channels, fetches a short EPG for each row to display the current programme
 * and its progress, and drives selection and playback on taps. Taps follow a two-step flow keyed
 * on the static selectedChannel. The first tap on a row highlights it and fills the activity's
 * guide panels from a fresh EPG request. A second tap on the same row shows the bottom bar for
 * three seconds, hides the navigation panel and opens the stream in VlcPlayer. Both EPG paths pick
 * the listing whose start and end timestamps enclose the current time and turn the elapsed share
 * into a 0–100 progress value. PlayerTask, kept as a single cached instance by getPlayer, plays a
 * URL with LibVLC into the activity's video_layout2 view.
 */
package com.obtarix.roomiptv.Adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.CountDownTimer;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.obtarix.roomiptv.IptvApiService;
import com.obtarix.roomiptv.R;
import com.obtarix.roomiptv.SessionStore;
import com.obtarix.roomiptv.VlcPlayer;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import models.ChannelInfo;
import models.EpgResponse;
import org.videolan.libvlc.LibVLC;
import org.videolan.libvlc.Media;
import org.videolan.libvlc.MediaPlayer;
import org.videolan.libvlc.util.VLCVideoLayout;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Adapter over channelList. onBindViewHolder wires up both the per-row EPG request and the tap
 * handler, and PlayerTask writes into this adapter's LibVLC and MediaPlayer fields.
 */
public class ChannelAdapter extends RecyclerView.Adapter<ChannelAdapter.ChannelViewHolder> {
    public PlayerTask player;
    private static final boolean autoPlay = true;
    private static final boolean debugEpg = false;

    public static WebView webView;
    /**
     * Static cache filled by getPlayer. Because PlayerTask is an inner class, the cached task
     * stays tied to the adapter that first created it, and its run and stop use that adapter's
     * libVlc and mediaPlayerInstance fields.
     */
    public static PlayerTask playerInstance;
    public Context viewContext;
    public ImageView channelImage;
    /**
     * Static, so the constructor's assignment replaces the list for every instance; getItemCount
     * and the tap handler both read it.
     */
    public static ArrayList<ChannelInfo> channelList = new ArrayList<>();
    public Context context;
    public VLCVideoLayout videoLayout;
    public VLCVideoLayout videoLayoutSecondary;
    public LibVLC libVlc = null;
    public MediaPlayer mediaPlayerInstance = null;
    public LibVLC libVlcUnused;
    public MediaPlayer mediaPlayer;
    /**
     * Adapter position of the highlighted channel, -1 for none. It is static and reset by each
     * constructor, so a freshly built list starts with no selection and its first tap only
     * selects.
     */
    public static int selectedChannel = -1;
    public TextView firstDescription;
    public TextView firstTime;
    public TextView firstTitle;
    public TextView secondTime;
    public TextView secondTitle;
    public TextView thirdTime;
    public TextView thirdTitle;

    public TextView bottomFirstTime;
    public TextView bottomFirstTitle;
    public TextView bottomSecondTime;
    public TextView bottomSecondTitle;
    public TextView bottomTitleView;
    public ProgressBar progressBar;
    public ProgressBar bottomProgress;


    public ChannelAdapter(ArrayList<ChannelInfo> channelList,Context context) {
        this.context=context;
        this.channelList = channelList; // Store the passed channel list
        selectedChannel=-1;
        System.out.println("list added to recycler"+channelList.size());
    }
    /**
     * Swaps the list and rebinds every row, which also sends a new EPG request for each row that
     * gets bound.
     */
    public void updateChannels(ArrayList<ChannelInfo> newChannels) {
        this.channelList = newChannels; // Update the stored list
        notifyDataSetChanged(); // Refresh the adapter's view with new data
    }
    /**
     * Besides its views, each holder keeps the row's icon URL, stream id and stream URL, which the
     * tap handler reads.
     */
    public static class ChannelViewHolder extends RecyclerView.ViewHolder {
        public ConstraintLayout channelLayout;
        public ImageView logo;
        public TextView channelName;
        public TextView channelNumber;
        public ProgressBar epgProgress;
        public TextView epgInfoText;
        public TextView epgTimeText;
        public String imageUrl;
        public String streamId;
        public String streamUrl;

        public ChannelViewHolder(View itemView) {
            super(itemView);
            channelLayout = itemView.findViewById(R.id.CL11);
            logo = itemView.findViewById(R.id.imageView4);
            channelName = itemView.findViewById(R.id.textView12);
            channelNumber = itemView.findViewById(R.id.textView11);
            epgProgress = itemView.findViewById(R.id.progressBar2);
            epgInfoText = itemView.findViewById(R.id.epgInfoText);
            epgTimeText = itemView.findViewById(R.id.epgTimeText);
            // Marking the text views selected lets long names and programme titles scroll as a
            // marquee if the layout enables marquee ellipsizing.
            channelName.setSelected(true);
            epgInfoText.setSelected(true);

        }
    }
    @Override
    public ChannelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.channel_layout, parent, false);
        return new ChannelViewHolder(v);
    }
    @Override
    public void onBindViewHolder(ChannelViewHolder holder, int position) {

        ChannelInfo channel = channelList.get(position);
        holder.imageUrl=channel.getStreamIcon();
        holder.streamId=channel.getStreamId();
        // Stored on the holder with a trailing slash; the playback URL built on a second tap is
        // assembled separately, without it.
        holder.streamUrl=SessionStore.getProtocol() + "://" + SessionStore.getHost() + ":" + SessionStore.getPort() + "/" + SessionStore.getUsername() + "/" + SessionStore.getPassword() + "/"+holder.streamId+"/";

        holder.channelNumber.setText(String.valueOf(position + 1));
        // With an empty icon URL, the logo view keeps whatever it already shows.
        if(!channel.getStreamIcon().isEmpty()){
            Picasso.get().load(channel.getStreamIcon()).into(holder.logo);
        }
        holder.channelName.setText(channel.getName());


        // One EPG request per bind; the reply writes straight into this holder's views.
        retrofit2.Retrofit retrofitDynamic = new retrofit2.Retrofit.Builder()
                .baseUrl(SessionStore.getProtocol() + "://" + SessionStore.getHost() + ":" + SessionStore.getPort() + "/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        IptvApiService apiServiceDynamic = retrofitDynamic.create(IptvApiService.class);

        Call<EpgResponse> call = apiServiceDynamic.getShortEpg(SessionStore.getUsername(), SessionStore.getPassword(), channel.getStreamId());
        call.enqueue(new Callback<EpgResponse>() {
            @Override
            public void onResponse(Call<EpgResponse> call, Response<EpgResponse> response) {
                if (response.isSuccessful()) {

                    System.out.println("received response EPG");
                    // The bar is made visible before the scan, so it is shown even when no listing
                    // covers the current time.
                    if (response.body().getEpgListings().size() > 0) {
                        holder.epgProgress.setVisibility(View.VISIBLE);
                        // Get the current timestamp in seconds (UTC)
                        Long tsLong = System.currentTimeMillis() / 1000;
                        // Listings are scanned in order, and one matches when the current time
                        // lies between its start and end inclusive. If several match, the last
                        // one's values stay on screen.
                        for(int i=0;i<response.body().getEpgListings().size();i++){
                            Long start=Long.valueOf(response.body().getEpgListings().get(i).getStartTimestamp());
                            Long end=Long.valueOf(response.body().getEpgListings().get(i).getEndTimestamp());
                            if((tsLong>=Long.valueOf(response.body().getEpgListings().get(i).getStartTimestamp()) && (tsLong<=Long.valueOf(response.body().getEpgListings().get(i).getEndTimestamp())))){
                                // Decode the Base64 string to get the original string
                                String decodedString = new String(android.util.Base64.decode(response.body().getEpgListings().get(i).getTitle(), android.util.Base64.DEFAULT), StandardCharsets.UTF_8);
                                holder.epgInfoText.setText(decodedString);
                                // The row shows the full start and end texts, unlike the panels,
                                // which keep only the part after the first space.
                                holder.epgTimeText.setText(response.body().getEpgListings().get(i).getStartTimeText()+" "+response.body().getEpgListings().get(i).getEndTimeText());
                                System.out.println("pourcentage=");
                                System.out.println("tsLong="+tsLong);
                                System.out.println("start="+start);
                                System.out.println("end="+end);
                                System.out.println("tsLong2="+(tsLong-start));
                                System.out.println("start2="+(end-start));
                                Long longRatio=((tsLong-start)/(end-start));
                                // Float division gives the fraction. For example, with start 1000,
                                // end 4600 and now 2800, 1800 / 3600 = 0.5, so the bar shows 50.
                                float elapsed=Float.valueOf(tsLong-start);
                                float span=Float.valueOf(end-start);
                                float ratio = 0;
                                span=Float.valueOf(end-start);
                                ratio=elapsed/span;
                                System.out.println("end2="+longRatio);
                                System.out.println("end3="+ratio);
                                System.out.println((ratio)*100);
                                // The cast to int drops the fraction; for example, a ratio of
                                // 0.537 gives 53.
                                holder.epgProgress.setProgress((int) ((ratio)*100));
                            }
                        }
                    }
                    else {
                        // An empty guide hides the bar and clears both texts, so the row shows no
                        // programme.
                        holder.epgProgress.setVisibility(View.GONE);
                        holder.epgInfoText.setText("");
                        holder.epgTimeText.setText("");
                        holder.epgProgress.setProgress(0 );
                        System.out.println("No categories");
                    }
                } else {
                    System.out.println("Error link movies from cat");
                }

            }

            // A failed EPG request leaves the row's guide views unchanged.
            @Override
            public void onFailure(Call<EpgResponse> call, Throwable t) {

            }
        });
        // Marking the holder non-recyclable keeps it bound to this row, so the asynchronous EPG
        // reply cannot land in a holder later reused for another channel.
        holder.setIsRecyclable(false);





        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                System.out.println("more view clicked");
                // Captures the bound position for the EPG request made later in this handler.
                int boundPosition=position;
                // The bottom bar's title copies the text shown in this row's name view.
                bottomTitleView=view.getRootView().findViewById(R.id.textView26);
                TextView textView = view.findViewById(R.id.textView12);
                bottomTitleView.setText(textView.getText());
                ImageView bottomImage = holder.itemView.getRootView().findViewById(R.id.imageViewBottom);
                if(!holder.imageUrl.isEmpty()){
                    Picasso.get().load(holder.imageUrl).into(bottomImage);
                }
                ChannelViewHolder previousChannel=null;
                RecyclerView recyclerView = holder.itemView.getRootView().findViewById(R.id.recyclerViewChannel);
                // Looks up the holder for the currently selected position. When none is found,
                // both branches below are skipped, so the tap only selects.
                previousChannel = (ChannelViewHolder) recyclerView.findViewHolderForAdapterPosition(selectedChannel);
                if(previousChannel!=null){

                    // A second tap on the selected channel starts playback and shows the bottom bar briefly
                    if(selectedChannel==position)
                    {
                        // Shows the bottom bar; the timer below hides it again.
                        holder.itemView.getRootView().findViewById(R.id.CL_bottom).setVisibility(View.VISIBLE);
                        // Hides the bottom bar 3000 ms after it is shown; onTick runs about once
                        // per second and only logs.
                        CountDownTimer countDownTimer = new CountDownTimer(3000, 1000) {
                            public void onTick(long millisUntilFinished) {
                                System.out.println("seconds remaining: " + millisUntilFinished / 1000);
                            }
                            public void onFinish() {
                                // Task to perform after the timer finishes
                                System.out.println("done!");
                                holder.itemView.getRootView().findViewById(R.id.CL_bottom).setVisibility(View.GONE);

                            }
                        }.start();
                        // The navigation panel is hidden here, and this adapter never shows it
                        // again.
                        holder.itemView.getRootView().findViewById(R.id.CL_nav).setVisibility(View.GONE);
                        String videoURL =  SessionStore.getProtocol() + "://" + SessionStore.getHost() + ":" + SessionStore.getPort() + "/" + SessionStore.getUsername() + "/" + SessionStore.getPassword() + "/"+holder.streamId;
                        System.out.println(videoURL);
                        // Playback is handed to VlcPlayer with this adapter's context and the URL;
                        // the object is kept only in this local variable.
                        VlcPlayer vlc = new VlcPlayer(context,videoURL);



                    }
                    else{
                        // Moving to a different channel restores the previous row's unselected
                        // colour.
                        previousChannel.channelLayout.setBackgroundColor(Color.parseColor("#4C4852" ));
                    }
                }
                // Set after the checks above, so those checks compare against the channel that was
                // selected before this tap.
                selectedChannel=position;
                // The tapped row takes the selected colour on both first and second taps.
                holder.channelLayout.setBackgroundColor(Color.parseColor("#037AE3" ));

                retrofit2.Retrofit retrofitDynamic = new retrofit2.Retrofit.Builder()
                        .baseUrl(SessionStore.getProtocol() + "://" + SessionStore.getHost() + ":" + SessionStore.getPort() + "/")
                        .addConverterFactory(GsonConverterFactory.create())
                        .build();
                IptvApiService apiServiceDynamic = retrofitDynamic.create(IptvApiService.class);

                // Reads the static channelList at the captured position to get the stream id for
                // the panel guide.
                Call<EpgResponse> call = apiServiceDynamic.getShortEpg(SessionStore.getUsername(), SessionStore.getPassword(), channelList.get(boundPosition).getStreamId());


                call.enqueue(new Callback<EpgResponse>() {
                    @Override
                    public void onResponse(Call<EpgResponse> call, Response<EpgResponse> response) {
                        if (response.isSuccessful()) {
                            // The panel views are looked up from the root view on each response
                            // and stored in fields; the branch for an unsuccessful response looks
                            // up the two progress bars it hides.
                            bottomFirstTime=view.getRootView().findViewById(R.id.FirstTimeBottom);
                            bottomFirstTitle=view.getRootView().findViewById(R.id.FirstTitleBottom);
                            bottomSecondTime=view.getRootView().findViewById(R.id.SecondTimeBottom);
                            bottomSecondTitle=view.getRootView().findViewById(R.id.SecondTitleBottom);
                            bottomProgress=view.getRootView().findViewById(R.id.progressBar3);
                            progressBar=view.getRootView().findViewById(R.id.progressBar);

                            firstDescription=view.getRootView().findViewById(R.id.FirstDescription);
                            firstTime=view.getRootView().findViewById(R.id.FirstTime);
                            firstTitle=view.getRootView().findViewById(R.id.FirstTitle);
                            secondTime=view.getRootView().findViewById(R.id.SecondTime);
                            secondTitle=view.getRootView().findViewById(R.id.SecondTitle);
                            thirdTime=view.getRootView().findViewById(R.id.ThirdTime);
                            thirdTitle=view.getRootView().findViewById(R.id.ThirdTitle);
                            System.out.println("received response EPG");
                            // The panels show only this channel's guide: cleared before filling.
                            for (TextView panelText : new TextView[]{bottomFirstTime, bottomFirstTitle, bottomSecondTime, bottomSecondTitle,
                                    firstDescription, firstTime, firstTitle, secondTime, secondTitle, thirdTime, thirdTitle}) {
                                panelText.setText("");
                            }
                            // Both progress bars stay hidden unless a current listing is found
                            // below.
                            bottomProgress.setVisibility(View.GONE);
                            progressBar.setVisibility(View.GONE);
                            // With empty listings, the panels stay cleared and the bars stay
                            // hidden.
                            if (response.body().getEpgListings().size() > 0) {
                                // Get the current timestamp in seconds (UTC)
                                Long tsLong = System.currentTimeMillis() / 1000;
                                for(int i=0;i<response.body().getEpgListings().size();i++){
                                    Long start=Long.valueOf(response.body().getEpgListings().get(i).getStartTimestamp());
                                    Long end=Long.valueOf(response.body().getEpgListings().get(i).getEndTimestamp());
                                    // Same matching rule as the row's EPG: start and end
                                    // inclusive, and the last match wins.
                                    if((tsLong>=Long.valueOf(response.body().getEpgListings().get(i).getStartTimestamp()) && (tsLong<=Long.valueOf(response.body().getEpgListings().get(i).getEndTimestamp())))){

                                        String decodedString = new String(Base64.decode(response.body().getEpgListings().get(i).getTitle(), Base64.DEFAULT), StandardCharsets.UTF_8);
                                        firstTitle.setText(decodedString);
                                        // Keeps only the part after the first space of each time
                                        // text; for example, "X 20:00" becomes "20:00".
                                        firstTime.setText(response.body().getEpgListings().get(i).getStartTimeText().split(" ")[1]+" "+response.body().getEpgListings().get(i).getEndTimeText().split(" ")[1]);


                                        bottomFirstTitle.setText(decodedString);
                                        bottomFirstTime.setText(response.body().getEpgListings().get(i).getStartTimeText().split(" ")[1]+" "+response.body().getEpgListings().get(i).getEndTimeText().split(" ")[1]);
                                        System.out.println("pourcentage=");
                                        System.out.println("tsLong="+tsLong);
                                        System.out.println("start="+start);
                                        System.out.println("end="+end);
                                        System.out.println("tsLong2="+(tsLong-start));
                                        System.out.println("start2="+(end-start));
                                        Long longRatio=((tsLong-start)/(end-start));
                                        float elapsed=Float.valueOf(tsLong-start);
                                        float span=Float.valueOf(end-start);
                                        float ratio = 0;
                                        span=Float.valueOf(end-start);
                                        ratio=elapsed/span;
                                        System.out.println("end2="+longRatio);
                                        System.out.println("end3="+ratio);
                                        System.out.println((ratio)*100);
                                        bottomProgress.setVisibility(View.VISIBLE);
                                        progressBar.setVisibility(View.VISIBLE);
                                        // Both bars get the same int percentage; for example, a
                                        // ratio of 0.25 gives 25.
                                        bottomProgress.setProgress((int) ((ratio)*100));
                                        progressBar.setProgress((int) ((ratio)*100));
                                        // The description is Base64-decoded to UTF-8, like the
                                        // title.
                                        firstDescription.setText(new String(Base64.decode(response.body().getEpgListings().get(i).getDescription(), Base64.DEFAULT), StandardCharsets.UTF_8));

                                        System.out.println((tsLong-start)/(end-start)*100);
                                        // The next and third listings are shown only when they
                                        // exist. If they are missing, those views stay empty.
                                        if(i+1<response.body().getEpgListings().size()){
                                            secondTitle.setText(new String(Base64.decode(response.body().getEpgListings().get(i+1).getTitle(), Base64.DEFAULT), StandardCharsets.UTF_8));
                                            secondTime.setText(response.body().getEpgListings().get(i+1).getStartTimeText().split(" ")[1]+" "+response.body().getEpgListings().get(i+1).getEndTimeText().split(" ")[1]);

                                            bottomSecondTitle.setText(new String(Base64.decode(response.body().getEpgListings().get(i+1).getTitle(), Base64.DEFAULT), StandardCharsets.UTF_8));
                                            bottomSecondTime.setText(response.body().getEpgListings().get(i+1).getStartTimeText().split(" ")[1]+" "+response.body().getEpgListings().get(i+1).getEndTimeText().split(" ")[1]);
                                        }
                                        if (i + 2 < response.body().getEpgListings().size()) {
                                            thirdTitle.setText(new String(Base64.decode(response.body().getEpgListings().get(i+2).getTitle(), Base64.DEFAULT), StandardCharsets.UTF_8));
                                            thirdTime.setText(response.body().getEpgListings().get(i+2).getStartTimeText().split(" ")[1]+" "+response.body().getEpgListings().get(i+2).getEndTimeText().split(" ")[1]);
                                        }

                                    }
                                }

                            } else {
                                System.out.println("No categories");
                            }
                        } else {
                            System.out.println("Error link movies from cat");
                            // Only the progress bars are looked up and hidden here; the text
                            // panels keep whatever the last successful reply wrote.
                            bottomProgress=view.getRootView().findViewById(R.id.progressBar3);
                            progressBar=view.getRootView().findViewById(R.id.progressBar);
                            bottomProgress.setVisibility(View.GONE);
                            progressBar.setVisibility(View.GONE);
                        }

                    }

                    // A failed request leaves the panels as they were.
                    @Override
                    public void onFailure(Call<EpgResponse> call, Throwable t) {

                    }
                });
            }
        });
        // Apply different background color based on selected state
        holder.channelLayout.setBackgroundColor(Color.parseColor(selectedChannel == position ? "#037AE3":"#4C4852" ));
    }


    @Override
    public int getItemCount() {
        return channelList.size();
    }

    /**
     * Creates the shared PlayerTask on first use and overwrites its url and context on every call,
     * so run uses the last caller's values.
     */
    public synchronized PlayerTask getPlayer(Context context, String url) {
        if (playerInstance == null) {
            playerInstance = new PlayerTask();
        }
        playerInstance.url = url;
        playerInstance.context = context;
        return playerInstance;
    }
    /**
     * Runnable that plays url with LibVLC; context must be an Activity, because run casts it to
     * find the video layout.
     */
    public class PlayerTask implements Runnable {
        public String url;
        public Context context;
        public PlayerTask parentPlayer;
        public int attempts = 0;

        public void prepareSource(String source) {
        }

        /**
         * Stops and then releases the current player, ignoring any exception either call throws.
         */
        public void stop() {
            if(mediaPlayerInstance != null && (mediaPlayerInstance instanceof MediaPlayer)) {
                try {
                    mediaPlayerInstance.stop();
                    mediaPlayerInstance.release();
                }
                catch(Exception ex) {
                }
            }
        }

        @Override
        public void run() {
            // An empty url returns at once and leaves any current player as it is.
            if(this.url.length() == 0) {
                return;
            }

            // Releases the previous player before the field is replaced with a new one.
            if(mediaPlayerInstance != null) {
                mediaPlayerInstance.release();
            }
            ArrayList<String> options = new ArrayList<String>();
            options.add("-vvv"); // Enable verbose logging
            // A new LibVLC is built on each run and stored in the owning adapter's libVlc field.
            libVlc = new LibVLC(context, options);
            mediaPlayerInstance = new MediaPlayer(libVlc);
            System.out.println("starting mediaplayer");
            View decorView = ((Activity) context).getWindow().getDecorView();
            View rootView = decorView.findViewById(android.R.id.content);
            videoLayoutSecondary = rootView.findViewById(R.id.video_layout2);
            // Attaches the player to video_layout2 with no display manager, subtitles enabled and
            // no texture view.
            mediaPlayerInstance.attachViews(videoLayoutSecondary, null, true, false);
            Media media = new Media(libVlc, Uri.parse(this.url));
            mediaPlayerInstance.setMedia(media);
            // setMedia keeps its own reference to the media, so the local one is released before
            // play.
            media.release();
            mediaPlayerInstance.play();
        }
    }
}
