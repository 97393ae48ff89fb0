/*
 * Plays one stream URL full screen with LibVLC and drives a custom overlay of seek bar,
 * play/pause, 10-second skip, audio and subtitle track pickers, and resolution and time labels.
 * The static start methods put a title, URL and optional resume time into the Intent; onCreate
 * reads them, starts playback and wires listeners. Player events flow through onPlayerEvent into
 * four LiveData values, and their observers update the views, so view changes from playback go
 * through those observers. The static resume fields are shared between the starters, onCreate, the
 * length observer and onDestroy, which reports the last position to the main activity's web view.
 */
package com.obtarix.roomiptv;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GestureDetectorCompat;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;

import org.videolan.libvlc.LibVLC;
import org.videolan.libvlc.Media;
import org.videolan.libvlc.MediaPlayer;
import org.videolan.libvlc.util.VLCVideoLayout;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;

@SuppressLint("ClickableViewAccessibility")
public class PlayerActivity extends AppCompatActivity {
    /**
     * Public view and player fields are filled in onCreate (views by bindViews, player after
     * LibVLC is built); calling other methods before that dereferences null.
     */
    public VLCVideoLayout videoLayout;
    public LibVLC libVlc;
    public MediaPlayer mediaPlayer;

    public ProgressBar progressBar;
    public SeekBar seekBar;
    public View btnBack;
    public View btnChAudio;
    public View btnChSubtitle;
    public View btnRewind;
    public ImageView btnToggle;
    public View btnForward;
    public TextView tvPosition;
    public TextView tvDuration;
    public TextView tvResolution;
    public TextView tvName;
    public TextView tvLabelAudio;
    public TextView tvLabelSubtitle;
    public View customController;
    /**
     * Tracks whether a delayed hide of the controller is pending, not strictly whether it is
     * shown; see hideControllerDelayed.
     */
    public Boolean controllerVisible = false;

    /**
     * Written with postValue from the player event listener; the observers registered in onCreate
     * apply the values to views on the main thread.
     */
    private MutableLiveData<Boolean> loadingLiveData = new MutableLiveData<>();
    private MutableLiveData<Boolean> playingLiveData = new MutableLiveData<>();
    private MutableLiveData<Long> lengthLiveData = new MutableLiveData<>();
    private MutableLiveData<Long> positionLiveData = new MutableLiveData<>();
    /**
     * Highest zero-based index of the current audio track list, used as the denominator in the
     * "(n/max)" label; stays 0 until a length change finds tracks.
     */
    public int audioTrackIndexMax;
    public int spuTrackIndexMax;
    /**
     * Last media length in milliseconds, kept so onDestroy can report it with the final position.
     */
    public long durationMs;
    /**
     * Static so startAtTime can set them before the activity exists; recentMode asks the next
     * length change to jump once to recentTime.
     */
    public static long recentTime;
    public static boolean recentMode;
    private GestureDetector.SimpleOnGestureListener gestureListener = null;
    private GestureDetectorCompat gestureDetectorCompat;

    private GestureDetector gestureDetector = null;
    
    private Media createMedia(String storedUrl) {
        return new Media(libVlc, Uri.parse(storedUrl));
    }
    
    /**
     * Called on every TimeChanged event, but schedules a hide only when no hide is pending: the
     * flag is set true at once, so further ticks do nothing until the posted Runnable hides the
     * overlay 8000 ms later and clears the flag. Showing the overlay again by tap or key does not
     * cancel or restart a hide already queued.
     */
    private void hideControllerDelayed() {
        if(!controllerVisible) {
            new Handler(getMainLooper()).postDelayed(
                    new Runnable() {
                        public void run() {
                            customController.setVisibility(View.INVISIBLE);
                            controllerVisible = false;
                        }
                    },
                    8000);
            controllerVisible = true;
        }
    }

    /**
     * The id goes to the player while the list index only feeds the label, e.g. index 1 with
     * audioTrackIndexMax 2 shows "(1/2)".
     */
    private void onAudioTrackSelected(String title, int id, int index) {
        mediaPlayer.setAudioTrack(id);
        StringBuilder builder = new StringBuilder("(");
        builder.append(index);
        builder.append("/");
        builder.append(audioTrackIndexMax);
        builder.append(")");
        tvLabelAudio.setText(builder.toString());
    }
    
    /**
     * Builds a fresh adapter and dialog each time from the player's current list; the adapter
     * holds the dialog so a row choice can call back into onAudioTrackSelected and close it.
     */
    private void showAudioTrackDialog(View view) {
        MediaPlayer.TrackDescription[] tracks =  mediaPlayer.getAudioTracks();
        AudioTrackAdapter2 adapter = new AudioTrackAdapter2();
        adapter.setTracks(tracks);
        adapter.setTrackListener((title, id, index) -> onAudioTrackSelected(title, id, index));
        DialogFragment dialog = new tracks.TrackDialogFragment(adapter);
        adapter.setDialog(dialog);
        dialog.show(getSupportFragmentManager(), getString(R.string.audio_tracks));
    }
    
    /**
     * Runs on the main thread via lengthLiveData, after Playing or LengthChanged. The seek bar max
     * is the length in milliseconds, so progress and setTime share units. Track counts are read
     * here because tracks are known once playback has started; a null list keeps the previous max.
     * For example, three audio tracks give max 2 and the label "(1/2)".
     */
    private void onLengthChanged(Long length) {
        durationMs = length;
        tvDuration.setText(DurationFormatter.formatDuration(length));
        seekBar.setMax(length.intValue());
        MediaPlayer.TrackDescription[] spuTracks = mediaPlayer.getSpuTracks();
        MediaPlayer.TrackDescription[] audioTracks = mediaPlayer.getAudioTracks();
        if(audioTracks != null) {
            audioTrackIndexMax = audioTracks.length - 1;
        }
        if(spuTracks != null) {
            spuTrackIndexMax = spuTracks.length - 1;
        }
        tvLabelSubtitle.setText("(1/"+spuTrackIndexMax+")");
        tvLabelAudio.setText("(1/"+audioTrackIndexMax+")");

        // Resume happens here, not in onCreate, so the jump happens once the media has a length;
        // clearing the flag makes it one-shot and re-enables user seeking through the seek bar.
        if(recentMode){

            System.out.print("recently time playing="+recentTime);
            mediaPlayer.setTime(recentTime);
            recentMode  = false;

        }
    }

    private void setLoading(Boolean loading) {
        int visibility = loading ? View.VISIBLE : View.INVISIBLE;
        progressBar.setVisibility(visibility);
    }

    /**
     * Every branch only posts LiveData or sets text; Playing also posts the length because
     * LengthChanged may not arrive separately.
     */
    private void onPlayerEvent(MediaPlayer.Event event) {
        switch (event.type) {
            case MediaPlayer.Event.Playing:
                playingLiveData.postValue(true);
                lengthLiveData.postValue(mediaPlayer.getLength());
                break;
            case MediaPlayer.Event.Paused:
            case MediaPlayer.Event.Stopped:
            case MediaPlayer.Event.EndReached:
                playingLiveData.postValue(false);
                break;
            case MediaPlayer.Event.EncounteredError:
                System.out.println("-----errormedia-------------------");
                tvName.setText("Error playing media");
                tvLabelSubtitle.setText("");
                tvLabelAudio.setText("");
                break;
            case MediaPlayer.Event.TimeChanged:
                positionLiveData.postValue(mediaPlayer.getTime());
                hideControllerDelayed();
                break;
            case MediaPlayer.Event.LengthChanged:
                // The ${...} parts are plain literal text in Java and are not filled in.
                DurationFormatter.logMessage("Length changed... length ${mediaPlayer.length} position ${mediaPlayer.position}");
                lengthLiveData.postValue(mediaPlayer.getLength());
                break;
        }
        // Runs for every event type. Only Buffering shows the percentage and spinner; any other
        // event hides the spinner and, but for an error's text, clears the name label.
        if (event.type == MediaPlayer.Event.Buffering) {
            // The buffering value is a float percentage truncated by the cast, e.g. 42.7 shows
            // "Loading 42 %".
            tvName.setText("Loading "+ ((int) event.getBuffering()) + " %");
            loadingLiveData.postValue(true);
        } else {
            // Keeps the error text set by the switch above; any other non-buffering event blanks
            // the name, including the title shown at start.
            tvName.setText(event.type == MediaPlayer.Event.EncounteredError ? tvName.getText() : "");
            loadingLiveData.postValue(false);
        }

    }

    private void onSpuTrackSelected(String title, int id, int index) {
        mediaPlayer.setSpuTrack(id);
        StringBuilder builder = new StringBuilder("(");
        builder.append(index);
        builder.append("/");
        builder.append(spuTrackIndexMax);
        builder.append(")");
        tvLabelSubtitle.setText(builder.toString());
    }

    /**
     * Same flow as the audio dialog, but over the subtitle (SPU) track list and reporting to
     * onSpuTrackSelected.
     */
    private void showSubtitleTrackDialog(View view) {
        MediaPlayer.TrackDescription[] tracks =  mediaPlayer.getSpuTracks();
        AudioTrackAdapter2 adapter = new AudioTrackAdapter2();
        adapter.setTracks(tracks);
        adapter.setTrackListener((title, id, index) -> onSpuTrackSelected(title, id, index));
        DialogFragment dialog = new tracks.TrackDialogFragment(adapter);
        adapter.setDialog(dialog);
        dialog.show(getSupportFragmentManager(), getString(R.string.subtitle_tracks));
    }

    private void onBackClicked(View view) {
        onBackPressed();
    }

    /**
     * Before the first Playing or Paused event the value is null, which counts as not playing, so
     * the first press calls play.
     */
    private void togglePlayPause(View view) {
        if(playingLiveData != null) {
            Boolean playing = playingLiveData.getValue();
            if(Boolean.TRUE.equals(playing)) {
                mediaPlayer.pause();
            }
            else {
                mediaPlayer.play();
            }
        }
    }

    private void onRewindClicked(View view) {
        seekBackward(null);
    }

    private void onForwardClicked(View view) {
        seekForward(null);
    }

    /**
     * Also refreshes the resolution label, since the video track is usually known once play state
     * changes.
     */
    private void updatePlayIcon(Boolean playing) {
        int resId = playing ? R.drawable.ic_pause: R.drawable.ic_play;
        btnToggle.setImageResource(resId);
        updateResolution();
    }

    private void onPositionChanged(Long position) {
        tvPosition.setText(DurationFormatter.formatDuration(position));
        seekBar.setProgress(position.intValue());
    }


    /**
     * Both starters store an empty or given title with the URL and no resume time, so onCreate
     * leaves recentMode as it is.
     */
    public static void start(Context context, String url) {
        Intent intent = new Intent(context, PlayerActivity.class);
        intent.putExtras(new SavedLink("", url).toBundle());
        context.startActivity(intent);
    }

    public static void startWithTitle(Context context, String title, String url) {
        Intent intent = new Intent(context, PlayerActivity.class);
        intent.putExtras(new SavedLink(title, url).toBundle());
        context.startActivity(intent);
    }

    /**
     * Long.parseLong throws NumberFormatException for non-numeric text before any Intent is sent.
     * The static fields are set here and again in onCreate from the bundle when the time is
     * positive.
     */
    public static void startAtTime(Context context, String url, String time) {
        Intent intent = new Intent(context, PlayerActivity.class);
        Long timeMs = Long.parseLong(time);
        SavedLink link = new SavedLink("", url, timeMs);
        System.out.println("inserted time="+timeMs);
        intent.putExtras(link.toBundle());
        recentTime = timeMs;
        recentMode = true;
        context.startActivity(intent);
    }
    /**
     * getCurrentVideoTrack can be null before a video track exists; the exception is swallowed and
     * the label keeps its previous text.
     */
    private void updateResolution() {
        try {
            int height = mediaPlayer.getCurrentVideoTrack().height;
            int width = mediaPlayer.getCurrentVideoTrack().width;
            tvResolution.setText(width + " x " +height);

        } catch (Throwable t) {
        }
    }

    /**
     * Static entry points pass the millis through unchanged, so the sign decides direction:
     * backwardSeekFor(activity, -500L) moves back 500 ms.
     */
    public static void forwardSeekFor(PlayerActivity activity, Long millis) {
        activity.seekForward(millis);
    }

    public static void backwardSeekFor(PlayerActivity activity, Long millis) {
        activity.seekBackward(millis);
    }

    /**
     * Null means the default step of 10 seconds forward; a given value is used as is.
     */
    private void seekForward(Long millis) {
        if(millis == null) {
            millis = 10000L;
        }
        seekBy(millis);
    }

    /**
     * Null defaults to 10 seconds back; a non-null argument must already be negative to move
     * backward.
     */
    private void seekBackward(Long millis) {
        if(millis == null) {
            millis = -10000L;
        }
        seekBy(millis);
    }

    public void bindViews() {
        progressBar = findViewById(R.id.progress_bar);
        seekBar = findViewById(R.id.seek_bar);
        btnBack = findViewById(R.id.btn_back);
        videoLayout = findViewById(R.id.video_layout);
        btnChAudio = findViewById(R.id.btn_ch_audio);
        btnChSubtitle = findViewById(R.id.btn_ch_subtitle);
        btnToggle = findViewById(R.id.btn_toggle);
        btnRewind = findViewById(R.id.btn_rewind);
        btnForward = findViewById(R.id.btn_forward);
        customController = findViewById(R.id.custom_controller);
        tvPosition = findViewById(R.id.tv_position);
        tvDuration = findViewById(R.id.tv_duration);
        tvResolution = findViewById(R.id.tv_resolution);
        tvName = findViewById(R.id.tv_name);
        tvLabelAudio = findViewById(R.id.tv_label_audio);
        tvLabelSubtitle = findViewById(R.id.tv_label_subtitle);

    }

    /**
     * Adds the offset to the current time and clamps at zero only, e.g. at 4000 ms a -10000 step
     * gives -6000 and is clamped to 0. Exceptions from setTime are ignored so a seek on unseekable
     * media does nothing.
     */
    public void seekBy(Long milliseconds) {
        Long time = mediaPlayer.getTime();
        Long currentTime = time != null ? time : 0L;
        Long jumpTo = currentTime + milliseconds;
        if(jumpTo < 0) {
            jumpTo = 0L;
        }
        try {
            mediaPlayer.setTime(jumpTo);
        } catch (Throwable t) { }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must precede setContentView, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getSupportActionBar().hide();
        setContentView(R.layout.activity_player);

        // Views must be bound before tvName and the listeners below use them.
        bindViews();
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        SavedLink link = SavedLink.fromBundle(getIntent().getExtras());
        ArrayList<String> options = new ArrayList<>();
        options.add("-vvv");
        options.add("--file-caching=2000");
        options.add("--network-caching=2000");
        tvName.setText(link.title);
        long time = link.timestamp;
        // A bundle timestamp turns on resume mode as startAtTime does, so the resume also works
        // when only the Intent carries the time.
        if(time > 0) {
            recentMode = true;
            recentTime = time;
            System.out.println("recently mode true from player");
        }

        // If the native library cannot load, the activity closes; onDestroy then sees a null
        // player and skips release.
        try {
            libVlc = new LibVLC(this);
            mediaPlayer = new MediaPlayer(libVlc);
        } catch (Throwable t) {
            finish();
            return;
        }

        Media media = createMedia(link.url);
        media.setHWDecoderEnabled(true, false);
        // Per-media option strings start with a colon; here network caching is 5000 ms.
        media.addOption(":network-caching=5000");
        media.addOption(":skip-frames");
        mediaPlayer.setMedia(media);
        // The player keeps its own reference to the media after setMedia, so the local one is
        // released at once.
        media.release();
        mediaPlayer.play();

        // Attaches the video surface with subtitles enabled and without a TextureView.
        mediaPlayer.attachViews(videoLayout, null, true, false);

        // create swipe/gesture detector
        gestureDetectorCompat = new GestureDetectorCompat(this, new GestureListener());
        // audio/subtitle
        btnChAudio.setOnClickListener(view -> showAudioTrackDialog(view));
        btnChSubtitle.setOnClickListener(view -> showSubtitleTrackDialog(view));
        btnBack.setOnClickListener(view -> onBackClicked(view));
        btnToggle.setOnClickListener(view -> togglePlayPause(view));
        btnRewind.setOnClickListener(view ->onRewindClicked(view));
        btnForward.setOnClickListener(view -> onForwardClicked(view));
        playingLiveData.observe(this, playing -> updatePlayIcon(playing));
        positionLiveData.observe(this, position -> onPositionChanged(position));
        lengthLiveData.observe(this, length -> onLengthChanged(length));
        loadingLiveData.observe(this, loading -> setLoading(loading));
        // Only user drags seek, so the observer's setProgress calls do not loop back into setTime;
        // while a resume is pending, user moves are ignored so they cannot race the one-shot jump.
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                try {
                    if(!recentMode) {
                        if(fromUser) {
                            mediaPlayer.setTime(progress);
                        }
                    }
                } catch (Throwable ignore) { }

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) { }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) { }
        });
        mediaPlayer.setEventListener(event -> onPlayerEvent(event));
        // This detector, not gestureDetectorCompat, receives the touches forwarded by
        // onTouchEvent.
        gestureListener = new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(@NonNull MotionEvent e) {
                System.out.println("taaaaaaaaaaaaaaaaaaaaap");
                // onDown must return true or the detector stops tracking and onScroll never fires;
                // as a side effect every touch, including the start of a swipe, toggles the
                // overlay.
                customController.setVisibility(customController.getVisibility() == View.VISIBLE? View.INVISIBLE: View.VISIBLE);
                return true;
            }

            @Override
            public boolean onScroll(@NonNull MotionEvent e1, @NonNull MotionEvent e2, float distanceX, float distanceY) {
                DurationFormatter.logMessage("scroll distancex $distanceX distanceY $distanceY");
                // A scroll counts as horizontal only when the X distance beats the Y distance by
                // more than the touch slop, e.g. dx 40 and dy 5 qualify when the slop is under 35
                // pixels; otherwise the event is left unconsumed.
                if (Math.abs(distanceX) > Math.abs(distanceY) + ViewConfiguration.get(PlayerActivity.this).getScaledTouchSlop()) {
                    if (e1.getX() < e2.getX()) {
                        // Finger moving right (start X less than current X) steps back 500 ms; the
                        // other way steps forward 500 ms.
                        PlayerActivity.backwardSeekFor(PlayerActivity.this, -500L);
                    } else {
                        forwardSeekFor(PlayerActivity.this, 500L);
                    }
                    DurationFormatter.formatDuration(0L);
                    return true;
                }
                return false;
            }
        };
        gestureDetector = new GestureDetector(this, gestureListener);
    }

    /**
     * The position is read before release, since the player cannot be queried after it. It is sent
     * with durationMs, both in milliseconds, to a JavaScript function in the main activity's web
     * view. recentMode is reset so the next launch does not inherit a pending resume.
     */
    @Override
    public void onDestroy() {
        if (mediaPlayer == null) {
            super.onDestroy();
            return;
        }
        System.out.println("time before release:"+mediaPlayer.getTime());
        MainActivity.webView.loadUrl("javascript:Player2.save_time("+mediaPlayer.getTime()+","+durationMs+")");
        recentMode = false;
        super.onDestroy();
        DurationFormatter.logMessage("onDestroy");
        mediaPlayer.release();
        libVlc.release();
    }

    /**
     * Pauses rather than releases, so the player survives going to the background.
     */
    @Override
    public void onStop() {
        super.onStop();
        mediaPlayer.pause();
    }
    /**
     * Any key shows the overlay. Left and right on the D-pad skip 10 seconds only while the seek
     * bar has focus; otherwise they fall through to normal focus handling. Play/pause follows the
     * same null-means-paused rule as togglePlayPause.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        customController.setVisibility(View.VISIBLE);
        if(seekBar.hasFocus()) {
            if(keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                seekBackward(null);
                return true;
            }

            if(keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                seekForward(null);
                return true;
            }
        }
        if(keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE) {
            if(playingLiveData != null) {
                Boolean playing = playingLiveData.getValue();
                if (Boolean.TRUE.equals(playing)) {
                    mediaPlayer.pause();
                } else {
                    mediaPlayer.play();
                }
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
    /**
     * Touches go to the detector first; the return value is still the default handling.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        return super.onTouchEvent(event);
    }
    /**
     * Listener for gestureDetectorCompat, which is built in onCreate but not fed touches by
     * onTouchEvent. Its onDown toggles the overlay like the inline listener, and onFling consumes
     * flings without acting.
     */
    public class GestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDown(MotionEvent event) {
            Log.d(TAG,"onDown: " + event.toString());
            System.out.println("taaaaaaaaaaaaaaaaaaaaap");
            customController.setVisibility(customController.getVisibility() == View.VISIBLE? View.INVISIBLE: View.VISIBLE);
            return true;
        }

        @Override
        public boolean onFling(MotionEvent event1, MotionEvent event2, float velocityX, float velocityY) {
            Log.d(TAG, "onFling: " + event1.toString()+event2.toString());
            return true;
        }
        private static final String TAG = "Gestures";
    }
}
