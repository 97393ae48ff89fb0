/*
 * Shows one series' details and seasons. onCreate reads the series id and poster link from the
 * intent, asks the API for the series info with the stored credentials, and wires a show-more
 * button for the description. When the reply arrives, the callback fills the images, title,
 * details, plot and rating. It then builds the season list and hands it, with the full reply, to a
 * horizontal SeasonAdapter. A one-time pre-draw listener then clicks the first season's row.
 */
package com.obtarix.roomiptv;

import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.obtarix.roomiptv.Adapters.RetrofitServiceFactory;
import com.obtarix.roomiptv.Adapters.SeasonAdapter;
import com.obtarix.roomiptv.Adapters.UrlBuilder;

import java.util.ArrayList;
import java.util.Map;

import models.SeriesCatalog;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class SeriesDetailActivity extends AppCompatActivity{
    /**
     * Both values come from the intent extras and stay null if the intent has none; movieId is
     * sent as series_id.
     */
    public String movieId;
    public  String picLink;
    public  RecyclerView seasonsView;
    /**
     * Set in the response callback, and read by the pre-draw listener to decide whether to select
     * a season.
     */
    public ArrayList<SeriesCatalog.Season> seasons;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView.
        requestWindowFeature((int)Window.FEATURE_NO_TITLE);
        getWindow().setFlags(1024, 1024);
        getSupportActionBar().hide();
        setContentView(R.layout.series_detail);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            movieId=extras.getString("movie_id");
            picLink=extras.getString("link_pic");
        }

        Retrofit.Builder builder = new Retrofit.Builder();
        IptvApiService apiService = RetrofitServiceFactory.createService(
                UrlBuilder.buildUrl(new StringBuilder(), "://", ":", "/", builder), IptvApiService.class);
        // The credentials come from SessionStore and are read once, when the request is built.
        String username = SessionStore.getUsername();
        String password = SessionStore.getPassword();
        Call<SeriesCatalog> call=apiService.getSeriesInfo(username, password, movieId);
        // On Android, Retrofit runs this callback on the main thread, so it can touch views
        // directly.
        call.enqueue(new Callback<SeriesCatalog>() {
            public void onResponse(Call<SeriesCatalog> seriesCall, Response<SeriesCatalog> response) {
                if (response.isSuccessful()) {
                    System.out.println("received response");
                    System.out.println(seriesCall.request().url());
                    ImageView imageViewCover =  findViewById(R.id.imageViewCover);
                    ImageView imageViewPic =  findViewById(R.id.imageViewPic);
                    TextView textViewTitle =  findViewById(R.id.textView_movieTitle);
                    TextView textViewInfo =  findViewById(R.id.textView2);
                    TextView textViewNextEp =  findViewById(R.id.textView3);
                    TextView textViewDesc =  findViewById(R.id.textView_movieDesc);

                    RatingBar simpleRatingBar =  findViewById(R.id.ratingBar);
                    // The poster from the intent goes to imageViewPic, while the cover view is
                    // filled from the reply.
                    Picasso.get().load(SeriesDetailActivity.this.picLink).into(imageViewPic);
                    // The cover is loaded here and then loaded again just below, where a first
                    // backdrop can replace it.
                    Picasso.get().load(response.body().getInfo().getCover()).into(imageViewCover);
                    textViewTitle.setText(response.body().getInfo().getName());
                    textViewInfo.setText(response.body().getInfo().getDetails());
                    textViewDesc.setText(response.body().getInfo().getPlot());
                    // Prefer the first backdrop image, fall back to the cover
                    if (response.body().getInfo().getBackdropPaths().length==0 ||response.body().getInfo().getBackdropPaths()[0].isEmpty()) {  Picasso.get().load(response.body().getInfo().getCover()).into(imageViewCover);}
                    else {Picasso.get().load(response.body().getInfo().getBackdropPaths()[0]).into(imageViewCover);}
                    // The reply rating is halved before it goes to the bar, so a rating of "8.4"
                    // is shown as 4.2; an empty or missing rating leaves the bar as it is.
                    if (response.body().getInfo().getRating() != null && !response.body().getInfo().getRating().isEmpty()) {
                        System.out.println(Float.parseFloat(response.body().getInfo().getRating()));
                        simpleRatingBar.setRating(Float.parseFloat(response.body().getInfo().getRating())/2);
                    }
                    seasons= response.body().getSeasons();

                    Map<String, ArrayList<SeriesCatalog.Episode>> ep=response.body().getEpisodes();
                    // When the reply has no seasons, or a season count that differs from the
                    // episode map's key count, the list is rebuilt with one empty Season per key.
                    // For example, 0 seasons and keys 1, 2 and 3 give three blank seasons, so the
                    // adapter gets one row per episode group.
                    if (seasons.size()==0 || seasons.size()!=ep.keySet().size()) {seasons=new ArrayList<>();
                        for (int i=0;i<ep.keySet().size();i++) { seasons.add(new SeriesCatalog.Season());}
                    }
                    seasonsView =  findViewById(R.id.recyclerViewSeasons);
                    SeasonAdapter adapter = new SeasonAdapter(response.body(),seasons,SeriesDetailActivity.this);
                    // Orientation 0 is LinearLayoutManager.HORIZONTAL, so the seasons scroll
                    // sideways.
                    seasonsView.setLayoutManager(new LinearLayoutManager(SeriesDetailActivity.this,0,false));seasonsView.setAdapter(adapter);

                    ViewTreeObserver vto = seasonsView.getViewTreeObserver();

                    vto.addOnPreDrawListener (new ViewTreeObserver.OnPreDrawListener() {
                        @Override
                        public boolean onPreDraw() {
                            System.out.println("sys draw series");
                            // With at least one season, the list scrolls to the first row, clicks
                            // its textView7 and removes the listener, so this happens on one frame
                            // only. With no seasons the listener stays registered and keeps
                            // returning true, which lets each frame draw.
                            if (seasons.size()>0) {
                                System.out.println("sys draw series 2");
                                RecyclerView.LayoutManager layoutManager=seasonsView.getLayoutManager();
                                layoutManager.scrollToPosition(0);
                                RecyclerView.ViewHolder viewHolder=seasonsView.findViewHolderForAdapterPosition(0);
                                View t=viewHolder.itemView.findViewById(R.id.textView7);
                                t.performClick();

                                seasonsView.getViewTreeObserver().removeOnPreDrawListener(this);
                            }
                            return true;
                        }
                    });
                }
                else {System.out.println("No info");
                    System.out.println("Error link movies from cat");
                }
            }
            // A network failure does nothing, so the screen keeps its layout defaults.
            public void onFailure(Call<SeriesCatalog> seriesCall, Throwable throwable) {
            }
        });

        final TextView description=findViewById(R.id.textView_movieDesc);
        final  Button  btShowmore= findViewById(R.id.btShowmore);

        // Toggles by the button's own text. "Showmore...", in any letter case, expands the
        // description to unlimited lines; any other text collapses it to 3 lines and restores that
        // label.
        btShowmore.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                String buttonText=btShowmore.getText().toString();

                String showmoreText="Showmore...";
                if(buttonText.equalsIgnoreCase(showmoreText)){
                    description.setMaxLines(Integer.MAX_VALUE);
                    btShowmore.setText("Showless");
                }else{
                    description.setMaxLines(3);
                    btShowmore.setText(showmoreText);
                }
            }
        });

    }

}
