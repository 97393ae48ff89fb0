/*
 * Hosts three tab pages (playlist selection, adding a source and device info) in a ViewPager with
 * a TabLayout, and shows a banner ad. On startup it derives an identifier from the wlan0 hardware
 * address, falling back to ANDROID_ID, and stores it and the ANDROID_ID in private files. It then
 * posts both to a backend from a background thread through postRequest, which stores the devicekey
 * field of the JSON reply. readFile and writeFile use the application context captured in
 * onCreate, so they only work after that point. The back key returns to the first tab, and from
 * there it exits the process.
 */
package com.obtarix.roomiptv;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.StrictMode;
import android.provider.Settings;
import android.util.Log;
import android.view.KeyEvent;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.material.tabs.TabLayout;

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
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class PlaylistActivity3 extends AppCompatActivity {

    public Context context;
    private com.obtarix.roomiptv.Adapters.EpisodePagerAdapter pagerAdapter;
    private ViewPager viewPager;
    private TabLayout tabLayout;
    private AdView adView;

    /**
     * Casts the primary navigation fragment to NavHostFragment and returns that host's own primary
     * navigation fragment, or null when it has none.
     */
    private Fragment currentNavFragment() {
        NavHostFragment navHostFragment = (NavHostFragment) getSupportFragmentManager().getPrimaryNavigationFragment();
        Fragment fragment = navHostFragment.getChildFragmentManager().getPrimaryNavigationFragment();
        if (fragment instanceof Fragment) {
            return fragment;
        }
        return null;
    }
    /**
     * Builds a form-urlencoded body with UTF-8 keys and values joined by "&". For example, {a: "x
     * y"} becomes "a=x+y". Pair order follows HashMap iteration, and an empty map gives "".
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
     * Only interfaces named wlan0, ignoring case, contribute. Each byte becomes lowercase hex
     * without zero padding, joined by colons, so bytes 0x0A and 0xFF give "a:ff". If nothing is
     * collected it returns ANDROID_ID, and on SocketException it returns null.
     */
    public String getMacAddress() {
        try {
            NetworkInterface.getNetworkInterfaces();
            String macAddress = "";
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!nif.getName().equalsIgnoreCase("wlan0")) continue;

                byte[] macBytes = nif.getHardwareAddress();

                if (macBytes == null) {
                    macAddress += "";
                } else {
                    StringBuilder builder = new StringBuilder();
                    for (byte b : macBytes) {
                        // Masking with 0xFF stops sign extension, so byte -1 becomes "ff" rather
                        // than "ffffffff".
                        builder.append(Integer.toHexString(b & 0xFF) + ":");
                    }

                    if (builder.length() > 0) {
                        // Removes the trailing colon left by the loop.
                        builder.deleteCharAt(builder.length() - 1);
                    }

                    macAddress += builder.toString();
                }
            }
            if (macAddress.length() == 0) {
                return Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
            } else {
                return macAddress;
            }
        } catch (SocketException ex) {
            ex.printStackTrace();
        }
        return null;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_playlist_3);
        context = getApplicationContext();

        viewPager = findViewById(R.id.viewpager);
        pagerAdapter = new com.obtarix.roomiptv.Adapters.EpisodePagerAdapter(getSupportFragmentManager());
        // The order of the tabs matters: onKeyDown treats index 0 as the selection page and sends
        // pages 1 and 2 back to it.
        pagerAdapter.addFragment(new PlaylistFragment(), "Select Playlist");
        pagerAdapter.addFragment(new AddSourceFragment(), "Add Playlist");
        pagerAdapter.addFragment(new DeviceInfoFragment(), "Manage Playlist");
        viewPager.setAdapter(pagerAdapter);

        tabLayout = findViewById(R.id.tab_layout);
        tabLayout.setupWithViewPager(viewPager);


        // Load a banner ad
        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        adView.loadAd(adRequest);



        // Permitting everything keeps blocking calls on the main thread from throwing
        // NetworkOnMainThreadException; the registration POST below runs on its own thread.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        String macAddress = getMacAddress();
        System.out.println("mac=" + macAddress);
        writeFile("mc.txt", macAddress);

        String androidId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        System.out.println("is mac 3?" + androidId);
        writeFile("idmc.txt", androidId);
        HashMap<String, String> params = new HashMap<>();
        params.put("mac_address", macAddress);
        // The token is read back from the file just written, so it is the ANDROID_ID with all
        // newlines removed.
        params.put("token_ijhy", readFile("idmc.txt"));
        // The network call runs off the main thread; its result is only printed.
        new Thread(() -> {
            String result = postRequest(BackendUrl.of("https://service.example/Kihgl/sqiu_4.php"), params);

            System.out.println(result);
        }).start();
    }

    @SuppressLint("RestrictedApi")
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On page 0, back closes every activity in the task and ends the process. Pages 1 and 2
        // return to page 0. Other keys get the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            System.out.println("current view pager=" + viewPager.getCurrentItem()) ;
            if (viewPager.getCurrentItem() == 0) {
                finishAffinity();
                System.exit(0);
                return true;
            } else if (viewPager.getCurrentItem() == 1) {
                viewPager.setCurrentItem(0);
                return true;
            } else if (viewPager.getCurrentItem() == 2) {
                viewPager.setCurrentItem(0);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
    public Fragment findVisibleFragment() {
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (fragments != null) {
            for (Fragment fragment : fragments) {
                // Returns the first non-null fragment passing isVisible(), or null.
                if (fragment != null && fragment.isVisible()) {
                    return fragment;
                }
            }
        }
        return null;
    }
    /**
     * Returns the last fragment only when the manager holds at least two. With one fragment, 0 > 0
     * is false, so it returns null.
     */
    public Fragment getTopFragment() {
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (fragments != null && fragments.size() - 1 > 0) {
            return fragments.get(fragments.size() - 1);
        }
        return null;
    }
    /**
     * Uses 15-second connect and read timeouts. Only an HTTP 200 reply is read. Its lines are
     * joined without separators and parsed as JSON. If check, playlist or devicekey is missing,
     * getString throws and the catch skips writing dk.txt, but the raw text is still returned. Any
     * other status returns "".
     */
    public String postRequest(String url, HashMap<String, String> params) {
        String result = "";

        try {
            URL requestUrl = new URL(url);
            HttpURLConnection conn = (HttpURLConnection) requestUrl.openConnection();
            conn.setReadTimeout(15000);
            conn.setConnectTimeout(15000);
            conn.setRequestMethod("POST");
            conn.setDoInput(true);
            conn.setDoOutput(true);

            OutputStream os = conn.getOutputStream();
            BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, "UTF-8"));
            writer.write(encodeParams(params));
            writer.flush();
            writer.close();
            os.close();

            int responseCode = conn.getResponseCode();

            if (responseCode == HttpURLConnection.HTTP_OK) { // 200
                BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                String line;

                while ((line = reader.readLine()) != null) {
                    result = result + line;
                }
                reader.close();
                conn.disconnect();

                System.out.println("check response");
                System.out.println(result);
                JSONObject jsonObject = new JSONObject(result);
                System.out.println("check2");

                // Get individual key-value pairs
                String check = jsonObject.getString("check");
                System.out.println(check);
                String playlist = jsonObject.getString("playlist");
                System.out.println(playlist);
                String devicekey = jsonObject.getString("devicekey");
                System.out.println(devicekey);
                writeFile("dk.txt", devicekey);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }


    // Read the given file from internal storage
    public String readFile(String filename) {

        String ret = "";

        try {
            InputStream inputStream = context.openFileInput(filename);

            if (inputStream != null) {
                InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
                BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                String receiveString = "";
                StringBuilder stringBuilder = new StringBuilder();

                while ((receiveString = bufferedReader.readLine()) != null) {
                    stringBuilder.append("\n").append(receiveString);
                }

                inputStream.close();
                ret = stringBuilder.toString();
                return ret.replace("\n", "");
            }
        }
        catch (FileNotFoundException e) {
            Log.e("login activity", "File not found: " + e.toString());
            // Creating the empty file means the next read finds it and does not log "not found"
            // again.
            writeFile(filename, "");
        } catch (IOException e) {
            Log.e("login activity", "Can not read file: " + e.toString());
        }

        return ret;
    }

    // Store data in a file in internal storage
    public void writeFile(String filename, String data) {

        try {
            OutputStreamWriter outputStreamWriter = new OutputStreamWriter(context.openFileOutput(filename, MODE_PRIVATE));
            outputStreamWriter.write(data);
            outputStreamWriter.close();

        } catch (IOException e) {
            Log.e("Exception", "File write failed: " + e.toString());
        }
    }

}
