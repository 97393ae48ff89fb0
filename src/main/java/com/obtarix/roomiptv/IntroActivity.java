/*
 * Plays a bundled intro video full screen through LibVLC, then picks the next screen when playback
 * stops or ends. onCreate creates the LibVLC instance and the player. onStart attaches the layout,
 * loads the asset, starts playback and registers onPlayerEvent. onDestroy releases both. Devices
 * that declare the live TV feature go to MainActivity. On other devices the routing uses the
 * contents of device.txt in app-private storage, read through readFile. readFile and writeFile
 * both depend on appContext, which is set in onCreate.
 */
package com.obtarix.roomiptv;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;

import org.videolan.libvlc.LibVLC;
import org.videolan.libvlc.Media;
import org.videolan.libvlc.MediaPlayer;
import org.videolan.libvlc.util.VLCVideoLayout;

public class IntroActivity extends AppCompatActivity {
    /**
     * Opened from the APK assets in onStart; if the asset cannot be opened, onStart throws a
     * RuntimeException.
     */
    private static final String INTRO_VIDEO_FILE = "intronew.mp4";
    private static final boolean DEBUG_MODE = false;
    private static final boolean AUTO_START = true;

    /**
     * Assigned in onCreate; calling readFile or writeFile before that would use null.
     */
    public Context appContext;

    private VLCVideoLayout videoLayout = null;
    private LibVLC libVlc = null;
    private MediaPlayer mediaPlayer = null;

    /**
     * Receives player events once onStart has registered it, on both normal end and explicit stop.
     */
    private void onPlayerEvent(MediaPlayer.Event event) {
        switch (event.type) {
            case MediaPlayer.Event.Stopped:
            case MediaPlayer.Event.EndReached:
                mediaPlayer.stop();
                mediaPlayer.detachViews();
                PackageManager pm = getPackageManager();
                boolean hasLiveTv = pm.hasSystemFeature(PackageManager.FEATURE_LIVE_TV);
                System.out.println("intro"+hasLiveTv);
                Intent intent;
                if(hasLiveTv){
                    intent = new Intent(IntroActivity.this, MainActivity.class);
                }else{
                    // readFile puts "\n" before every line, so a file holding the single line
                    // "box" reads as "\nbox". A missing file reads as "" (and is created empty),
                    // so it falls through to ChooseActivity. The file is read again for the second
                    // test.
                    if(readFile("device.txt").equals("\nbox")) {
                        intent = new Intent(IntroActivity.this, MainActivity.class);
                    }else if(readFile("device.txt").equals("\nphone2")) {
                        intent = new Intent(IntroActivity.this, PlaylistActivity3.class);
                    }else{
                        intent = new Intent(IntroActivity.this, ChooseActivity.class);
                    }
                }
                startActivity(intent);
                break;
            case MediaPlayer.Event.LengthChanged:
                DurationFormatter.logMessage("Length changed... length ${mediaPlayer.length} position ${mediaPlayer.position}");
                break;
        }
    }

    /**
     * Joins all lines, each preceded by a newline, so the lines "a" and "b" give "\na\nb". An
     * empty file gives "". If the file does not exist, an empty one is written so later reads find
     * it, and "" is returned. A read error part way through also returns "", because contents is
     * set only after the loop.
     */
    public String readFile(String path)
    {
        String contents = "";
        try {
            InputStream inputStream = appContext.openFileInput(path);

            if (inputStream != null) {
                InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
                BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                String receiveString = "";
                StringBuilder stringBuilder = new StringBuilder();

                while ((receiveString = bufferedReader.readLine()) != null) {
                    stringBuilder.append("\n").append(receiveString);
                }

                inputStream.close();
                contents = stringBuilder.toString();
            }
        } catch (FileNotFoundException e) {
            Log.e("login activity", "File not found: " + e.toString());
            writeFile(path,"");

        } catch (IOException e) {
            Log.e("login activity", "Can not read file: " + e.toString());
        }
        return contents;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Window features must be requested before setContentView, which is why this comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().
                setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.getSupportActionBar().hide();
        setContentView(R.layout.activity_intro);

        ArrayList<String> args = new ArrayList<>();
        appContext = getApplication().getApplicationContext();
        // "-vvv" turns on LibVLC's most verbose logging.
        args.add("-vvv");
        libVlc = new LibVLC(this, args);

        mediaPlayer = new MediaPlayer(libVlc);
        videoLayout = findViewById(R.id.video_layout_in);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The player is released before the LibVLC instance it was created from.
        mediaPlayer.release();
        libVlc.release();
    }

    @Override
    public void onStart() {
        super.onStart();

        // The video layout must be attached before play so the player has a surface to render
        // into.
        mediaPlayer.attachViews(videoLayout, null, true, false);
        try {
            Media media = new Media(libVlc, getAssets().openFd(INTRO_VIDEO_FILE));

            mediaPlayer.setMedia(media);
            // The player keeps its own reference to the media, so the local one can be released at
            // once.
            media.release();
        } catch (IOException e) {
            throw new RuntimeException("Invalid asset folder");
        }

            mediaPlayer.play();

        // This runs in every onStart, so returning to this activity replays the intro and routes
        // again when it ends.
        mediaPlayer.setEventListener(this::onPlayerEvent);
    }

    /**
     * MODE_PRIVATE replaces any previous contents. Write errors are only logged, and a later
     * readFile still falls back to "".
     */
    public void writeFile(String path, String data) {
        try {
            OutputStreamWriter outputStreamWriter = new OutputStreamWriter(appContext.openFileOutput(path, Context.MODE_PRIVATE));
            outputStreamWriter.write(data);
            outputStreamWriter.close();
        }
        catch (IOException e) {
            Log.e("Exception", "File write failed: " + e.toString());
        }
    }

}
