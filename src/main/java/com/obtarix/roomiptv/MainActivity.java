/*
 * Hosts a full-screen WebView that loads a bundled HTML front end and gives its scripts a Java
 * bridge named "app". onCreate picks the TV or phone start page, using the live-TV system feature
 * or a "box" marker kept in a private file, then sets up WebView settings, the bridge and the
 * clients. Page scripts call the bridge to fetch URLs, read and write private files, get a device
 * identifier, open player activities or start live playback. Live playback always goes through one
 * shared StreamTask, which runs on the UI thread and replaces livePlayer and liveLibVlc.
 * Remote-control keys go back to the page as press(n) script calls.
 */
package com.obtarix.roomiptv;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.provider.Settings;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.ConsoleMessage;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.UUID;

import org.videolan.libvlc.LibVLC;
import org.videolan.libvlc.Media;
import org.videolan.libvlc.MediaPlayer;
import org.videolan.libvlc.util.VLCVideoLayout;

public class MainActivity extends FragmentActivity {

    /**
     * Static and set in onCreate. onKeyDown loads key scripts into it, so a key event reaches
     * whichever page the last created activity loaded.
     */
    public static WebView webView;
    public LibVLC libVlc;
    public MediaPlayer previewPlayer;
    /**
     * Created and replaced by StreamTask.run. A null value means no live LibVLC instance has been
     * made yet.
     */
    public LibVLC liveLibVlc = null;
    public VLCVideoLayout videoLayout;
    /**
     * Set by StreamTask.run and cleared by stopPlayer. A null value means there is no live player
     * to stop.
     */
    public MediaPlayer livePlayer = null;
    public VLCVideoLayout liveVideoLayout;
    public Context appContext;
    private static final boolean VERBOSE = true;
    private static final boolean DEBUG = false;
    /**
     * The last task returned by taskFor for a playMediaLive call. releasePlayer does nothing until
     * this has been set.
     */
    public MainActivity.StreamTask liveTask;
    /**
     * There is a single instance for the whole process, created lazily by taskFor. StreamTask is
     * an inner class, so this instance always works on the player fields of the MainActivity that
     * first created it.
     */
    public static MainActivity.StreamTask sharedTask;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        View decorView = getWindow().getDecorView();
        // Hide the navigation bar.
        int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        decorView.setSystemUiVisibility(uiOptions);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The builder enables no detections, so this replaces any existing VM policy with one that
        // checks nothing.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());

        // The application context is used by readFile, writeFile and the bridge's file methods, so
        // they all use the same private files directory.
        appContext = this.getApplication().getApplicationContext();
        MainActivity.webView = findViewById(R.id.main_webview);
        liveVideoLayout = findViewById(R.id.video_layout2);
        boolean hasLiveTv = getPackageManager().hasSystemFeature(PackageManager.FEATURE_LIVE_TV);
        String uniqueID = null;
        final String PREF_UNIQUE_ID = "PREF_UNIQUE_ID";
        // A random UUID is made the first time and stored under the same key it is read from.
        // commit() writes it synchronously, so later launches read back the same value.
        SharedPreferences sharedPrefs = appContext.getSharedPreferences(
                PREF_UNIQUE_ID, Context.MODE_PRIVATE);
        uniqueID = sharedPrefs.getString(PREF_UNIQUE_ID, null);
        if (uniqueID == null) {
            uniqueID = UUID.randomUUID().toString();
            SharedPreferences.Editor editor = sharedPrefs.edit();
            editor.putString(PREF_UNIQUE_ID, uniqueID);
            editor.commit();
        }
        String androidId = Settings.Secure.getString(getContentResolver(),
                Settings.Secure.ANDROID_ID);
        Build.MANUFACTURER.equalsIgnoreCase("amazon");
        Application application = getApplication();
        String installer = application.getPackageManager().getInstallerPackageName(application.getPackageName());
        if (installer != null) {
            installer.equalsIgnoreCase("com.amazon.venezia");
        }
        // Devices that report the live-TV feature always get the TV pages and never check
        // device.txt.
        if (hasLiveTv) {
            webView.loadUrl("file:///android_asset/tv/index_start.html");
        } else {
            // readFile puts "\n" before every line, so a file that holds exactly "box" reads back
            // as "\nbox". If the file is missing, this first call creates it empty and returns "",
            // which leads to the phone pages.
            System.out.println("file read device="+readFile("device.txt"));
            // A stored "box" device marker selects the TV pages.
            if (readFile("device.txt").equals("\nbox")) {
                System.out.println("file equals box");
                webView.loadUrl("file:///android_asset/tv/index_start.html");
            } else {
                webView.loadUrl("file:///android_asset/ph/index_start.html");
            }
        }
        // These settings are applied after loadUrl and before the page has finished loading.
        // JavaScript and DOM storage are on for the bundled pages, but file-URL pages cannot reach
        // other file or cross-origin resources through scripts.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setAllowFileAccessFromFileURLs(false);
        webView.getSettings().setAllowUniversalAccessFromFileURLs(false);


        // A transparent background lets views laid out beneath the WebView show through wherever
        // the page itself is transparent.
        webView.setBackgroundColor(Color.TRANSPARENT);

        webView.setLayerType(android.webkit.WebView.LAYER_TYPE_SOFTWARE, null);
        webView.getSettings().setDefaultTextEncodingName("utf-8");


        // Page scripts reach the bridge methods as app.methodName(...). WebView calls them on its
        // own background thread, not the UI thread, so the bridge sends player work back with
        // runOnUiThread.
        webView.addJavascriptInterface(new JsBridge(this), "app");
        // The bridge is for the app's own pages: navigation elsewhere stays out of this view.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true cancels the navigation. Any URL outside the bundled assets, such
                // as an https link, is dropped, while asset pages load in this same view.
                return !url.startsWith("file:///android_asset/");
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onConsoleMessage(ConsoleMessage cm) {
                // Page console output goes to logcat under a fixed tag. Returning true marks the
                // message as handled.
                Log.d("MyApplication", cm.message() + " -- From line "
                        + cm.lineNumber() + " of "
                        + cm.sourceId());
                return true;
            }
        });
    }

    public class JsBridge {
        private Context context;

        public JsBridge(Context context) {
            this.context = context;
        }

        /**
         * Decodes the stream as UTF-8 in chunks of 1024 characters. The finally block closes the
         * stream even if a read fails. A null stream gives "" instead of an exception.
         */
        public String readStream(InputStream in) throws IOException {

            if(in != null) {
                Writer writer = new StringWriter();

                char[] buffer = new char[1024];
                try {
                    Reader reader = new BufferedReader(
                            new InputStreamReader(in, "UTF-8"));
                    int n;
                    while ((n = reader.read(buffer)) != -1) {
                        writer.write(buffer, 0, n);
                    }
                } finally {
                    in.close();
                }
                return writer.toString();
            } else {
                return "";
            }
        }

        @JavascriptInterface
            public String sendurl(String url) {
            InputStream in = null;

            URL urlN = null;
            try{
                urlN = new URL(url);
            } catch (
                    MalformedURLException e) {
                e.printStackTrace();
            }
            if (urlN == null) {
                return "no result";
            }
            HttpURLConnection urlConnection = null;
            try{
            urlConnection = (HttpURLConnection) urlN.openConnection();
        } catch (
                IOException e) {
            e.printStackTrace();
        }
            if (urlConnection == null) {
                return "no result";
            }
            try {
                try {
                    in = new BufferedInputStream(urlConnection.getInputStream());
                } catch (IOException e) {
                    e.printStackTrace();
                    return "no result";

                }
                try {
                    return readStream(in);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } finally {

                // This finally block also runs when the return inside the try returns the body, so
                // the connection is disconnected on every path once it is open.
                urlConnection.disconnect();
            }
                return "no result";

            }


        @JavascriptInterface
        public String getMacAddress() {
            try {
                NetworkInterface.getNetworkInterfaces();
                ArrayList<NetworkInterface> nets = Collections.list(NetworkInterface.getNetworkInterfaces());
                String macAddress = "";
                    for (NetworkInterface ntwInterface : nets) {
                        if (ntwInterface.getName().equalsIgnoreCase("wlan0")) {
                            byte[] byteMac = ntwInterface.getHardwareAddress();

                            if (byteMac == null){
                                macAddress += "";
                            } else {
                                StringBuilder strBuilder = new StringBuilder();
                                for (int i=0; i<byteMac.length; i++) {
                                    // The & 0xff mask stops negative bytes from being
                                    // sign-extended. Byte -1 becomes "ff" and not "ffffffff".
                                    strBuilder.append(Integer.toHexString(byteMac[i] & 0xff) + ":");
                                }
                                if (strBuilder.length() > 0){
                                    // Removes the colon left after the last byte.
                                    strBuilder.deleteCharAt(strBuilder.length() -1);
                                }
                                macAddress += strBuilder.toString();
                            }
                        }
                    }
                    // The value is still empty when there is no wlan0 interface or its hardware
                    // address is null.
                    if ( macAddress.length() == 0) {
                        macAddress = Settings.Secure.getString(MainActivity.this.getContentResolver(),
                                Settings.Secure.ANDROID_ID);
                    }

                return macAddress;
            } catch (SocketException e1) {
                e1.printStackTrace();
            }
            return null;
        }
        @JavascriptInterface
        public String manufacturer() {
            return android.os.Build.MANUFACTURER;
        }
        @JavascriptInterface
        public String getMacAddressold() {
            try {
                ArrayList<NetworkInterface> all = Collections.list(NetworkInterface.getNetworkInterfaces());
                for (NetworkInterface nif : all) {
                    if (!nif.getName().equalsIgnoreCase("eth0")) continue;
                    byte[] macBytes = nif.getHardwareAddress();
                    if (macBytes == null) {
                        return "";
                    }

                    StringBuilder builder = new StringBuilder();
                    for (byte b : macBytes) {
                        builder.append(String.format("%02X:",b));
                    }

                    if (builder.length() > 0) {
                        builder.deleteCharAt(builder.length() - 1);
                    }
                    return builder.toString();
                }
            } catch (Exception ex) {
            }
            return Settings.Secure.getString(MainActivity.this.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        }
        @JavascriptInterface
        public void releasePlayer() {
            // There is only a live task to stop after playMediaLive has run at least once.
            if(liveTask != null){
                // The live player is made and played on the UI thread, so it is released there.
                MainActivity.this.runOnUiThread(liveTask::stopPlayer);
            }
        }
        @JavascriptInterface
        public void toggleFullscreen(String isFullscreen) {
        }
        @JavascriptInterface
        public void playMedia(String url) {

            // Passes the URL to PlayerActivity.startWithTitle with a null title.
            PlayerActivity.startWithTitle(MainActivity.this,null ,url);
        }
        @JavascriptInterface
        public void playMediaLive(String url) {
           // taskFor always returns the same shared task and only changes its url. If this is
           // called twice quickly, both posted runs use the same object and play the latest URL.
           liveTask = taskFor(url);
           MainActivity.this.runOnUiThread(liveTask);
        }
        @JavascriptInterface
        public void playMediaSeek(String url, String seekTime) {
            // The seek time is passed on exactly as the page sent it.
            PlayerActivity.startAtTime(MainActivity.this,url, seekTime);
        }
        @JavascriptInterface
        public void exitApp() {
            // finishAffinity closes this task's activities, and System.exit then ends the whole
            // process straight away.
            MainActivity.this.finishAffinity();
            System.exit(0);
        }
        @JavascriptInterface
        public void writeToFile(String filename, String data) {
            try {
                // MODE_PRIVATE replaces any earlier contents of the file. The data is written with
                // the platform default charset.
                OutputStreamWriter outputStreamWriter = new OutputStreamWriter(appContext.openFileOutput(filename, Context.MODE_PRIVATE));
                outputStreamWriter.write(data);
                outputStreamWriter.close();
            }
            catch (IOException e) {
                Log.e("Exception", "File write failed: " + e.toString());
            }
        }
        @JavascriptInterface
        public String readFromFile(String filename) {

            String ret = "";

            try {
                InputStream inputStream = appContext.openFileInput(filename);

                if ( inputStream != null ) {
                    InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
                    BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                    String receiveString = "";
                    StringBuilder stringBuilder = new StringBuilder();

                    while ( (receiveString = bufferedReader.readLine()) != null ) {
                        stringBuilder.append("\n").append(receiveString);
                    }

                    inputStream.close();
                    ret = stringBuilder.toString();
                }
            }
            catch (FileNotFoundException e) {
                Log.e("login activity", "File not found: " + e.toString());
                writeToFile(filename, "");

            } catch (IOException e) {
                Log.e("login activity", "Can not read file: " + e.toString());
            }

            return ret;
        }
        @JavascriptInterface
        public void makeToast(String msg, boolean length) {
            // The boolean only chooses the duration: true gives LENGTH_LONG and false gives
            // LENGTH_SHORT.
            int intLength = Toast.LENGTH_SHORT;
            if (length) intLength = Toast.LENGTH_LONG;
            Toast.makeText(context, msg, intLength).show();
        }
    }

    private Media createMedia(String path) {
        return new Media(libVlc, Uri.parse(path));
    }
    /**
     * Uses the same eth0 lookup and upper-case format as getMacAddressold. Instead of ANDROID_ID,
     * it falls back to a fixed address when there is no eth0 or an exception is thrown, and
     * returns "" when eth0 has no hardware address.
     */
    public String getEthernetMacAddress() {
        try {
            ArrayList<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface networkInterface : interfaces) {
                if (!networkInterface.getName().equalsIgnoreCase("eth0")) continue;
                byte[] mac = networkInterface.getHardwareAddress();
                if (mac == null) {
                    return "";
                }

                StringBuilder builder = new StringBuilder();
                for (byte part : mac) {
                    builder.append(String.format("%02X:", part));
                }

                if (builder.length() > 0) {
                    builder.deleteCharAt(builder.length() - 1);
                }
                return builder.toString();
            }
        } catch (Exception ex) {
            // fall back to the placeholder address below
        }
        return "02:00:00:00:00:00";
    }
    /**
     * The shared task is created once, and after that each call only overwrites its url and
     * returns the same object. synchronized locks only on this activity instance.
     */
    public synchronized MainActivity.StreamTask taskFor(String url) {
        if (sharedTask == null) {
            sharedTask = new MainActivity.StreamTask();
        }

        sharedTask.url = url;
        return sharedTask;
    }
    /**
     * Follows the same rules as the bridge's readFromFile: every line gets a leading "\n", and a
     * missing file is created empty and gives "".
     */
    public String readFile(String filename){
        String ret = "";
        try {
            InputStream inputStream = appContext.openFileInput(filename);

            if ( inputStream != null ) {
                InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
                BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                String receiveString = "";
                StringBuilder stringBuilder = new StringBuilder();

                while ( (receiveString = bufferedReader.readLine()) != null ) {
                    stringBuilder.append("\n").append(receiveString);
                }

                inputStream.close();
                ret = stringBuilder.toString();
            }
        }
        catch (FileNotFoundException e) {
            Log.e("login activity", "File not found: " + e.toString());
            writeFile(filename, "");

        } catch (IOException e) {
            Log.e("login activity", "Can not read file: " + e.toString());
        }
        return  ret;
    }
    /**
     * Replaces the whole file in private storage. An IOException is only logged, so the caller
     * cannot tell that the write failed.
     */
    public void writeFile(String filename, String data){
        try {
            OutputStreamWriter outputStreamWriter = new OutputStreamWriter(appContext.openFileOutput(filename, Context.MODE_PRIVATE));
            outputStreamWriter.write(data);
            outputStreamWriter.close();
        }
        catch (IOException e) {
            Log.e("Exception", "File write failed: " + e.toString());
        }
    }

    // Forwards remote control keys to the page as web key codes.
    @Override
    @SuppressLint("RestrictedApi")
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        String script;
        // Each mapped key is consumed and sent to the page, for example DPAD_CENTER becomes
        // press(13) and NUMPAD_5 becomes press(53). Because BACK is consumed here, it never
        // finishes the activity. Unmapped keys, such as volume keys, go to the default handling.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                script = "javascript:press(461)";
                break;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                script = "javascript:press(39)";
                break;
            case KeyEvent.KEYCODE_DPAD_LEFT:
                script = "javascript:press(37)";
                break;
            case KeyEvent.KEYCODE_DPAD_DOWN:
                script = "javascript:press(40)";
                break;
            case KeyEvent.KEYCODE_DPAD_UP:
                script = "javascript:press(38)";
                break;
            case KeyEvent.KEYCODE_DPAD_CENTER:
                script = "javascript:press(13)";
                break;
            case KeyEvent.KEYCODE_NUMPAD_0:
                script = "javascript:press(48)";
                break;
            case KeyEvent.KEYCODE_NUMPAD_1:
                script = "javascript:press(49)";
                break;
            case KeyEvent.KEYCODE_NUMPAD_2:
                script = "javascript:press(50)";
                break;
            case KeyEvent.KEYCODE_NUMPAD_3:
                script = "javascript:press(51)";
                break;
            case KeyEvent.KEYCODE_NUMPAD_4:
                script = "javascript:press(52)";
                break;
            case KeyEvent.KEYCODE_NUMPAD_5:
                script = "javascript:press(53)";
                break;
            case KeyEvent.KEYCODE_NUMPAD_6:
                script = "javascript:press(54)";
                break;
            case KeyEvent.KEYCODE_NUMPAD_7:
                script = "javascript:press(55)";
                break;
            case KeyEvent.KEYCODE_NUMPAD_8:
                script = "javascript:press(56)";
                break;
            case KeyEvent.KEYCODE_NUMPAD_9:
                script = "javascript:press(57)";
                break;
            case KeyEvent.KEYCODE_PROG_BLUE:
                script = "javascript:press(406)";
                break;
            case KeyEvent.KEYCODE_PROG_RED:
                script = "javascript:press(403)";
                break;
            case KeyEvent.KEYCODE_PROG_GREEN:
                script = "javascript:press(404)";
                break;
            case KeyEvent.KEYCODE_PROG_YELLOW:
                script = "javascript:press(405)";
                break;
            default:
                return super.onKeyDown(keyCode, event);
        }
        // A javascript: URL runs the script in the current page, so every page loaded here must
        // define press.
        webView.loadUrl(script);
        return true;
    }

@Override
public void onResume() {
    super.onResume();
}
    /**
     * Runs on the UI thread through runOnUiThread. It works directly on the outer activity's
     * livePlayer, liveLibVlc and liveVideoLayout.
     */
    public class StreamTask implements Runnable{
        public String url;
        public MainActivity.StreamTask nextTask;
        public int attempts = 0;

        /**
         * Stops and releases the live player, then clears the field so a later releasePlayer does
         * nothing. Any exception is swallowed, and in that case livePlayer keeps its value.
         */
        public void stopPlayer() {
            MediaPlayer player = livePlayer;

            if (player != null) {
                try{
                    player.stop();
                    livePlayer.release();
                    livePlayer = null;
                }
                catch (Exception ex){
                }
            }

        }
        public void setSource(String src){

        }
        @Override
        public void run() {


            // An empty url ignores the request and leaves the current playback running.
            if (url.length() == 0)
                return;
            // The previous player and its LibVLC are released before new ones are made. Their
            // fields are overwritten just below instead of being set to null.
            MediaPlayer player = livePlayer;
            if (player != null) {
                player.release();
            }
            if (liveLibVlc != null) {
                liveLibVlc.release();
            }

            final ArrayList<String> args = new ArrayList<>();
            // Turns on the most detailed LibVLC log output.
            args.add("-vvv");

            liveLibVlc = new LibVLC(appContext, args);

            livePlayer = new MediaPlayer(liveLibVlc);
            // Attaches the video output to liveVideoLayout with subtitles on and the texture view
            // off.
            livePlayer.attachViews(liveVideoLayout, null, true, false);
            Media media = new Media(liveLibVlc, Uri.parse(url));
            livePlayer.setMedia(media);
            // The player holds its own reference to the media, so the local reference is released
            // as soon as it is set.
            media.release();
            livePlayer.play();
        }
    }

}
