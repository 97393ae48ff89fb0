/*
 * Lists one stream's past programme guide, one day at a time. onCreate loads a banner ad, turns
 * the action bar title red, and reads the stream id, title and day count from the intent.
 * onCreateOptionsMenu then fills an action-bar spinner with one entry per past day. Each selection
 * requests the guide table for the stream, keeps the entries that fall inside that day's time
 * range and shows them in a RecyclerView through EpgAdapter. daysCount must be set by onCreate
 * before the menu is built, since it sizes the spinner.
 */
package com.obtarix.roomiptv;

import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.obtarix.roomiptv.Adapters.EpgAdapter;
import com.obtarix.roomiptv.Adapters.RetrofitServiceFactory;
import com.obtarix.roomiptv.Adapters.UrlBuilder;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import models.EpgResponse;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class TimeshiftActivity extends AppCompatActivity{
    private RecyclerView recyclerView;
    /**
     * Sent as stream_id in each guide request.
     */
    public String categoryId=null;
    public String categoryName;
    /**
     * The number of past days offered in the spinner; 0 leaves the spinner empty.
     */
    public int daysCount=0;

    private AdView adView;
    private RecyclerView.Adapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_timeshift);

        adView =  findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        // Looks up the platform's action bar title view by name. getIdentifier returns 0 when no
        // such id exists, and findViewById can still return null, so both results are checked.
        int titleId = Resources.getSystem().getIdentifier("action_bar_title", "id", "android");
        if (titleId > 0) {
            TextView titleTextView =  findViewById(titleId);

            if (titleTextView != null) {
                titleTextView.setTextColor(Color.RED);
            }
        }

        Date currentTime = Calendar.getInstance().getTime();
        Calendar myCal = Calendar.getInstance();

        Bundle extras = getIntent().getExtras();
        String daysText = null;
        if (extras != null) {
            categoryId=extras.getString("category_id");
            categoryName=extras.getString("category_name");
            setTitle(categoryName);
            daysText=extras.getString("nb_days");
        }
        // nb_days must hold a decimal integer string; parseInt throws otherwise.
        daysCount=Integer.parseInt(daysText);
    }



    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.dropdown, menu);
        final ArrayList<Date> dates = new ArrayList<Date>();
        final ArrayList<String> dateLabels = new ArrayList<String>();
        Date currentTime = Calendar.getInstance().getTime();
        Calendar myCal = Calendar.getInstance();
        // myCal2 keeps the moment the menu was built and serves as the end of the newest day's
        // range.
        Calendar myCal2= Calendar.getInstance();

        MenuItem item = menu.findItem(R.id.spinner);
        Spinner spinner = (Spinner) item.getActionView();
        // Each pass steps myCal back one day and keeps the current time of day. Index 0 is
        // yesterday and index daysCount-1 is daysCount days ago. On the 10th with daysCount 3, the
        // entries are the 9th, 8th and 7th. Calendar.MONTH counts from 0, so labels add 1.
        for (int i=0;i<daysCount;i++){
            myCal.add(Calendar.DATE, -1);
            dates.add(new Date (myCal.getTimeInMillis()));
            dateLabels.add(myCal.get(Calendar.DAY_OF_MONTH)+"-"+(myCal.get(Calendar.MONTH)+1)+"-"+myCal.get(Calendar.YEAR) );
        }

        for (int i=0;i<dates.size();i++){
            System.out.println("+++++");System.out.println(dates.get(i));}

        // Spinner rows follow the order of dateLabels, so a spinner position indexes dates directly.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, dateLabels);

        spinner.setAdapter(adapter);

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                ((TextView) view).setTextColor(getResources().getColor(R.color.white));
                Object item = parent.getItemAtPosition(position);

                System.out.println("-----");
                System.out.println(item.toString());System.out.println(position);
                System.out.println ("*****");
                Date endDate;
                for (int i=0;i<dates.size();i++){
                    System.out.println("+++++");System.out.println(dates.get(i).getTime());
                }
                // The range for position p runs from dates[p] to dates[p-1], except that position
                // 0 ends at myCal2. With the menu built at 15:00 on the 10th and 3 days, position
                // 1 covers the 8th 15:00 to the 9th 15:00, and position 0 covers the 9th 15:00 to
                // the 10th 15:00.
                int newerPosition=position-1;
                if (newerPosition<0){newerPosition=0;}
                if (position==newerPosition){ System.out.println("positions are equal");endDate=myCal2.getTime();} else {endDate=dates.get(newerPosition);}

                Date startDate=dates.get(position);
                System.out.println ("*****");
                System.out.println(startDate);System.out.println(endDate);
                System.out.println(startDate.getTime());System.out.println(endDate.getTime());
                System.out.println("//////");
                ArrayList<EpgResponse.EpgEntry> dayEntries= new ArrayList<EpgResponse.EpgEntry>();
                Retrofit.Builder builder = new Retrofit.Builder();
                // A new service is built and the whole table is fetched again on every selection,
                // then filtered locally.
                IptvApiService apiService = RetrofitServiceFactory.createService(
                        UrlBuilder.buildUrl(new StringBuilder(), "://", ":", "/", builder), IptvApiService.class);
                System.out.println("requesting EPG");
                Call<EpgResponse> call=apiService.getSimpleDataTable(SessionStore.getUsername(), SessionStore.getPassword(), categoryId);
                // endDate is assigned in two branches, so it is not effectively final; this copy
                // lets the callback read it.
                Date finalEndDate = endDate;
                call.enqueue(new Callback<EpgResponse>() {
                    public void onResponse(Call<EpgResponse> epgCall, Response<EpgResponse> response) {
                        System.out.println(epgCall.request().toString());

                        if (response.isSuccessful()) {
                            System.out.println("received response EPG");
                            if (response.body().getEpgListings().size() > 0) {
                                // In seconds, matching the guide timestamps.
                                Long now = System.currentTimeMillis() / 1000;
                                for (int i = 0; i < response.body().getEpgListings().size(); i++) {
                                    Long startTime=Long.valueOf(response.body().getEpgListings().get(i).getStartTimestamp());
                                    Long endTime=Long.valueOf(response.body().getEpgListings().get(i).getStopTimestamp());
                                    // An entry is kept only if it starts at or after the range
                                    // start and stops at or before the range end, both compared in
                                    // seconds. An entry that crosses a day boundary is therefore
                                    // shown on neither day. Long.valueOf throws on a timestamp
                                    // string that is not a number.
                                    if (startDate.getTime()/1000<=Long.valueOf(response.body().getEpgListings().get(i).getStartTimestamp()) && finalEndDate.getTime()/1000>=Long.valueOf(response.body().getEpgListings().get(i).getStopTimestamp())){
                                        dayEntries.add(response.body().getEpgListings().get(i));
                                        // An entry that stops as it starts has no progress to log.
                                        if (!endTime.equals(startTime)) {
                                            Long progress=(now-startTime)/(endTime-startTime)*100;
                                            System.out.println(progress);
                                        }
                                    }
                                }
                                // The list view is looked up on each response and stored in the
                                // field that the static getRecyclerView returns.
                                recyclerView=findViewById(R.id.RV_activity_T);

                                LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
                                // A fresh EpgAdapter replaces the previous day's list on each
                                // successful, non-empty response.
                                getRecyclerView(TimeshiftActivity.this).setLayoutManager(layoutManager);RecyclerView.Adapter<EpgAdapter.EpgViewHolder> adapter = new EpgAdapter(dayEntries, getApplicationContext(), categoryId);
                                getRecyclerView(TimeshiftActivity.this).setAdapter(adapter);getRecyclerView(TimeshiftActivity.this).setLayoutManager(layoutManager);
                                adapter.notifyDataSetChanged();
                            }
                            else {System.out.println("No link epg working");}

                        } else {System.out.println("Error link movies from cat");}
                    }

                    // A failed request leaves the previous day's list on screen.
                    public void onFailure(Call<EpgResponse> epgCall, Throwable throwable) {
                    }
                });
            }

            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Returning true shows the menu along with its spinner.
        return true;
    }

    /**
     * Static accessor for the list field. Its partner setRecyclerView stores a view and returns
     * that same view.
     */
    public static RecyclerView getRecyclerView(TimeshiftActivity activity) {
        return activity.recyclerView;
    }

    public static RecyclerView setRecyclerView(TimeshiftActivity activity, RecyclerView recyclerView) {
        activity.recyclerView = recyclerView;
        return recyclerView;
    }
}
