/*
 * Exercises the phone-with-playlists screens against the panel server that PanelTest starts and
 * stops around each test. open builds PlaylistActivity3 and runs the main looper once. fragment
 * finds a shown fragment by its exact class. playlists waits until every list item has a row.
 * Playlists are added on the server before a screen is opened, because the screen reads them while
 * it loads. Every test runs on a 400 by 1200 dp configuration.
 */
package com.obtarix.roomiptv;

import static com.obtarix.roomiptv.TestSupport.ANDROID_ID;
import static com.obtarix.roomiptv.TestSupport.text;
import static com.obtarix.roomiptv.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.io.IOException;
import java.net.ServerSocket;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** "Phone with playlists" mode against the backend and panel stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1200dp")
public class PlaylistModeTest extends PanelTest {

    private PlaylistActivity3 open() {
        PlaylistActivity3 activity = Robolectric.buildActivity(PlaylistActivity3.class).setup().get();
        // Runs the looper once so the tab fragments are attached before tests look them up.
        waitFor(() -> true);
        return activity;
    }

    private static <T extends Fragment> T fragment(PlaylistActivity3 activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // Matches the exact class, so a subclass of type is not returned.
            if (type.equals(f.getClass())) {
                return type.cast(f);
            }
        }
        throw new AssertionError(type + " not shown");
    }

    private static RecyclerView playlists(PlaylistActivity3 activity) {
        RecyclerView list = activity.findViewById(R.id.playlist_RecyclerView);
        // Waits until the adapter is set and the rows shown equal its items, so getChildAt reaches
        // each playlist by its position.
        waitFor(() -> list.getAdapter() != null && list.getChildCount() == list.getAdapter().getItemCount());
        return list;
    }

    @Test
    public void registersTheDeviceAndKeepsItsIds() throws IOException {
        PlaylistActivity3 activity = open();
        // Registration writes a six-digit value to dk.txt and the device id to mc.txt and
        // idmc.txt.
        waitFor(() -> activity.readFile("dk.txt").matches("\\d{6}"));
        assertEquals(ANDROID_ID, activity.readFile("mc.txt"));
        assertEquals(ANDROID_ID, activity.readFile("idmc.txt"));

        // A backend that does not answer leaves the screen free: the registration waits off the main thread.
        try (ServerSocket silent = new ServerSocket(0)) {
            // The port is bound but nobody reads it, so requests get no reply; the next test's
            // startServer sets the property again.
            System.setProperty(BackendUrl.SETTING, "http://127.0.0.1:" + silent.getLocalPort());
            long start = System.currentTimeMillis();
            Robolectric.buildActivity(PlaylistActivity3.class).create();
            // create() has to return within five seconds even though no reply ever comes.
            assertTrue(System.currentTimeMillis() - start < 5000);
        }
    }

    @Test
    public void selectTabListsPlaylistsWithAccountInfoAndOpensOne() throws Exception {
        // The server has no playlists yet, so the screen shows its empty-list text.
        PlaylistActivity3 empty = open();
        View text = empty.findViewById(R.id.textView25);
        waitFor(() -> text.getVisibility() == View.VISIBLE);
        assertTrue(((TextView) text).getText().toString().startsWith("There is no Playlist"));
        // A reply that comes after the list's view is gone (another tab shown) is dropped.
        PlaylistFragment select = fragment(empty, PlaylistFragment.class);
        ViewPager pager = empty.findViewById(R.id.viewpager);
        pager.setCurrentItem(2, false);
        // The fetch is built by hand while tab 2 is shown; join waits for it, and the next waitFor
        // delivers whatever it posted before tab 0 comes back.
        Thread fetch = select.new PlaylistFetchThread(0, "test", "test");
        fetch.start();
        fetch.join();
        waitFor(() -> true);
        pager.setCurrentItem(0, false);
        waitFor(() -> select.getView() != null && select.getView().findViewById(R.id.textView25).getVisibility() == View.VISIBLE);

        TestSupport.addPlaylist(server, "Home", "demo", "secret");
        // "Old" has the wrong password, so its account lookup fails and its row shows Error.
        TestSupport.addPlaylist(server, "Old", "demo", "wrong");
        PlaylistActivity3 activity = open();
        RecyclerView list = playlists(activity);
        View home = list.getChildAt(0);
        View old = list.getChildAt(1);
        // "-" stays in textView22 until account info arrives, so a change there means Home is
        // loaded.
        waitFor(() -> !text(home, R.id.textView22).equals("-") && text(old, R.id.textView18).equals("Error"));
        assertEquals("Home", text(home, R.id.textView_playlist_name));
        assertEquals("7", text(home, R.id.textView18));
        assertEquals("Unlimited", text(home, R.id.textView20));
        assertEquals("Active", text(home, R.id.textView22));
        // The failed row's text is drawn in this red.
        assertEquals(Color.parseColor("#D32F2F"), ((TextView) old.findViewById(R.id.textView18)).getCurrentTextColor());

        // Tapping a row opens FragmentsActivity and splits the playlist's link into protocol,
        // host, port and credentials in SessionStore.
        home.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(FragmentsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("http", SessionStore.getProtocol());
        assertEquals("127.0.0.1", SessionStore.getHost());
        assertEquals(String.valueOf(server.getPort()), SessionStore.getPort());
        assertEquals("demo", SessionStore.getUsername());
        assertEquals("secret", SessionStore.getPassword());
    }

    @Test
    public void addByLoginValidatesPostsAndIsListed() {
        PlaylistActivity3 activity = open();
        AddPlaylistFragment add = fragment(activity, AddPlaylistFragment.class);
        // Validation stops at the first empty or bad field, so each click shows the next error in
        // this order: name, host, username, password.
        add.validateButton.performClick();
        assertEquals("This field is required", add.playlistNameField.getError().toString());
        add.playlistNameField.setText("Home");
        add.hostField.setText("not a url");
        add.validateButton.performClick();
        assertEquals("valid url is required", add.hostField.getError().toString());
        add.hostField.setText("http://127.0.0.1:" + server.getPort() + "/");
        add.validateButton.performClick();
        assertEquals("Username is required", add.usernameField.getError().toString());
        add.usernameField.setText("demo");
        add.validateButton.performClick();
        assertEquals("Password is required", add.passwordField.getError().toString());
        add.passwordField.setText("secret");
        add.validateButton.performClick();
        // The post runs off the main thread, so its toast follows the reply.
        assertNull(ShadowToast.getLatestToast());
        // Polls until the toast text appears, which happens after the server replies.
        waitFor(() -> "Playlist added successfully".equals(ShadowToast.getTextOfLatestToast()));

        // A newly opened screen lists the added playlist.
        assertEquals("Home", text(playlists(open()).getChildAt(0), R.id.textView_playlist_name));
    }

    @Test
    public void addByUrlValidatesPostsAndIsListed() {
        PlaylistActivity3 activity = open();
        PlaylistFragment2 add = fragment(activity, PlaylistFragment2.class);
        // The same order of checks applies here: the name first, then the link has to be a URL.
        add.getView().findViewById(R.id.bValidate1).performClick();
        assertEquals("This field is required", add.playlistNameField.getError().toString());
        add.playlistNameField.setText("Phone");
        add.linkField.setText("example");
        add.getView().findViewById(R.id.bValidate1).performClick();
        assertEquals("valid url is required", add.linkField.getError().toString());
        add.linkField.setText("http://127.0.0.1:" + server.getPort() + "/get.php?username=demo&password=secret&type=m3u_plus&output=ts");
        add.getView().findViewById(R.id.bValidate1).performClick();
        assertNull(ShadowToast.getLatestToast());
        waitFor(() -> "Playlist added successfully".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals("Phone", text(playlists(open()).getChildAt(0), R.id.textView_playlist_name));
    }

    @Test
    public void manageTabShowsKeyMacAndUrl() {
        PlaylistActivity3 activity = open();
        // Waits for registration, so dk.txt already holds the value that the manage tab shows.
        waitFor(() -> activity.readFile("dk.txt").length() > 0);
        ((ViewPager) activity.findViewById(R.id.viewpager)).setCurrentItem(2);
        // Runs the looper once so the manage tab's fragment has its view.
        waitFor(() -> true);
        View manage = fragment(activity, DeviceInfoFragment.class).getView();
        // Both labels show their value after a leading newline.
        assertEquals("\n" + activity.readFile("dk.txt"), text(manage, R.id.textView14));
        assertEquals("\n" + ANDROID_ID, text(manage, R.id.textView23));
        assertEquals("https://manage.streamportal.example/multi/", text(manage, R.id.textView24));
    }

    @Test
    public void backFromAnotherTabReturnsToTheFirst() {
        PlaylistActivity3 activity = open();
        ViewPager pager = activity.findViewById(R.id.viewpager);
        pager.setCurrentItem(2);
        // Returning true means the back key was used up to move the pager back to the first tab.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void playlistAndCategoryScreensListTheDevicePlaylists() throws Exception {
        // The playlist is added before either screen is built, since each screen loads its list
        // during setup.
        TestSupport.addPlaylist(server, "Home", "demo", "secret");
        for (Class<? extends android.app.Activity> screen : java.util.Arrays.asList(PlaylistActivity.class, CategoryActivity.class)) {
            android.app.Activity activity = Robolectric.buildActivity(screen).setup().get();
            RecyclerView list = activity.findViewById(R.id.playlist_RecyclerView);
            waitFor(() -> list.getChildCount() == 1);
            assertEquals("Home", text(list.getChildAt(0), R.id.textView_playlist_name));
        }
    }
}
