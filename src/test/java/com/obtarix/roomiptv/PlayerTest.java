/*
 * Drives the app's player screens on the LibVLC MediaPlayer in the test classpath, and also the
 * leanback playback, card and error screens. Players are started the way the app starts them: a
 * static launch method runs with a chooser as caller, and the intent it fired builds the player.
 * playerEvent feeds an event straight to the listener the player registered. swipe sends a down,
 * move and up sequence so that horizontal gestures reach onTouchEvent. Each check on asynchronous
 * work goes through waitFor, which runs the main looper until the condition holds.
 */
package com.obtarix.roomiptv;

import static com.obtarix.roomiptv.TestSupport.text;
import static com.obtarix.roomiptv.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.leanback.media.MediaPlayerAdapter;
import androidx.leanback.media.PlaybackTransportControlGlue;
import androidx.leanback.widget.ImageCardView;
import androidx.leanback.widget.Presenter;
import androidx.recyclerview.widget.RecyclerView;

import java.util.function.Consumer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;
import org.videolan.libvlc.MediaPlayer;

import tracks.TrackDialogFragment;

/** The players on the LibVLC stand-in, and the leanback playback and error screens. */
@RunWith(RobolectricTestRunner.class)
public class PlayerTest {
    /**
     * Several tests share this URL and check that the player's media URI equals it exactly.
     */
    private static final String URL = "http://127.0.0.1:9/movie/demo/secret/1001.mp4";

    /** Starts PlayerActivityM as the browse screens do, through one of its static methods. */
    private static PlayerActivityM startPlayer(Consumer<Activity> launch) {
        // The caller only has to be a live Activity that can start another one.
        Activity caller = Robolectric.buildActivity(ChooseActivity.class).setup().get();
        launch.accept(caller);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        PlayerActivityM player = Robolectric.buildActivity(PlayerActivityM.class, intent).setup().get();
        // Waits until the duration label has text, so the checks that follow see the loaded media.
        waitFor(() -> text(player.getWindow().getDecorView(), R.id.tv_duration).length() > 0);
        return player;
    }

    /** Hands the player's listener an event, as LibVLC does. */
    private static void playerEvent(MediaPlayer vlc, int type) {
        // Reads the MediaPlayer's private field "listener" by reflection, so renaming that field
        // breaks this helper.
        ReflectionHelpers.<MediaPlayer.EventListener>getField(vlc, "listener").onEvent(new MediaPlayer.Event(type));
    }

    /** A horizontal swipe on the player screen, from one x to another. */
    private static void swipe(Activity player, float fromX, float toX) {
        // All three events share y 300 and down time 0, and only x changes, so the gesture is
        // purely horizontal; swipe(player, 100, 400) moves 300 pixels to the right.
        player.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, fromX, 300, 0));
        player.onTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_MOVE, toX, 300, 0));
        player.onTouchEvent(MotionEvent.obtain(0, 60, MotionEvent.ACTION_UP, toX, 300, 0));
    }

    private static int icon(Activity player) {
        // Compares by the resource the drawable was built from, since the ImageView holds a
        // Drawable and not an id.
        return shadowOf(((ImageView) player.findViewById(R.id.btn_toggle)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void streamPlaysAndTheControlsToggleSeekAndResume() {
        PlayerActivityM player = startPlayer(caller -> PlayerActivityM.launchWithTitle(caller, "The Long Road", URL));
        MediaPlayer vlc = player.mediaPlayer;
        View root = player.getWindow().getDecorView();
        assertEquals(URL, vlc.getMedia().getUri().toString());
        assertTrue(vlc.isPlaying());
        assertEquals("10:00", text(root, R.id.tv_duration));
        assertEquals("1280 x 720", text(root, R.id.tv_resolution));
        assertEquals("(1/1)", text(root, R.id.tv_label_audio));
        assertEquals(R.drawable.ic_pause, icon(player));
        // An EncounteredError event shows the error text in the title label, tv_name.
        playerEvent(vlc, MediaPlayer.Event.EncounteredError);
        assertEquals("Error playing media", text(root, R.id.tv_name));

        // Pause and play show up through the looper, so the icon is polled instead of checked at
        // once.
        root.findViewById(R.id.btn_toggle).performClick();
        waitFor(() -> icon(player) == R.drawable.ic_play);
        assertFalse(vlc.isPlaying());
        root.findViewById(R.id.btn_toggle).performClick();
        waitFor(() -> icon(player) == R.drawable.ic_pause);

        // Rewinding from 4000 ms lands on 0 rather than below it. Two forward taps from 0 then add
        // 10000 ms each, which gives 20000.
        vlc.setTime(4000);
        root.findViewById(R.id.btn_rewind).performClick();
        assertEquals(0, vlc.getTime());
        root.findViewById(R.id.btn_forward).performClick();
        root.findViewById(R.id.btn_forward).performClick();
        assertEquals(20000, vlc.getTime());
        waitFor(() -> text(root, R.id.tv_position).equals("00:20"));
        // A swipe of 300 pixels to the right moves back 500 ms, from 20000 to 19500, and the same
        // swipe to the left moves forward 500 ms: the seek runs opposite to the finger.
        swipe(player, 100, 400);
        assertEquals(19500, vlc.getTime());
        swipe(player, 400, 100);
        assertEquals(20000, vlc.getTime());

        // The start time is passed as a string of milliseconds: "125000" starts at 125000 ms,
        // which is 2:05.
        PlayerActivityM resumed = startPlayer(caller -> PlayerActivityM.launchAtTime(caller, URL, "125000"));
        assertEquals(125000, resumed.mediaPlayer.getTime());
    }

    @Test
    public void playerTimeReachesTheWebPageOnClose() {
        // MainActivity is built first so that its static webView exists; the closing player
        // reports its time there.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The start time of 30000 ms travels in the SavedLink bundle.
        ActivityController<PlayerActivity> controller = Robolectric.buildActivity(PlayerActivity.class,
                new Intent().putExtras(new SavedLink("Film", URL, 30000).toBundle())).setup();
        waitFor(() -> controller.get().mediaPlayer.getTime() == 30000);
        // This player uses the same swipe rule: left moves forward 500 ms and right moves back.
        swipe(controller.get(), 400, 100);
        assertEquals(30500, controller.get().mediaPlayer.getTime());
        swipe(controller.get(), 100, 400);
        assertEquals(30000, controller.get().mediaPlayer.getTime());
        playerEvent(controller.get().mediaPlayer, MediaPlayer.Event.EncounteredError);
        assertEquals("Error playing media", text(controller.get().getWindow().getDecorView(), R.id.tv_name));
        // Taking the player through to destroy sends save_time position 30000 and duration 600000
        // to the web view and releases LibVLC.
        controller.pause().stop().destroy();
        assertEquals("javascript:Player2.save_time(30000,600000)", shadowOf(MainActivity.webView).getLastLoadedUrl());
        assertTrue(controller.get().libVlc.isReleased());
    }

    @Test
    public void trackDialogListsTracksAndChoosingOneSetsIt() {
        PlayerActivityM player = startPlayer(caller -> PlayerActivityM.launch(caller, URL));
        // Opens the subtitle dialog, which is then looked up with the subtitle_tracks string as
        // its fragment tag.
        player.findViewById(R.id.btn_ch_subtitle).performClick();
        // A condition that always holds runs the main looper once, so the fragment transaction is
        // committed before the lookup.
        waitFor(() -> true);
        TrackDialogFragment dialog = (TrackDialogFragment) player.getSupportFragmentManager().findFragmentByTag(player.getString(R.string.subtitle_tracks));
        RecyclerView list = (RecyclerView) dialog.getView();
        // Two rows are expected: the "Disable" entry and one track.
        waitFor(() -> list.getChildCount() == 2);
        assertEquals("Disable", ((TextView) list.getChildAt(0).findViewById(R.id.tv_audio_track)).getText().toString());
        // New tracks handed to the adapter reach the rows already shown.
        ((AudioTrackAdapter2) list.getAdapter()).setTracks(new MediaPlayer.TrackDescription[] {
                new MediaPlayer.TrackDescription(-1, "Disable"), new MediaPlayer.TrackDescription(5, "French")});
        // Clicking the second row picks French, id 5. The checks that follow expect SPU track 5,
        // the label "(1/1)" and the dialog gone.
        list.getChildAt(1).findViewById(R.id.tv_audio_track).performClick();
        waitFor(() -> true);
        assertEquals(5, player.mediaPlayer.getSpuTrack());
        assertEquals("(1/1)", text(player.getWindow().getDecorView(), R.id.tv_label_subtitle));
        assertNull(player.getSupportFragmentManager().findFragmentByTag(player.getString(R.string.subtitle_tracks)));
    }

    @Test
    public void leanbackPlaybackGetsTheMovieAndTheCardShowsIt() {
        Movie movie = new Movie("Night Train", "2021", "A thief on the last train.", "http://127.0.0.1:9/movie/demo/secret/1002.mkv", "http://127.0.0.1:9/images/1002.png");
        // The video URL is registered with ShadowMediaPlayer before the screen builds, with a
        // duration of 60000 ms and no preparation delay, so Android's MediaPlayer can prepare that
        // source under Robolectric.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.parse(movie.getVideoUrl())),
                new ShadowMediaPlayer.MediaInfo(60000, 0));
        // The movie travels as the "Movie" extra, so Movie has to be Parcelable or Serializable.
        PlaybackActivity activity = Robolectric.buildActivity(PlaybackActivity.class, new Intent().putExtra("Movie", movie)).setup().get();
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
        // playerGlue and mMediaSourceUri are private fields read by reflection, so renaming either
        // one breaks these checks.
        PlaybackTransportControlGlue<MediaPlayerAdapter> glue = ReflectionHelpers.getField(fragment, "playerGlue");
        assertEquals("Night Train", glue.getTitle().toString());
        assertEquals("A thief on the last train.", glue.getSubtitle().toString());
        assertEquals(Uri.parse(movie.getVideoUrl()), ReflectionHelpers.getField(glue.getPlayerAdapter(), "mMediaSourceUri"));

        MovieCardPresenter presenter = new MovieCardPresenter();
        // The presenter is checked off screen, with a plain FrameLayout as the parent.
        Presenter.ViewHolder holder = presenter.onCreateViewHolder(new FrameLayout(activity));
        presenter.onBindViewHolder(holder, movie);
        assertEquals("Night Train", ((ImageCardView) holder.view).getTitleText().toString());
        assertEquals("2021", ((ImageCardView) holder.view).getContentText().toString());
        // A card reused for a movie without a card image shows that movie's texts.
        presenter.onBindViewHolder(holder, new Movie("Quiet Harbour", "2018", "A fishing town keeps a secret.", "http://127.0.0.1:9/movie/demo/secret/1101.mp4", null));
        assertEquals("Quiet Harbour", ((ImageCardView) holder.view).getTitleText().toString());
        assertEquals("2018", ((ImageCardView) holder.view).getContentText().toString());
    }

    @Test
    public void errorScreenShowsItsMessageAndTheButtonRemovesIt() {
        // A first activity is built and torn down, and the looper is moved three seconds ahead so
        // its delayed work runs out before the checked activity exists.
        Robolectric.buildActivity(BrowseErrorActivity.class).setup().pause().stop().destroy();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        BrowseErrorActivity activity = Robolectric.buildActivity(BrowseErrorActivity.class).setup().get();
        waitFor(() -> true);
        // Moves the looper clock three seconds ahead so the new activity's delayed tasks run.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        ErrorFragment error = (ErrorFragment) activity.getSupportFragmentManager().getFragments().get(0);
        // Exactly one fragment must be present, the error fragment.
        assertEquals(1, activity.getSupportFragmentManager().getFragments().size());
        assertEquals("An error occurred", error.getMessage().toString());
        assertEquals("Room IPTV", error.getTitle().toString());
        // Pressing the fragment's leanback button has to leave the activity with no fragments.
        error.getView().findViewById(androidx.leanback.R.id.button).performClick();
        waitFor(() -> activity.getSupportFragmentManager().getFragments().isEmpty());
    }
}
