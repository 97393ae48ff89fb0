/*
 * On creation the activity starts a worker thread that identifies the device by its wlan0 hardware
 * address (or the Android ID), POSTs that value as a form field, and parses the JSON reply into
 * PlaylistEntry objects. Connecting, reading and parsing all run on that thread; only creating the
 * PlaylistAdapter and attaching it to the RecyclerView is posted back with runOnUiThread, because
 * Android views may only be touched on the UI thread. The worker assigns the playlists field and
 * the posted Runnable reads it. A failure at any step is printed, and the list is then never
 * shown.
 */
package com.obtarix.roomiptv;

import android.content.Context;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class PlaylistActivity extends AppCompatActivity {

    public String label, tag;
    public ListView primaryListView = null;
    public ListView secondaryListView = null;
    /**
     * Null until a reply is parsed; each parse assigns a fresh list.
     */
    public ArrayList<models.PlaylistEntry> playlists = null;
    private RecyclerView playlistView;
    private RecyclerView.Adapter adapter;
    public Context appContext;
    public int requestId;

    /**
     * Builds a form-encoded body: each key and value is URL-encoded as UTF-8, joined by "=", and
     * pairs are separated by "&". For example {"mac_address": "a:1b"} gives "mac_address=a%3A1b".
     * Pair order follows HashMap iteration, and an empty map gives "". A null value makes
     * URLEncoder.encode throw, which postPlaylistRequest catches, so nothing is sent.
     */
    private String encodeParams(HashMap<String,String> params) throws UnsupportedEncodingException {
        //create post form params
        StringBuilder sb = new StringBuilder();
        boolean first = true;
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (first) {
                first = false;
            } else {
                sb.append("&");
            }
            sb.append(URLEncoder.encode(entry.getKey(), "UTF-8"));
            sb.append("=");
            sb.append(URLEncoder.encode(entry.getValue(), "UTF-8"));
        }
        return sb.toString();
    }
    /**
     * Same rule as in CategoryActivity: colon-joined, unpadded hex bytes of the wlan0 interfaces,
     * with bytes 0x0A and 0x1B giving "a:1b". Falls back to the Android ID when nothing was
     * collected and returns null if the interfaces cannot be listed.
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
                            // Masking with 0xFF gives the unsigned byte, so -1 prints as "ff".
                            builder.append(Integer.toHexString(b & 0xFF) + ":");
                        }

                        if (builder.length() > 0) {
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

    /**
     * Sends params as a form-encoded POST with 15-second connect and read timeouts and reads the
     * body only on HTTP 200. The body must be a JSON object whose "result" array holds objects
     * with name, protocol, host, port, username and password, each turned into a PlaylistEntry in
     * that order. Returns the text read so far: the whole body after a 200 even if parsing then
     * fails, or "" otherwise. The call blocks on the network, which is why PlaylistFetchThread
     * calls it rather than onCreate.
     */
    public String postPlaylistRequest(String urlPath, HashMap<String, String> params)
    {
        String inputLine = "";
        try {
            //Create connection
            URL url = new URL(urlPath);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setReadTimeout(15000);
            connection.setConnectTimeout(15000);
            connection.setRequestMethod("POST");
            connection.setDoInput(true);
            // Output must be enabled before getOutputStream can carry the request body.
            connection.setDoOutput(true);

            OutputStream os = connection.getOutputStream();
            BufferedWriter writer = new BufferedWriter(
                    new OutputStreamWriter(os, "UTF-8"));
            writer.write(encodeParams(params));
            writer.flush();
            // The writer is closed before getResponseCode so that the whole body has been sent
            // when the response is awaited.
            writer.close();
            os.close();

            //Get Response
            int responseCode = connection.getResponseCode();

            if (responseCode == HttpURLConnection.HTTP_OK) {
                    BufferedReader in=new BufferedReader(
                        new InputStreamReader(
                                connection.getInputStream()));
                String line;
                // readLine strips line breaks, so the lines are joined with no separator before
                // JSON parsing.
                while ((line = in.readLine()) != null) {
                    inputLine = inputLine + line;
                }
                in.close();
                connection.disconnect();



                    JSONObject jsonResponse = new JSONObject(inputLine);
                    JSONArray results = jsonResponse.getJSONArray("result");
                    // Entries are added as they are parsed, so an error partway through the array
                    // leaves a partial list and skips the UI update.
                    playlists = new ArrayList<models.PlaylistEntry>();
                    for (int i = 0; i < results.length(); i++) {
                        JSONObject jsonObj = results.getJSONObject(i);
                        // get(...).toString() turns non-string values into text, so a numeric port
                        // 8080 becomes "8080"; a missing key throws JSONException, which the catch
                        // below handles.
                        models.PlaylistEntry entry = new models.PlaylistEntry(
                                jsonObj.get("name").toString(),
                                jsonObj.get("protocol").toString(),
                                jsonObj.get("host").toString(),
                                jsonObj.get("port").toString(),
                                jsonObj.get("username").toString(),
                                jsonObj.get("password").toString());
                        playlists.add(entry);
                        System.out.println(entry.getLabel());
                    }


                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            playlistView = findViewById(R.id.playlist_RecyclerView);
                            // A new adapter is built on every successful call, over the list just
                            // parsed.
                            com.obtarix.roomiptv.Adapters.PlaylistAdapter adapter = new com.obtarix.roomiptv.Adapters.PlaylistAdapter(playlists, PlaylistActivity.this);
                            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(PlaylistActivity.this, LinearLayoutManager.VERTICAL, false);
                            playlistView.setLayoutManager(layoutManager);
                            playlistView.setAdapter(adapter);
                            adapter.notifyDataSetChanged();
                        }
                    });

            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return inputLine;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_playlist);

        // These values are only copied into requestId, label and tag; the request itself sends the
        // identifier computed in run().
        String name ="test";
        String mac ="test";
        int id = 0;
        PlaylistFetchThread thread = new PlaylistFetchThread(id, name, mac);
        thread.start();
    }

    /**
     * An inner (non-static) class, so run() calls the activity's own methods and writes its
     * fields.
     */
    public class PlaylistFetchThread extends Thread {
        public int requestId;
        public String label;
        public String tag;

        public PlaylistFetchThread(int requestId, String label, String tag) {
            this.requestId = requestId;
            this.tag = tag;
            this.label = label;

            // The constructor also copies the values onto the activity, so they are set there
            // before the thread starts.
            PlaylistActivity.this.requestId = requestId;
            PlaylistActivity.this.tag = tag;
            PlaylistActivity.this.label = label;
        }

        @Override
        public void run() {
            appContext = getApplicationContext();
            // macAddress is null when the network interfaces cannot be listed.
            String macAddress = getDeviceMacAddress();
            System.out.println("mac="+macAddress);
            HashMap<String, String> data = new HashMap<>();
            // A null identifier is stored as is, and encoding the form body then fails before
            // anything is sent.
            data.put("mac_address", macAddress);
            // the response carries playlist credentials, so it is not printed
            postPlaylistRequest(BackendUrl.of("https://api.streamhost.example/misc/get_playlist.php"), data);
            }
        }
    }
