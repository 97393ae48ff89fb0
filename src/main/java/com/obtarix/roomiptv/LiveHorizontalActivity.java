/*
 * Landscape, full-screen live TV screen. It fetches the live categories, shows them in a vertical
 * list through CategoryAdapter2, and then selects the row given by the pos_parent extra by
 * clicking it once the list has been laid out. Two panels share the screen: CL_bottom, hidden when
 * the categories arrive and toggled by taps on the video area, and CL_nav, shown by the navigation
 * button. The tap toggle works only while CL_nav is hidden. The lifecycle methods pause VlcPlayer
 * on pause and stop, and build a new VlcPlayer on resume when VlcPlayer.isReleased() returns
 * false.
 */
package com.obtarix.roomiptv;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obtarix.roomiptv.Adapters.CategoryAdapter2;
import com.obtarix.roomiptv.Adapters.MovieAdapter;
import com.obtarix.roomiptv.Adapters.RetrofitServiceFactory;

import java.util.ArrayList;
import java.util.List;

import models.Category;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class LiveHorizontalActivity extends AppCompatActivity {

    public ArrayList<Movie> liveItems = new ArrayList<>();
    /**
     * These -1 defaults remain only when the activity starts with no extras. If extras exist but
     * lack a key, Bundle.getInt returns 0, so posParent or posChild becomes 0.
     */
    public int posParent=-1,posChild=-1;
    private MovieAdapter categoryAdapter;
    private RecyclerView streamRecyclerView;
    private RecyclerView.LayoutManager linearLayoutManager;

    public String categoryId,streamId,callType;
    public ArrayList<models.Category> categories = new ArrayList<>();
    private RecyclerView recyclerViewCat;
    private RecyclerView.LayoutManager layoutManager;
    private RecyclerView.Adapter adapter;

    /**
     * Called when the activity is first created.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().
                setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.getSupportActionBar().hide();
        setContentView(R.layout.livehorlayout);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        // setSystemUiVisibility replaces the whole flag set, so the later call below decides the
        // final state: navigation hidden, with immersive sticky.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            categoryId = extras.getString("category_id");
            streamId = extras.getString("stream_id");
            posParent = extras.getInt("pos_parent");
            posChild = extras.getInt("pos_child");
            callType = extras.getString("call_type");
            System.out.println("position from search:"+posParent);
        }
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl(SessionStore.protocol+"://"+SessionStore.host+":"+SessionStore.port+"/");
        IptvApiService apiService =  RetrofitServiceFactory.createService(builder, IptvApiService.class);
        Call<List<models.Category>> call = apiService.getLiveCategories(SessionStore.username, SessionStore.password);
        call.enqueue(new Callback<List<Category>>() {
            @Override
            public void onResponse(Call<List<Category>> call, Response<List<Category>> response) {
                if (response.isSuccessful()) {
                    System.out.println("received response");
                    if (response.body().size() > 0) {
                        for (int i = 0; i < response.body().size(); i++) {
                            System.out.println(response.body().get(i).getName());
                            // categories is appended to rather than reset; this is safe only
                            // because one request is made per onCreate.
                            categories.add(response.body().get(i));
                        }
                        recyclerViewCat = findViewById(R.id.recyclerViewCat);
                        recyclerViewCat.setHasFixedSize(true);
                        layoutManager = new LinearLayoutManager(LiveHorizontalActivity.this);
                        // When posChild is -1, the adapter is built with streamId; otherwise it is
                        // built with posChild and no stream id.
                        adapter = (posChild==-1)?new CategoryAdapter2(categories, LiveHorizontalActivity.this,posChild,streamId):new CategoryAdapter2(categories, LiveHorizontalActivity.this,posChild);
                        recyclerViewCat.setLayoutManager(layoutManager);
                        recyclerViewCat.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                        System.out.println("pos_parent="+posParent+" pos_child="+posChild);
                        // The scroll is requested right away, but the row may not be bound yet, so
                        // the pre-draw listener repeats it and does the click.
                        recyclerViewCat.getLayoutManager().scrollToPosition(posParent);
                        findViewById(R.id.CL_bottom).setVisibility(View.GONE);
                        // onPreDraw runs before each frame. When posParent is not -2, the first
                        // pass scrolls, clicks the row if it is bound, and removes the listener.
                        // When posParent is -2, the listener stays installed and does nothing on
                        // each frame. Returning true lets the frame draw.
                        recyclerViewCat.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                            @Override
                            public boolean onPreDraw() {
                                if(posParent!=-2) {
                                    recyclerViewCat.getLayoutManager().scrollToPosition(posParent);
                                    // No row is laid out for -1 (opened without extras).
                                    RecyclerView.ViewHolder parentRow = recyclerViewCat.findViewHolderForAdapterPosition(posParent);
                                    if (parentRow != null) {
                                        // performClick runs the row's own click handler exactly as
                                        // a user tap would.
                                        parentRow.itemView.performClick();
                                    }
                                    recyclerViewCat.getViewTreeObserver().removeOnPreDrawListener(this);
                                }
                                return true;
                            }
                        });
                    } else {
                        System.out.println("No categories");
                    }

                } else {
                    System.out.println("Error link movies from cat");
                }
            }

            @Override
            public void onFailure(Call<List<Category>> call, Throwable t) {
            }
        });


        Button navigationButton = findViewById(R.id.buttonSL);
        navigationButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Swaps panels, so taps on the video stop toggling CL_bottom while CL_nav is
                // visible.
                findViewById(R.id.CL_bottom).setVisibility(View.GONE);
                findViewById(R.id.CL_nav).setVisibility(View.VISIBLE);
            }
        });

        findViewById(R.id.video_layout2).setOnTouchListener(new View.OnTouchListener(){
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // ACTION_DOWN must return true, or this listener would receive no later MOVE or UP
                // events for the gesture. Any other action returns false.
                int action=event.getAction();
                System.out.println("action="+action);
                if(action==MotionEvent.ACTION_MOVE) {
                    return true;
                }

                if(action == MotionEvent.ACTION_UP) {

                    // While CL_nav is showing, a tap does nothing. Otherwise each tap flips
                    // CL_bottom between GONE and VISIBLE; INVISIBLE matches neither branch.
                    if(findViewById(R.id.CL_nav).getVisibility()==View.GONE) {
                        if (findViewById(R.id.CL_bottom).getVisibility() == View.VISIBLE)
                            findViewById(R.id.CL_bottom).setVisibility(View.GONE);
                        else if (findViewById(R.id.CL_bottom).getVisibility() == View.GONE)
                            findViewById(R.id.CL_bottom).setVisibility(View.VISIBLE);
                    }

                    return true;
                }

                if(action == MotionEvent.ACTION_DOWN) {
                    return true;
                }
                return false;
            }


        });
    }

    @Override
    public void onPause() {
        System.out.println("onpause");
        super.onPause();
        // The player is paused in both onPause and onStop, so it stays paused whichever of them
        // runs.
        VlcPlayer.pause();
    }

    @Override
    public void onResume() {
        System.out.println("onresume");
        super.onResume();
        // A new VlcPlayer is built with this activity and an empty string only when
        // VlcPlayer.isReleased() returns false.
        if(!VlcPlayer.isReleased()) {
            new VlcPlayer(this, "");
        }
    }

    @Override
    public void onStop() {
        System.out.println("onstop");
        super.onStop();
        VlcPlayer.pause();
    }
}
