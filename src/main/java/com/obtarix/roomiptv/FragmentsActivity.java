/*
 * Hosts four sections (Live, VOD, Series, Timeshift) switched from a bottom navigation bar. Each
 * selection replaces the fragment in R.id.content, sets the title and records the section in
 * selectedIndex. selectedIndex is saved under stateKey in onSaveInstanceState and read back in
 * onCreate, so a recreated activity shows the same section; a fresh start shows Live. The options
 * menu has one handled item that opens the system cast settings.
 */
package com.obtarix.roomiptv;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public class FragmentsActivity extends AppCompatActivity {
    /**
     * Bundle key under which selectedIndex is saved and restored.
     */
    private String stateKey="current fragment";
    /**
     * Section shown: 1 Live, 2 VOD, 3 Series, 4 Timeshift.
     */
    private int selectedIndex;

    /**
     * which 1 adds a movie list into R.id.LinearLayout, and any other value adds a series list. It
     * uses add rather than replace, so each call stacks another fragment.
     */
    private void showFragment(int which){
        Fragment movieList = new MovieListFragment();
        Fragment seriesList = new SeriesFragment();
        FragmentTransaction ft=null;
        switch(which){
            case 1:
                ft = getSupportFragmentManager().beginTransaction().add(R.id.LinearLayout,movieList);
                break;
            default:
                ft = getSupportFragmentManager().beginTransaction().add(R.id.LinearLayout,seriesList);
        }

        ft.commit();

    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragments);
        // A recreated activity restores the saved section; a first launch starts on 1 (Live).
        if(savedInstanceState!=null){
            selectedIndex = savedInstanceState.getInt(stateKey);
            Log.i("selected fragment",String.valueOf(selectedIndex));
        }
        else{
        selectedIndex=1;}
        getSupportActionBar();
        // Handle the navigation item selection
        BottomNavigationView bottomNavigationView = findViewById(R.id.activity_main_bottom_navigation);
        // Returns true for the four known item ids, so the bar marks the tapped item as selected,
        // and false for any other item.
        bottomNavigationView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {
                System.out.println("menu clicked");
                switch (menuItem.getItemId()) {
                    case R.id.nav_live:
                        // Handle live item click
                        selectedIndex = 1;
                        FragmentsActivity.this.setTitle("Live");
                        LiveChannelsFragment liveChannelsFragment = new LiveChannelsFragment();
                        FragmentTransaction ftLive = getSupportFragmentManager().beginTransaction();
                        // replace removes whatever fragment R.id.content held, so only one section
                        // is shown at a time.
                        ftLive.replace(R.id.content,liveChannelsFragment,"");
                        ftLive.commit();

                        return true;
                    case R.id.nav_vod:
                        // Handle VOD item click
                        selectedIndex = 2;
                        FragmentsActivity.this.setTitle("VOD");
                        MovieListFragment movieListFragment = new MovieListFragment();
                        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

                            ft.replace(R.id.content,movieListFragment);

                        ft.commit();
                        return true;
                    case R.id.nav_series:
                        // Handle series item click
                        selectedIndex=3;
                        FragmentsActivity.this.setTitle("Series");
                        SeriesFragment seriesFragment = new SeriesFragment();
                        FragmentTransaction ftSeries = getSupportFragmentManager().beginTransaction();
                        ftSeries.replace(R.id.content,seriesFragment,"");

                        ftSeries.commit();
                        return true;
                    case R.id.nav_timeshift:
                        // Handle timeshift item click
                        selectedIndex=4;
                        FragmentsActivity.this.setTitle("Timeshift");
                        LiveChannelsListFragment timeshiftFragment = new LiveChannelsListFragment();
                        FragmentTransaction ftTimeShift = getSupportFragmentManager().beginTransaction();
                        ftTimeShift.replace(R.id.content,timeshiftFragment,"");
                        ftTimeShift.commit();
                        return true;


                }
                return false;
            }
        });
        Fragment fragment;
        // Picks the initial fragment from selectedIndex. For example, rotating while on Series
        // saves 3, and the new instance opens SeriesFragment titled "Series".
        switch(selectedIndex){
            case 1:
                fragment = new LiveChannelsFragment();
                FragmentsActivity.this.setTitle("Live");
                break;
            case 2:
                fragment = new MovieListFragment();
                FragmentsActivity.this.setTitle("VOD");
                break;
            case 3:
                fragment = new SeriesFragment();
                FragmentsActivity.this.setTitle("Series");
                break;
            case 4:
                fragment = new LiveChannelsListFragment();
                FragmentsActivity.this.setTitle("Timeshift");
                break;
        default:
            fragment = null;
        }

            // Show the fragment in the container
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.replace(R.id.content,fragment,"");

        ft.commit();

    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu){
        getMenuInflater().inflate(R.menu.main_menu, menu);
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item){
        if(item.getItemId()==R.id.action_fav){
            // Opens the system screen for casting settings.
            Intent intent = new Intent(Settings.ACTION_CAST_SETTINGS);
            startActivity(intent);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
    @Override
    public void onSaveInstanceState (Bundle outState){
        super.onSaveInstanceState(outState);
        // Stores the current section so onCreate can restore it after re-creation.
        outState.putInt(stateKey,selectedIndex);
    }
}
