/*
 * Plays one media URL full-screen in landscape through LibVLC, with on-screen controls, track
 * pickers, seeking and an optional resume position. onCreate reads a RecentLink from the launching
 * intent, builds the player and media, and registers an event listener. onPlayerEvent turns player
 * events into posts on four LiveData fields, and the observers registered in onCreate update the
 * play icon, position, length and spinner from them. The static resumeFromRecent and resumeTimeMs
 * pair carries a start position until onLengthChanged applies it once. Buttons, D-pad keys, scroll
 * gestures and the seek bar all seek the same mediaPlayer, which onDestroy releases together with
 * libVlc.
 */
package com.obtarix.roomiptv;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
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

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GestureDetectorCompat;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.MutableLiveData;

import tracks.TrackDialogFragment;

import java.util.ArrayList;

import org.videolan.libvlc.LibVLC;
import org.videolan.libvlc.Media;
import org.videolan.libvlc.MediaPlayer;
import org.videolan.libvlc.util.VLCVideoLayout;

@SuppressLint("ClickableViewAccessibility")
public class PlayerActivityM extends AppCompatActivity {
    private GestureDetectorCompat gestureDetectorCompat;

    /**
     * Created in onCreate; it stays null when LibVLC construction fails, and onDestroy checks for
     * that case before releasing.
     */
    public MediaPlayer mediaPlayer;
    public LibVLC libVlc;
    /**
     * One less than the number of audio descriptions the player returned, set in onLengthChanged
     * and used as the denominator of the "(n/count)" label.
     */
    public int audioTrackCount;
    public int subtitleTrackCount;
    public long durationMs;

    public VLCVideoLayout videoLayout;
    public View audioButton;
    public View subtitleButton;
    public View backButton;
    public View rewindButton;
    public View forwardButton;
    public View controlsView;

    public ImageView playPauseButton;
    public TextView positionText;
    public TextView durationText;
    public TextView resolutionText;
    public TextView titleText;
    public TextView audioLabelText;
    public TextView subtitleLabelText;

    /**
     * True while an 8-second hide timer is pending, so showControlsTemporarily never has more than
     * one timer queued.
     */
    public Boolean controlsVisible = false;

    public SeekBar seekBar;

    public ProgressBar progressBar;
    /**
     * Built at the end of onCreate from gestureListener and fed by onTouchEvent; it is null before
     * that.
     */
    private GestureDetector gestureDetector = null;

    /**
     * Static so the value set by launchAtTime survives until the new instance reads it.
     * onLengthChanged consumes and clears it, onDestroy clears it, and while it is true the seek
     * bar ignores user drags.
     */
    public static boolean resumeFromRecent = false;
    public static long resumeTimeMs = 0L;
    /**
     * Delegates to the private seek methods of the given activity; a null value selects the
     * default 10-second step.
     */
    public static void seekForwardFor(PlayerActivityM activity, Long value){
        activity.seekForward(value);
    }
    public static void seekBackwardFor(PlayerActivityM activity, Long value){
        activity.seekBackward(value);
    }

    /**
     * Must run after setContentView, because every view field stays null until the layout is
     * inflated.
     */
    public void bindViews() {
        progressBar = findViewById(R.id.progress_bar);
        seekBar = findViewById(R.id.seek_bar);
        backButton = findViewById(R.id.btn_back);
        videoLayout = findViewById(R.id.video_layout);
        audioButton = findViewById(R.id.btn_ch_audio);
        subtitleButton = findViewById(R.id.btn_ch_subtitle);

        playPauseButton = findViewById(R.id.btn_toggle);
        rewindButton = findViewById(R.id.btn_rewind);
        forwardButton = findViewById( R.id.btn_forward);
        controlsView = findViewById(R.id.custom_controller);

        positionText = findViewById(R.id.tv_position);
        durationText = findViewById(R.id.tv_duration);
        resolutionText = findViewById(R.id.tv_resolution);
        titleText = findViewById(R.id.tv_name);
        audioLabelText = findViewById(R.id.tv_label_audio);
        subtitleLabelText = findViewById(R.id.tv_label_subtitle);
    }
    /**
     * Seeks relative to the current time, clamping at zero but not at the media length. At 4000
     * ms, seekBy(-10000) gives -6000, which becomes 0. Any failure from setTime is swallowed.
     */
    public void seekBy(Long value) {
        Long time = mediaPlayer.getTime();
        long currentPosition = time==null?0:time;
        Long toPosition = (currentPosition + value >= 0)?currentPosition + value: 0;
        try {
            mediaPlayer.setTime(toPosition);
        } catch (Throwable ignore) {

        }
    }
    /**
     * A non-null value goes to seekBy unchanged, sign included, so a caller must pass a negative
     * value to move backwards, as onScroll does with -500.
     */
    private void seekForward(Long msecs) {
        if (msecs == null) seekBy(10000L);  else seekBy(msecs);
    }
    private void seekBackward(Long msecs) {
        if (msecs == null) seekBy(-10000L);  else seekBy(msecs);
    }
    /**
     * Starts the player with an empty title and no resume time, passing the data as RecentLink
     * bundle extras.
     */
    public static void launch(Context context, String url) {
        Intent intent = new Intent(context, PlayerActivityM.class);

        intent.putExtras(new RecentLink("", url).toBundle());
        context.startActivity(intent);
    }
    public static void launchWithTitle(Context context, String title, String url) {
        Intent intent = new Intent(context, PlayerActivityM.class);
        intent.putExtras(new RecentLink(title, url).toBundle());
        context.startActivity(intent);
    }

    /**
     * The time string is parsed as milliseconds, so a non-numeric value throws before the activity
     * starts. The value goes both into the bundle and into the static resume fields.
     */
    public static void launchAtTime (Context context, String url, String time) {
        Intent intent = new Intent(context, PlayerActivityM.class);
        Long timecode = Long.parseLong(time);
        RecentLink link = new RecentLink("", url, timecode);
        System.out.println("inserted time="+timecode);
        intent.putExtras(link.toBundle());
        resumeTimeMs = timecode; resumeFromRecent = true;
        context.startActivity(intent);
    }



    private Media createMedia(String source) {
        return new Media(libVlc, Uri.parse(source));
    }
    /**
     * Called on every TimeChanged event. It does not show the controls; taps and key presses do
     * that. It only schedules one hide 8 seconds after the first tick that follows the previous
     * hide.
     */
    private void  showControlsTemporarily () {
        if (!controlsVisible) {
            android.os.Handler handler = new android.os.Handler(getMainLooper());
            controlsVisible = true;
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    controlsView.setVisibility(View.INVISIBLE);
                    controlsVisible = false;
                }
            }, 8000);
        }

    };
    /**
     * id is the player's track id; position is the list index shown in the label.
     */
    private void selectAudioTrack (String name, int id, int position) {
        mediaPlayer.setAudioTrack(id);
        audioLabelText.setText("("+position+"/"+audioTrackCount+")");
    }
    /**
     * Lists the current audio track descriptions in a TrackDialogFragment. A choice in the adapter
     * is routed to selectAudioTrack.
     */
    private void showAudioTrackDialog (View view) {
        MediaPlayer.TrackDescription[] descriptions = mediaPlayer.getAudioTracks();

        AudioTrackAdapter2 adapter = new AudioTrackAdapter2();
        adapter.setTracks(descriptions);
        adapter.setTrackListener((name,id,pos) -> {
            selectAudioTrack (name, id, pos);
        });
        DialogFragment dialog = new TrackDialogFragment(adapter);
        adapter.setDialog(dialog);
        dialog.show(getSupportFragmentManager(), getString(R.string.audio_tracks));

    };

    /**
     * Runs through the lengthData observer after both LengthChanged and Playing events, so it can
     * run several times. The seek bar works in milliseconds: a length of 5400000 sets the maximum
     * to 5400000.
     */
    private void onLengthChanged(Long length) {
        durationMs = length;
        durationText.setText(DurationFormatter.formatDuration(length));
        seekBar.setMax(length.intValue());

        MediaPlayer.TrackDescription[] subtitleTracks = mediaPlayer.getSpuTracks();
        MediaPlayer.TrackDescription[] audioTracks = mediaPlayer.getAudioTracks();
        // If the player returns null descriptions, the previous counts and labels stay in effect.
        if (audioTracks != null) {
        audioTrackCount = audioTracks.length -1; }
        if (subtitleTracks != null) {
        subtitleTrackCount = subtitleTracks.length -1; }
        subtitleLabelText.setText("(1/"+subtitleTrackCount+")");
        audioLabelText.setText("(1/"+audioTrackCount+")");

        // The resume seek waits until a length is known and happens only once, because the flag is
        // cleared straight after.
        if (resumeFromRecent) {
            System.out.print("recently time playing="+ resumeTimeMs);
            mediaPlayer.setTime(resumeTimeMs);
            resumeFromRecent = false;
        }
    };
    private void updateLoading (Boolean loading) {
        if (loading) { progressBar.setVisibility(View.VISIBLE); } else
            progressBar.setVisibility(View.INVISIBLE);

    }


    /**
     * Maps player events to LiveData posts, so the view updates run later through the observers
     * registered in onCreate. The error branch writes to the views directly.
     */
    private void onPlayerEvent(MediaPlayer.Event event) {
        switch (event.type) {
            case MediaPlayer.Event.Paused:
            case MediaPlayer.Event.Stopped:
            case MediaPlayer.Event.EndReached:
                playingData.postValue(false);
                break;
            case MediaPlayer.Event.TimeChanged:
                positionData.postValue(mediaPlayer.getTime());
                showControlsTemporarily();
                break;
            case MediaPlayer.Event.LengthChanged:
                DurationFormatter.logMessage("Length changed... length ${mediaPlayer.length} position ${mediaPlayer.position}");
                lengthData.postValue(mediaPlayer.getLength());
                break;
            case MediaPlayer.Event.Playing:
                playingData.postValue(true);
                lengthData.postValue(mediaPlayer.getLength());
                break;
            case MediaPlayer.Event.EncounteredError:
                System.out.println("-----errormedia-------------------");
                titleText.setText("Error playing media");
                subtitleLabelText.setText("");
                audioLabelText.setText("");
                break;
            default:
                break;
        };
        // Evaluated for every event after the switch. Only Buffering shows the percentage and the
        // spinner; any other event hides the spinner and, but for an error's text, clears the title.
        if (event.type == MediaPlayer.Event.Buffering) {
            titleText.setText("Loading " + (int) event.getBuffering() + " %");
            loadingData.postValue(true);

        } else {
            titleText.setText(event.type == MediaPlayer.Event.EncounteredError ? titleText.getText() : "");
            loadingData.postValue(false);
        }
    }
    private void selectSubtitleTrack(String name, int id, int position) {
        mediaPlayer.setSpuTrack(id);
        subtitleLabelText.setText("("+position+"/"+subtitleTrackCount+")");
    }


    private void showSubtitleTrackDialog(View view) {
        MediaPlayer.TrackDescription[] descriptions = mediaPlayer.getSpuTracks();

        AudioTrackAdapter2 adapter = new AudioTrackAdapter2();
        adapter.setTracks(descriptions);
        adapter.setTrackListener((name,id,pos) -> {
            selectSubtitleTrack (name, id, pos);
        });
        DialogFragment dialog = new TrackDialogFragment(adapter);
        adapter.setDialog(dialog);

        dialog.show(getSupportFragmentManager(), getString(R.string.subtitle_tracks));
    }

    private void onBackClick(View view) {
        onBackPressed();
    }
    /**
     * Decides from the last posted playing value. Before any event that value is null, so play()
     * is called.
     */
    private void togglePlayPause (View view) {
        if (playingData != null) {
            if (Boolean.TRUE.equals(playingData.getValue())) {
                mediaPlayer.pause();
            } else {
                mediaPlayer.play();
            }
        }
    }
    private void onRewindClick(View view) {
        seekBackward(null);
    }
    private void onForwardClick(View view) {
        seekForward(null);
    }

    /**
     * The resolution is refreshed whenever the playing state changes.
     */
    private void updatePlayIcon(Boolean playing) {
        if (playing) {
            playPauseButton.setImageResource(R.drawable.ic_pause);
        } else {
            playPauseButton.setImageResource(R.drawable.ic_play);
        }
        updateResolution();
    }
    /**
     * Progress is the position in milliseconds, truncated to int to match the seek bar maximum.
     */
    private void updatePosition(Long value) {
        positionText.setText(DurationFormatter.formatDuration(value));
        seekBar.setProgress(value.intValue());
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, so this step comes before the
        // layout is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getSupportActionBar().hide();
        setContentView(R.layout.activity_player);
        bindViews();
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        getSupportActionBar().hide();View decorView =
                getWindow().getDecorView();
        decorView.setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                        View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // A positive timestamp in the link switches on the resume seek, even without launchAtTime.
        RecentLink link = RecentLink.fromBundle(getIntent().getExtras());
        ArrayList<String> options = new ArrayList<>();
        options.add("-vvv"); // Verbosity
        options.add("--file-caching=2000");
        options.add("--network-caching=2000");

        titleText.setText(link.title);
        if (link.timestamp > 0 ) { resumeFromRecent = true; resumeTimeMs = link.timestamp;  System.out.println("recently mode true from player");};
        // If LibVLC cannot be created, the activity finishes before any listeners are set, and
        // mediaPlayer stays null.
        try {
            this.libVlc = new LibVLC(this);
            this.mediaPlayer = new MediaPlayer(libVlc);
        } catch (Throwable ignore) {
            finish();
            return;
        }
        Media media = createMedia(link.url);
        boolean hwAcceleration = true;
        boolean forceHwAcceleration = false;
        // Hardware decoding is enabled but not forced.
        media.setHWDecoderEnabled(hwAcceleration, forceHwAcceleration);
        media.addOption(":network-caching=5000");
        media.addOption(":skip-frames");
        mediaPlayer.setMedia(media);
        // The player holds its own reference to the media, so the local one is released once it
        // has been handed over.
        media.release();
        mediaPlayer.play();
        mediaPlayer.attachViews(videoLayout, null, true, false);

        gestureDetectorCompat = new GestureDetectorCompat(this, new GestureListener());
        audioButton.setOnClickListener((view) -> {showAudioTrackDialog(view);});
        subtitleButton.setOnClickListener((view) -> {showSubtitleTrackDialog(view);});
        backButton.setOnClickListener((view) -> {onBackClick(view);});
        playPauseButton.setOnClickListener((view) -> {togglePlayPause(view);});
        rewindButton.setOnClickListener((view) -> {onRewindClick(view);});
        forwardButton.setOnClickListener((view) -> {onForwardClick(view);});



        // These observers are bound to this activity's lifecycle and run on the main thread,
        // whatever thread posted the value.
        playingData.observe(this, (playing) -> {updatePlayIcon(playing); });
        positionData.observe(this, (value) -> {updatePosition(value); });
        lengthData.observe(this, (value) -> {onLengthChanged(value); });
        loadingData.observe(this, (loading) -> {updateLoading(loading); });

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                try {
                    // Only drags by the user seek, and only when no resume seek is pending;
                    // progress is taken as milliseconds.
                    if (!resumeFromRecent && fromUser) {
                       mediaPlayer.setTime(progress);
                    };
                } catch (Throwable ignore) {
                }
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) { /* not used */ }
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) { /* not used */ }
        });

        mediaPlayer.setEventListener((event) -> {
            onPlayerEvent(event);
        });
        // A horizontal scroll seeks 500 ms once its horizontal distance exceeds the vertical
        // distance by more than the touch slop. With distanceX 40, distanceY 5 and a slop of 8, 40
        // > 13, so it seeks. If the drag ended to the right of where it started, it goes back;
        // otherwise it goes forward.
        gestureListener = (new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent event) {
                System.out.println("taaaaaaaaaaaaaaaaaaaaap");
                controlsView.setVisibility(controlsView.getVisibility()==View.VISIBLE?View.INVISIBLE:View.VISIBLE);
                return true;
            }
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                DurationFormatter.logMessage("scroll distancex $distanceX distanceY $distanceY");
                if (Math.abs(distanceX) > Math.abs(distanceY) + ViewConfiguration.get(PlayerActivityM.this).getScaledTouchSlop()){
                    if (e1.getX() < e2.getX()) {
                        PlayerActivityM.seekBackwardFor(PlayerActivityM.this, -500L);
                    } else {
                        PlayerActivityM.seekForwardFor(PlayerActivityM.this, 500L);
                    }
                    DurationFormatter.formatDuration(0L);
                    return true;
                } else {
                    return false;
                }
            }
        });

        // This detector uses the anonymous gestureListener above, not the GestureListener class.
        gestureDetector = new GestureDetector(this, gestureListener);
    }


    @Override
    public void onDestroy () {
        // If setup failed there is no player to release, so only the superclass runs.
        if (mediaPlayer == null) {
            super.onDestroy();
            return;
        }
        System.out.println("time before release:"+this.mediaPlayer.getTime());
        // Clears the static flag so a later instance does not inherit a pending resume.
        resumeFromRecent = false;
        super.onDestroy();

        DurationFormatter.logMessage("onDestroy");
        this.mediaPlayer.release();
        this.libVlc.release();
    }

    /**
     * Any key press shows the controls. Left and right seek 10 seconds only while the seek bar has
     * focus; otherwise they fall through to default focus handling. Play/pause toggles the player
     * from the last posted state.
     */
    @Override
    public  boolean onKeyDown(int keyCode, KeyEvent event) {
        controlsView.setVisibility(View.VISIBLE);
        if (seekBar.hasFocus()) {
        if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
            this.seekBackward(null);
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
            this.seekForward(null);
            return true;
        } }
        if (keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE) {
            if (playingData != null) {
                if (Boolean.TRUE.equals(playingData.getValue())) {
                    mediaPlayer.pause();
                } else {
                    mediaPlayer.play();
                }
                return  true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
    @Override
    public void onPause() {
        super.onPause();
        mediaPlayer.pause();
    }
    @Override
    public void onStop() {
        super.onStop();
        mediaPlayer.stop();
    }

    /**
     * The detector sees every touch, but the superclass still decides the return value.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        return super.onTouchEvent(event);
    }
    /**
     * Handed to gestureDetectorCompat in onCreate. onDown toggles the controls as the anonymous
     * listener does, and onFling only logs and consumes the fling.
     */
    public class GestureListener extends GestureDetector.SimpleOnGestureListener {

        private static final String TAG = "Gestures";

        @Override
        public boolean onDown(MotionEvent event) {
            Log.d(TAG, "onDown: " + event.toString());
            System.out.println("taaaaaaaaaaaaaaaaaaaaap");
            controlsView.setVisibility(controlsView.getVisibility()==View.VISIBLE?View.INVISIBLE:View.VISIBLE);
            return true;
        }

        @Override
        public boolean onFling(MotionEvent event1, MotionEvent event2, float velocityX, float velocityY) {
            Log.d(TAG, "onFling: " + event1.toString()+event2.toString());
            return true;
        }
    }
    //handling events

    private MutableLiveData<Boolean> loadingData = new MutableLiveData<Boolean>();
    /**
     * These fields are initialised when the instance is constructed, before onCreate registers
     * observers on them.
     */
    private MutableLiveData<Boolean> playingData = new MutableLiveData<Boolean>();
    private MutableLiveData<Long> lengthData = new MutableLiveData<Long>();
    private MutableLiveData<Long> positionData = new MutableLiveData<Long>();

    private GestureDetector.SimpleOnGestureListener gestureListener = null;
    /**
     * Any throwable, such as when no current video track is available, leaves the previous
     * resolution text in place.
     */
    private void updateResolution() {
        try {
            int height = mediaPlayer.getCurrentVideoTrack().height;
            int width = mediaPlayer.getCurrentVideoTrack().width;
            resolutionText.setText(width+" x "+height);
        } catch (Throwable ignore) {

        }
    }

}
