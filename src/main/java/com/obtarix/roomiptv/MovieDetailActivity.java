/*
 * Shows the details of one video-on-demand item, using the id, poster URL and file extension
 * passed as intent extras. onCreate loads a banner ad, builds an API service and starts an
 * asynchronous info request using the SessionStore credentials. The response callback fills in the
 * views. Without waiting for the response, it also builds the stream URL for the play image, which
 * opens PlayerActivityM, and wires a button that expands or collapses the description.
 */
package com.obtarix.roomiptv;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.squareup.picasso.Picasso;
import com.obtarix.roomiptv.Adapters.RetrofitServiceFactory;
import com.obtarix.roomiptv.Adapters.UrlBuilder;
import models.VodInfoResponse;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class MovieDetailActivity extends AppCompatActivity {
    public String movieId;
    public String extension;
    public String picUrl;
    /**
     * Built in onCreate from the SessionStore parts and used by the play image's click handler.
     */
    public String movieUrl;
    private AdView adView;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getSupportActionBar().hide();
        setContentView(R.layout.movie_detail);
        // With no extras the three fields stay null, and movieUrl then contains the text "null"
        // for the id and the extension.
        Bundle bundle = getIntent().getExtras();
        if(bundle != null) {
            movieId = bundle.getString("movie_id");
            picUrl = bundle.getString("link_pic");
            extension = bundle.getString("ext");
        }
        adView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        adView.loadAd(adRequest);
        Retrofit.Builder builder = new Retrofit.Builder();

        // The base URL comes from UrlBuilder.buildUrl, which is given the separators "://", ":"
        // and "/" along with a new Retrofit builder.
        IptvApiService iptvApiService = RetrofitServiceFactory.createService(
                UrlBuilder.buildUrl(new StringBuilder(), "://", ":", "/", builder), IptvApiService.class);

        Call<VodInfoResponse> vodInfo =
                iptvApiService.getVodInfo(SessionStore.getUsername(), SessionStore.getPassword(), this.movieId);
        // enqueue returns at once. On Android, Retrofit delivers onResponse and onFailure on the
        // main thread, so the callback can change views directly.
        vodInfo.enqueue(new Callback<VodInfoResponse>(){

            @Override
            public void onResponse(Call<VodInfoResponse> call, Response<VodInfoResponse> response) {
                if (response.isSuccessful()) {
                    System.out.println("received response");
                    ImageView imageCover = (ImageView) findViewById(R.id.imageViewCover);
                    ImageView imagePoster = (ImageView) findViewById(R.id.imageViewPic);
                    TextView title = (TextView) findViewById(R.id.textView_movieTitle);
                    TextView descr = (TextView) findViewById(R.id.textView2);
                    TextView actors = (TextView) findViewById(R.id.textView3);
                    TextView textView = (TextView) findViewById(R.id.textView);
                    TextView year = (TextView) findViewById(R.id.textView5);
                    TextView descrFull = (TextView) findViewById(R.id.textView_movieDesc);

                    RatingBar ratingBar = (RatingBar)findViewById(R.id.ratingBar);

                    // The poster comes from the URL passed in, and the cover comes from the
                    // response.
                    Picasso.get().load(picUrl).into(imagePoster);
                    Picasso.get().load(response.body().getInfo().getCover()).into(imageCover);
                    title.setText(response.body().getInfo().getTitle());
                    descr.setText(response.body().getInfo().getSummary());
                    descrFull.setText(response.body().getInfo().getDescription());
                    System.out.println("actors="+response.body().getInfo().getActors());
                    actors.setText(response.body().getInfo().getActors());
                    // Hides the actors text and its label together when the response has no
                    // actors.
                    if (response.body().getInfo().getActors() == null || response.body().getInfo().getActors().isEmpty()) {
                        actors.setVisibility(View.GONE);
                        textView.setVisibility(View.GONE);
                    }
                    System.out.println("cover");
                    System.out.println(response.body().getInfo().getCover());
                    System.out.println(picUrl);
                    System.out.println(response.body().getInfo().getImage());
                    String[] coverImages = response.body().getInfo().getCoverImages();
                    // A non-empty first cover image replaces the cover loaded above. Both loads
                    // use the same ImageView, and Picasso keeps only the later request for it.
                    if(coverImages != null && coverImages.length > 0 && !coverImages[0].isEmpty()) {
                        System.out.println(coverImages[0]);
                        Picasso.get().load(response.body().getInfo().getCoverImages()[0]).into(imageCover);
                    }
                    if(response.body().getInfo().getRating() != null && !response.body().getInfo().getRating().isEmpty()) {
                        System.out.println(Float.parseFloat(response.body().getInfo().getRating()));
                        // Halves the rating text before showing it, so "7.4" gives 3.7 on the bar.
                        ratingBar.setRating(Float.parseFloat(response.body().getInfo().getRating())/2);
                    }
                    if(response.body().getInfo().getReleaseDate() != null && response.body().getInfo().getDuration() != null) {
                        // This longer text stays on screen when the duration has no colon.
                        year.setText("Release date: " + response.body().getInfo().getReleaseDate() + " Duration: " + response.body().getInfo().getDuration());
                        // Only an hours:minutes duration is shown in short form.
                        if (response.body().getInfo().getDuration().contains(":")) {
                            // "01:45:00" becomes "01h 45min", because only the first two fields
                            // are used and the seconds are dropped. The final text is the release
                            // date, a bullet and that duration.
                            String duration = response.body().getInfo().getDuration().split(":")[0]+"h ";
                            duration += response.body().getInfo().getDuration().split(":")[1]+"min";
                            year.setText(response.body().getInfo().getReleaseDate() + " \u2022 " + duration);
                        }
                    }


                } else {
                    // A non-2xx response is only logged, and the views keep their layout defaults.
                    System.out.println("No info");
                    System.out.println("Error link movies from cat");
                }
            }

            @Override
            public void onFailure(Call<VodInfoResponse> call, Throwable t) {

            }
        });
        this.movieUrl = SessionStore.getProtocol() + "://" + SessionStore.getHost() + ":" + SessionStore.getPort() + "/movie/" + SessionStore.getUsername() + "/"
                + SessionStore.getPassword() + "/" + this.movieId + "." + this.extension;
        ImageView imageView = findViewById(R.id.imageView2);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens PlayerActivityM with a null title and the stream URL built above.
                PlayerActivityM.launchWithTitle(MovieDetailActivity.this,null, movieUrl);
            }
        });
        TextView descriptionView = (TextView) findViewById(R.id.textView_movieDesc);
        Button showMoreButton = (Button) findViewById((R.id.btShowmore));
        showMoreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The button's current text decides the state. "Showmore..." (any letter case)
                // removes the line limit, and any other text sets it back to 3 lines.
                if(showMoreButton.getText().toString().equalsIgnoreCase("Showmore...")) {
                    descriptionView.setMaxLines(Integer.MAX_VALUE);
                    showMoreButton.setText("Showless");
                } else {
                    descriptionView.setMaxLines(3);
                    showMoreButton.setText("Showmore...");
                }
            }
        });
    }
}
