/*
 * Loads the user's saved playlists from a backend and shows them in a swipe-to-refresh list. Each
 * view creation or refresh starts a PlaylistFetchThread, which posts the device's wlan0 address or
 * Android ID together with a token read from a private file. fetchPlaylists then parses the JSON
 * reply into PlaylistEntry objects. Networking and parsing run on the worker thread, and view
 * changes are posted to the activity's UI thread. The context field is set only by the worker's
 * run method, so readFile, writeFile and the UI posts depend on it having run first.
 */
package com.obtarix.roomiptv;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.obtarix.roomiptv.Adapters.PlaylistAdapter;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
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

import models.PlaylistEntry;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PlaylistFragment extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private RecyclerView playlistRecycler;
    private RecyclerView.Adapter playlistAdapter;
    private String firstArgument;
    /**
     * Assigned by PlaylistFetchThread.run and read by readFile, writeFile and the UI posts; it
     * stays null until a fetch thread has started.
     */
    public Context context;
    private String secondArgument;
    public int threadNumber;
    public String threadLabel;
    public String threadNote;
    private SwipeRefreshLayout swipeRefresh;
    public ListView playlistListView = null;
    public ListView sideListView = null;
    /**
     * Null until a fetch finds a "result" array; each such fetch replaces it with a new list.
     */
    public ArrayList<PlaylistEntry> playlists = null;

    /**
     * Both this constructor and onCreate set the shared static to PlaylistFragment, so it names
     * this class as soon as an instance exists.
     */
    public PlaylistFragment() {
        ActiveScreen.fragmentClass = PlaylistFragment.class;
    }

    /**
     * These static accessors take the fragment explicitly, and the setter returns the recycler it
     * stored.
     */
    public static SwipeRefreshLayout getSwipeRefresh(PlaylistFragment fragment){
        return fragment.swipeRefresh;
    }
    public static RecyclerView getPlaylistRecycler(PlaylistFragment fragment){
        return fragment.playlistRecycler;
    }
    public static RecyclerView setPlaylistRecycler(PlaylistFragment fragment, RecyclerView recycler){
        return fragment.playlistRecycler = recycler;
    }
    /**
     * Builds a form body of key=value pairs joined by "&", with both sides URL-encoded as UTF-8.
     * Pairs come out in HashMap iteration order, not insertion order. For example, the value "a b"
     * is written as "a+b" and "x&y" as "x%26y"; an empty map gives an empty string.
     */
    private String encodeParams(HashMap<String, String> params) throws UnsupportedEncodingException {
        StringBuilder result = new StringBuilder();
        boolean first = true;
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (first) {
                first = false;
            } else {
                result.append("&");
            }
            result.append(URLEncoder.encode(entry.getKey(), "UTF-8"));
            result.append("=");
            result.append(URLEncoder.encode(entry.getValue(), "UTF-8"));
        }
        return result.toString();
    }

    /**
     * Stores both strings under param1 and param2; onCreate copies them back into fields.
     */
    public static PlaylistFragment newInstance(String param1, String param2) {
        PlaylistFragment fragment = new PlaylistFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public class PlaylistFetchThread extends Thread {
        public int index; public String label; public String note;
        /**
         * Besides setting its own fields, the constructor overwrites the fragment's thread fields,
         * so the fragment holds the values of the last thread built.
         */
        public PlaylistFetchThread(int type, String label1, String note1){
            index = type;
            label = label1;
            note = note1;
            threadNumber = type;
            threadLabel = label1;
            threadNote = note1;
        }

        public void run(){
            // getContext is read on the worker thread and stored in the shared field before
            // readFile needs it.
            context = PlaylistFragment.this.getContext();
            // A fragment already detached has no files to read and no screen to fill.
            if (context == null) {
                return;
            }

            HashMap<String, String> postDataParams = new HashMap<String, String>();
            // This is the wlan0 hardware address, or the Android ID, or null when listing the
            // interfaces fails; it is sent as is.
            String macAddress = getMacAddress();
            System.out.println("mac="+macAddress);
            postDataParams.put("mac_address", macAddress);
            // For a missing file, readFile creates the file empty and returns an empty string, so
            // a first run sends an empty token.
            postDataParams.put("token_ijhy", readFile("idmc.txt"));
            String url = BackendUrl.of("https://workers.example/Kihgl/fi_uhg.php");
            // The returned body is not used here; results reach the screen only through the UI
            // posts inside fetchPlaylists.
            fetchPlaylists(url, postDataParams);

        }
    }

    /**
     * Posts the encoded params and, on HTTP 200, parses the reply and updates the view. It returns
     * the raw body on 200, and an empty string for any other status or exception. A body that is
     * not a JSON object throws before the inner try, so the outer catch only prints a stack trace
     * and the view stays as it was.
     */
    public String fetchPlaylists(String url, HashMap<String, String> params){
        URL object = null;
        String jsonResponse = "";
        try {
            object = new URL(url);
            HttpURLConnection con = (HttpURLConnection) object.openConnection();
            con.setReadTimeout(15000);
            con.setConnectTimeout(15000);
            con.setRequestMethod("POST");
            con.setDoInput(true);
            con.setDoOutput(true);
            OutputStream os = con.getOutputStream();
            BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, "UTF-8"));
            // The body must be written and the stream closed before getResponseCode, which sends
            // the request and waits for the reply.
            writer.write(encodeParams(params));

            writer.flush();
            writer.close();
            os.close();
            // Only 200 is handled; any other status, such as 404, falls through to return an empty
            // string without touching the view.
            int responseCode = con.getResponseCode();
            if (responseCode == HttpURLConnection.HTTP_OK) {
                BufferedReader reader = new BufferedReader(new InputStreamReader(con.getInputStream()));
                String line;
                while ((line = reader.readLine()) != null) jsonResponse+=line;
                reader.close();
                con.disconnect();
                JSONObject rootObject = new JSONObject(jsonResponse);
                try{
                    // A missing "result" key, or an entry lacking any of the six fields, throws
                    // JSONException, and the empty-playlist message is shown instead.
                    JSONArray results = rootObject.getJSONArray("result");
                    // The list is replaced before the loop, so an entry that fails partway leaves
                    // the earlier entries in playlists while the screen shows the empty message.
                    playlists = new ArrayList<>();
                    for (int i = 0; i < results.length(); i++) {
                        JSONObject jsonObject = results.getJSONObject(i);
                        PlaylistEntry entry = new PlaylistEntry(jsonObject.get("name").toString(), jsonObject.get("protocol").toString(), jsonObject.get("host").toString(), jsonObject.get("port").toString(), jsonObject.get("username").toString(), jsonObject.get("password").toString());
                        playlists.add(entry);
                        System.out.println(entry.getName());
                    }
                   // View changes must run on the UI thread of the activity the fetch started in;
                   // this worker thread only builds the list.
                   ((Activity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A view destroyed while the request ran has nothing to fill.
                            if (PlaylistFragment.this.getView() == null) {
                                return;
                            }
                            RecyclerView.Adapter<PlaylistAdapter.PlaylistViewHolder> adapter;
                            // The recycler is looked up again on each fetch because the view may
                            // have been recreated since the last one.
                            PlaylistFragment.setPlaylistRecycler(PlaylistFragment.this, PlaylistFragment.this.getView().findViewById(R.id.playlist_RecyclerView));
                            // An empty "result" array is a valid reply: the list stays untouched
                            // and textView25 explains how to add a playlist.
                            if (playlists.size() > 0){
                                PlaylistFragment.this.getView().findViewById(R.id.textView25).setVisibility(View.GONE);
                                adapter = new PlaylistAdapter(playlists, PlaylistFragment.this.getContext());
                                LinearLayoutManager layoutManager = new LinearLayoutManager(PlaylistFragment.this.getContext(), LinearLayoutManager.VERTICAL, false);
                                PlaylistFragment.getPlaylistRecycler(PlaylistFragment.this).setLayoutManager(layoutManager);
                                PlaylistFragment.getPlaylistRecycler(PlaylistFragment.this).setAdapter(adapter);
                                adapter.notifyDataSetChanged();
                            }else {
                                PlaylistFragment.this.getView().findViewById(R.id.textView25).setVisibility(View.VISIBLE);
                                ((TextView)PlaylistFragment.this.getView().findViewById(R.id.textView25)).setText("There is no Playlist, to add one, please refer to 'Add Playlist' section then refresh this page");
                            }
                        }
                    });


                }catch (JSONException e){
                    System.out.println("no playlist available json");
                    ((Activity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The same guard as on the success path, since the view may be gone by
                            // the time this runs.
                            if (PlaylistFragment.this.getView() == null) {
                                return;
                            }
                            ((TextView)PlaylistFragment.this.getView().findViewById(R.id.textView25)).setText("There is no Playlist, to add one, please refer to 'Add Playlist' section then refresh this page");
                            PlaylistFragment.this.getView().findViewById(R.id.textView25).setVisibility(View.VISIBLE);
                        }
                    });

                }
                return jsonResponse;
            }} catch (Exception e) {
            e.printStackTrace();
        }
        return jsonResponse;
    }

    /**
     * Reads a file from the app's private storage and removes all line breaks, so a file holding
     * "ab" and "cd" on two lines yields "abcd"; the "\n" added before each line is stripped again.
     * A missing file is created empty through writeFile, and an empty string is returned. Any
     * other read error also returns an empty string.
     */
    public String readFile(String fileName){
        String result = "";
        try{
            InputStream inputStream = context.openFileInput(fileName);
            if (inputStream !=null) {
                InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
                BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                String receiveString = "";
                StringBuilder stringBuilder = new StringBuilder();

                while ( (receiveString = bufferedReader.readLine()) != null){
                    stringBuilder.append("\n");
                    stringBuilder.append(receiveString);
                }
                inputStream.close();
                result = stringBuilder.toString();
                result = result.replace("\n", "");
            }


        }catch (FileNotFoundException e ){
            Log.e("login activity","File not found: " + e.toString());
            writeFile(fileName,"");
        } catch (IOException e) {
            Log.e("login activity","Can not read file: " + e.toString());
        }


        return result;
    }
    /**
     * MODE_PRIVATE replaces the file's contents rather than appending to them. Write errors are
     * logged and otherwise ignored.
     */
    public void writeFile(String fileName, String txt){
        try {

            OutputStreamWriter writer = new OutputStreamWriter( context.openFileOutput(fileName, Context.MODE_PRIVATE));
            writer.write(txt);
            writer.close();
        }


        catch (IOException e){Log.e("Exception","File write failed: " + e.toString());}


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            this.firstArgument = getArguments().getString(ARG_PARAM1);
            this.secondArgument = getArguments().getString(ARG_PARAM2);
        }
        ActiveScreen.fragmentClass = PlaylistFragment.class;




    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_playlist, container, false);
        // Each view creation starts its own fetch thread.
        new PlaylistFetchThread(0, "test","test").start();
        swipeRefresh = view.findViewById(R.id.swipeContainer);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                System.out.println("refresh done");
                // The spinner is stopped right after the thread starts, not when the fetch ends,
                // so it disappears before new data arrives.
                new PlaylistFetchThread(0, "test","test").start();
                getSwipeRefresh(PlaylistFragment.this).setRefreshing(false);
            }
        });


       return view;
    }

  // Falls back to the Android ID when no wlan0 hardware address is found.
  public   String getMacAddress() {
        // Returns null when listing the network interfaces throws SocketException. A wlan0
        // interface without a hardware address adds nothing, which leads to the Android ID
        // fallback.
        String macAddress = "";
        try {
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface nif : interfaces) {
                if (nif.getName().equalsIgnoreCase("wlan0")) {
                    byte[] macBytes = nif.getHardwareAddress();
                    if (macBytes == null) {
                        macAddress += "";
                    } else {
                        StringBuilder builder = new StringBuilder();
                        // b & 0xFF turns a signed byte such as -1 into 255, which prints as "ff".
                        // No zero padding is added, so 0x0A prints as "a" and a pair of bytes
                        // might read "a:ff".
                        for (byte b : macBytes) builder.append(Integer.toHexString(b & 0xFF) + ":");
                        if (builder.length() > 0) builder.deleteCharAt(builder.length() - 1);
                        macAddress = macAddress + builder.toString();
                    }
                }
            }
            if (macAddress.length() == 0) {
                // This uses getActivity, so the fallback needs the fragment to be attached.
                macAddress = Settings.Secure.getString(getActivity().getContentResolver(), Settings.Secure.ANDROID_ID);
            }
            return macAddress;
        } catch (SocketException ex) {
            ex.printStackTrace();
        }
        return null;
    }
}
