/*
 * On creation the activity shows the playlist layout, derives a device identifier from the wlan0
 * hardware address (or the Android ID), and asks a Retrofit-built IptvApiService for the playlists
 * tied to that identifier. The request runs asynchronously through enqueue, so onCreate returns
 * before any data exists. The callback appends the returned entries to the playlists field and
 * only then finds the RecyclerView and attaches a PlaylistAdapter over that same list. An
 * unsuccessful HTTP status or an empty result only prints a message, and a transport failure is
 * ignored, so the screen stays empty in those cases.
 */
package com.obtarix.roomiptv;

import android.content.Context;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obtarix.roomiptv.Adapters.PlaylistAdapter;
import com.obtarix.roomiptv.Adapters.RetrofitServiceFactory;

import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import models.PlaylistEntry;
import models.PlaylistResponse;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class CategoryActivity extends AppCompatActivity {

    public String label, tag;
    public ListView primaryListView = null;
    public ListView secondaryListView = null;
    /**
     * Created once with the activity and never cleared here; each adapter built below is handed
     * this same list instance.
     */
    public ArrayList<PlaylistEntry> playlists = new ArrayList<PlaylistEntry>();
    private RecyclerView playlistView;
    private RecyclerView.Adapter adapter;
    private RecyclerView.LayoutManager layoutManager;
    public Context appContext;
    public int requestId;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_playlist);

        // Can be null when the network interfaces cannot be listed; it is passed to getPlaylist
        // unchanged.
        String mac = getDeviceMacAddress();

        IptvApiService apiService =
                RetrofitServiceFactory.createService(
                        new Retrofit.Builder().baseUrl(BackendUrl.of("https://api.streamhost.example/")),
                        IptvApiService.class
                        );
        Call<PlaylistResponse> call = apiService.getPlaylist(mac);
        call.enqueue(new Callback<PlaylistResponse>() {
            @Override
            public void onResponse(Call<PlaylistResponse> call, Response<PlaylistResponse> response) {
                if (response.isSuccessful()) {
                    System.out.println("received response");
                    System.out.println(response.body().toString());
                    // Entries are appended to playlists, so a second response adds to the list
                    // rather than replacing it.
                    ArrayList<PlaylistEntry> results = response.body().getPlaylists();
                    // Only a non-empty result builds the list view; with an empty list the
                    // RecyclerView is left without an adapter.
                    if (results.size() > 0) {
                        System.out.println(results.size());


                        for (int i = 0; i < results.size(); i++) {
                            System.out.println(results.get(i).getLabel());
                            playlists.add(results.get(i));
                        }

                        playlistView = findViewById(R.id.playlist_RecyclerView);

                        playlistView.setHasFixedSize(true);
                        layoutManager = new LinearLayoutManager(CategoryActivity.this);

                        // A new adapter is made for each successful response, over everything
                        // accumulated in playlists so far.
                        adapter = new PlaylistAdapter(playlists, CategoryActivity.this);

                        playlistView.setLayoutManager(layoutManager);
                        playlistView.setAdapter(adapter);

                        adapter.notifyDataSetChanged();
                        playlistView.scrollToPosition(0);

                    } else
                        System.out.println("No categories");
                }
                else
                    System.out.println("Error link movies from cat");
            }

            // Network or conversion failures end here and are dropped without any message or
            // change to the screen.
            @Override
            public void onFailure(Call<PlaylistResponse> call, Throwable t) {
            }
        });

    }

    /**
     * Concatenates the colon-separated hex bytes of every interface named wlan0, compared
     * case-insensitively. Each byte is formatted without zero padding, so bytes 0x0A and 0x1B give
     * "a:1b". Returns the Android ID when nothing was collected and null when the interfaces
     * cannot be listed.
     */
    public String getDeviceMacAddress() {
        try {
            NetworkInterface.getNetworkInterfaces();
            List<NetworkInterface> all = Collections.list(NetworkInterface.getNetworkInterfaces());
            String macAddress = "";
            for(NetworkInterface nif : all) {
                if (nif.getName().equalsIgnoreCase("wlan0")) {
                    byte[] macBytes = nif.getHardwareAddress();
                    StringBuilder builder = new StringBuilder();
                    if (macBytes == null) {
                        macAddress = macAddress + "";
                    } else {
                        for (byte b : macBytes) {
                            // Masking with 0xFF turns the signed byte into 0..255 first, so byte
                            // -1 becomes "ff" rather than "ffffffff".
                            builder.append(Integer.toHexString(b & 0xFF) + ":");
                        }

                        if (builder.length() > 0) {
                            // Removes the colon left after the last byte.
                            builder.deleteCharAt(builder.length() - 1);
                        }
                        macAddress = macAddress + builder.toString();
                    }
                }

            }
            // fall back to the Android ID when no wlan0 MAC was found
            if (macAddress.length() == 0) return Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
            return macAddress;
        } catch (SocketException e) {
            e.printStackTrace();
            return null;
        }
    }
}
