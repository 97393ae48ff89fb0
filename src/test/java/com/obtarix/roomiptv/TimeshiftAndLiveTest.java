/*
 * Robolectric tests that open the timeshift tab, the timeshift day screen, the full-screen live
 * screen, live search and the VOD category screens. They check what each screen lists, which
 * screen a tap starts and with which extras, and what the live player plays. The panel data comes
 * from the server field inherited from PanelTest. Two tests point the app at another playlist
 * through TestSupport.openPlaylist. Screens are started and rows read through BrowseTest's static
 * helpers, and the live player comes from VlcPlayer's static field, so every screen in a test
 * shares it.
 */
package com.obtarix.roomiptv;

import static com.obtarix.roomiptv.BrowseTest.categoryRows;
import static com.obtarix.roomiptv.BrowseTest.find;
import static com.obtarix.roomiptv.BrowseTest.nextStarted;
import static com.obtarix.roomiptv.BrowseTest.rows;
import static com.obtarix.roomiptv.BrowseTest.start;
import static com.obtarix.roomiptv.TestSupport.text;
import static com.obtarix.roomiptv.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.obtarix.roomiptv.Adapters.CategoryAdapter;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;
import org.videolan.libvlc.MediaPlayer;

import panel.PanelServer;

/** Timeshift, the full-screen live screen and the remaining browse screens. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h1600dp")
public class TimeshiftAndLiveTest extends PanelTest {

    @Test
    public void timeshiftTabListsArchiveChannelsAndOpensTheirDays() throws IOException {
        FragmentsActivity activity = start(FragmentsActivity.class, null);
        ((BottomNavigationView) activity.findViewById(R.id.activity_main_bottom_navigation)).setSelectedItemId(R.id.nav_timeshift);
        waitFor(() -> true);
        RecyclerView list = BrowseTest.tabList(activity, R.id.RV_live_fragment);
        // Three category rows must be laid out. The 800 by 1600 dp qualifier keeps them all on
        // screen, because RecyclerView only creates children for the rows it shows, and the
        // getChildAt calls below depend on that.
        rows(list, R.id.Movie_category, 3);
        // The third row exists but must end up GONE. Only the first two categories hold archive
        // channels, and the fragment test below lists just News and Sports.
        waitFor(() -> list.getChildAt(2).getVisibility() == View.GONE);
        // Once the tab's view is rebuilt, its new list must again hold three items, the hidden row
        // included.
        BrowseTest.recreateTabView(activity);
        RecyclerView shownAgain = BrowseTest.tabList(activity, R.id.RV_live_fragment);
        waitFor(() -> shownAgain.getAdapter() != null);
        assertEquals(3, shownAgain.getAdapter().getItemCount());
        // Each category row nests its own channel list, found under Child_RV.
        RecyclerView news = list.getChildAt(0).findViewById(R.id.Child_RV);
        assertEquals("[News One]", rows(news, R.id.textView12, 1).toString());
        assertEquals("[Sports One]", rows(list.getChildAt(1).findViewById(R.id.Child_RV), R.id.textView12, 1).toString());

        // Despite their keys, category_id and category_name carry the tapped channel (stream 101
        // and its name), and nb_days carries its archive length. All three are strings.
        news.getChildAt(0).performClick();
        Intent day = nextStarted();
        assertEquals(TimeshiftActivity.class.getName(), day.getComponent().getClassName());
        assertEquals("101", day.getStringExtra("category_id"));
        assertEquals("News One", day.getStringExtra("category_name"));
        assertEquals("3", day.getStringExtra("nb_days"));

        // A category whose archive channel comes after ten others keeps its row.
        JsonObject data = new JsonParser().parse(new String(Files.readAllBytes(Paths.get("stubs/panel/panel-data.json")))).getAsJsonObject();
        // Ten deep copies of the second stream, with ids 500 to 509, go in front of the original
        // streams, so the first News channel with an archive moves to index 10. deepCopy leaves
        // the original entry's id as it was.
        JsonArray streams = new JsonArray();
        for (int i = 0; i < 10; i++) {
            JsonObject extra = data.getAsJsonArray("live_streams").get(1).getAsJsonObject().deepCopy();
            extra.addProperty("stream_id", 500 + i);
            streams.add(extra);
        }
        streams.addAll(data.getAsJsonArray("live_streams"));
        data.add("live_streams", streams);
        // The padded data is written to a temporary file and served by a second PanelServer.
        // openPlaylist points the app at it before the tab view is rebuilt and reloads.
        Path padded = Files.createTempFile("panel", ".json");
        Files.write(padded, data.toString().getBytes());
        PanelServer paddedServer = new PanelServer(0, padded);
        TestSupport.openPlaylist(paddedServer, "demo", "secret");
        BrowseTest.recreateTabView(activity);
        RecyclerView paddedList = BrowseTest.tabList(activity, R.id.RV_live_fragment);
        rows(paddedList, R.id.Movie_category, 3);
        assertEquals("[News One]", rows(paddedList.getChildAt(0).findViewById(R.id.Child_RV), R.id.textView12, 1).toString());
        paddedServer.stop();
    }

    @Test
    public void timeshiftDayListsTheDecodedEpgAndPlaysAnEntry() {
        // These are the same extras the timeshift tab sends for News One.
        Intent intent = new Intent().putExtra("category_id", "101").putExtra("category_name", "News One").putExtra("nb_days", "3");
        TimeshiftActivity activity = start(TimeshiftActivity.class, intent);
        Spinner days = find(activity.getWindow().getDecorView(), Spinner.class);
        // The spinner has one entry per archive day, three here, matching nb_days.
        assertEquals(3, days.getAdapter().getCount());
        // The first entry is yesterday, written day-month-year without zero padding, so day 5 of
        // month 3 reads 5-3 followed by the year.
        LocalDate yesterday = LocalDate.now().minusDays(1);
        assertEquals(yesterday.getDayOfMonth() + "-" + yesterday.getMonthValue() + "-" + yesterday.getYear(), days.getAdapter().getItem(0));
        RecyclerView epg = activity.findViewById(R.id.RV_activity_T);
        // Waits until every guide entry has a laid-out row, so the titles read below cover the
        // whole day.
        waitFor(() -> epg.getAdapter() != null && epg.getChildCount() == epg.getAdapter().getItemCount());
        List<String> titles = rows(epg, R.id.title_item, epg.getChildCount());
        // News Hour, which the live screen shows as the current programme, must not appear in this
        // day's list.
        assertTrue(titles.toString(), titles.contains("Weather") && titles.contains("Headlines") && titles.contains("Station Break") && !titles.contains("News Hour"));

        View headlines = epg.getChildAt(titles.indexOf("Headlines"));
        // Rebuilds the start parameter from the row's time text: the first word, a colon, then the
        // first five characters of the second word with colons turned into hyphens. For example,
        // the text X 14:30:00 gives X:14-30.
        String start = text(headlines, R.id.time_item).split(" ")[0] + ":" + text(headlines, R.id.time_item).split(" ")[1].substring(0, 5).replace(':', '-');
        headlines.performClick();
        // The expected link joins the panel's address, the stored credentials, stream 101, that
        // start value and a duration of 3600.
        assertEquals("http://127.0.0.1:" + server.getPort() + "/streaming/timeshift.php?username=demo&password=secret&stream=101&start="
                + start + "&duration=3600", nextStarted().getStringExtra("link"));
    }

    @Test
    public void timeshiftFragmentListsOnlyCategoriesWithArchive() {
        FragmentsActivity activity = start(FragmentsActivity.class, null);
        // commitNow runs the transaction synchronously, so the fragment's list already exists when
        // the next line looks it up.
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.content, TimeshiftFragment.newInstance(null, null)).commitNow();
        RecyclerView list = activity.findViewById(R.id.RV_timeshift_fragment);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        // The replace lets the two categories arrive in either order.
        assertEquals("[News, Sports]", rows(list, R.id.Movie_category, 2).toString().replace("[Sports, News]", "[News, Sports]"));
    }

    /**
     * Reads VlcPlayer's private static mediaPlayer by reflection. Because it is static, every live
     * screen in a test shares this one player. It may be null before playback starts, and the
     * search test allows for that.
     */
    private static MediaPlayer livePlayer() {
        return ReflectionHelpers.getStaticField(VlcPlayer.class, "mediaPlayer");
    }

    @Test
    public void fullScreenLiveShowsChannelsAndEpgPlaysOnSecondTapAndPausesOnPause() {
        Intent intent = new Intent().putExtra("category_id", "").putExtra("pos_parent", -2).putExtra("pos_child", -2);
        // setup takes the activity through create, start and resume, so the pause and resume calls
        // below act on a resumed screen.
        ActivityController<LiveHorizontalActivity> controller = Robolectric.buildActivity(LiveHorizontalActivity.class, intent).setup();
        LiveHorizontalActivity activity = controller.get();
        RecyclerView categories = activity.findViewById(R.id.recyclerViewCat);
        assertEquals("[News, Sports, Kids]", rows(categories, R.id.textView_category, 3).toString());
        categories.getChildAt(0).performClick();
        RecyclerView channels = activity.findViewById(R.id.recyclerViewChannel);
        assertEquals("[News One, News Two]", rows(channels, R.id.textView12, 2).toString());

        // The first tap on a channel only fills its guide: the current programme's title and
        // description, then the next two titles.
        channels.getChildAt(0).performClick();
        waitFor(() -> text(activity.getWindow().getDecorView(), R.id.FirstTitle).length() > 0);
        View root = activity.getWindow().getDecorView();
        assertEquals("News Hour", text(root, R.id.FirstTitle));
        assertEquals("The news of this hour.", text(root, R.id.FirstDescription));
        assertEquals("Business Today", text(root, R.id.SecondTitle));
        assertEquals("Late Talk", text(root, R.id.ThirdTitle));

        // A second tap on the same channel plays it. The live link is the panel's address followed
        // by the user, the password and the stream id.
        channels.getChildAt(0).performClick();
        MediaPlayer player = livePlayer();
        assertEquals("http://127.0.0.1:" + server.getPort() + "/demo/secret/101", player.getMedia().getUri().toString());
        assertTrue(player.isPlaying());
        // Pausing must stop the shared player, and resuming must restart that same player object.
        controller.pause();
        assertFalse(player.isPlaying());
        controller.resume();
        assertTrue(player.isPlaying());

        // Selecting the second channel must clear every guide field, the bottom titles included,
        // and leave the progress bar hidden.
        channels.getChildAt(1).performClick();
        waitFor(() -> text(root, R.id.FirstTitle).isEmpty());
        assertEquals("", text(root, R.id.FirstDescription) + text(root, R.id.SecondTitle) + text(root, R.id.ThirdTitle)
                + text(root, R.id.FirstTitleBottom) + text(root, R.id.SecondTitleBottom));
        assertEquals(View.GONE, root.findViewById(R.id.progressBar).getVisibility());

        // A refused guide request on a new channel list hides the guide's progress bars.
        root.findViewById(R.id.buttonSL).performClick();
        // Sports holds a single channel.
        categories.getChildAt(1).performClick();
        assertEquals("[Sports One]", rows(channels, R.id.textView12, 1).toString());
        // With the wrong password, the guide request for the next tapped channel is refused.
        TestSupport.openPlaylist(server, "demo", "wrong");
        // Forced visible so that the wait below proves the refused request hides it.
        root.findViewById(R.id.progressBar3).setVisibility(View.VISIBLE);
        channels.getChildAt(0).performClick();
        waitFor(() -> root.findViewById(R.id.progressBar3).getVisibility() == View.GONE);

        // Opened without extras, the screen lists the categories and selects none.
        TestSupport.openPlaylist(server, "demo", "secret");
        LiveHorizontalActivity plain = start(LiveHorizontalActivity.class, null);
        assertEquals("[News, Sports, Kids]", rows(plain.findViewById(R.id.recyclerViewCat), R.id.textView_category, 3).toString());
    }

    @Test
    public void fullScreenLiveFromSearchSelectsAndPlaysTheChannel() {
        // Four results must be laid out. Tapping the second must send pos_parent 0; the default of
        // -3 passed here would reveal a missing extra.
        GridSearchLActivity search = start(GridSearchLActivity.class, null);
        RecyclerView results = search.findViewById(R.id.Grid_recyclerView);
        rows(results, R.id.movie_name, 4);
        results.getChildAt(1).performClick();
        Intent intent = nextStarted();
        assertEquals(0, intent.getIntExtra("pos_parent", -3));
        // Started with that intent, the live screen must select and play stream 102 by itself,
        // with no tap.
        start(LiveHorizontalActivity.class, intent);
        waitFor(() -> livePlayer() != null && livePlayer().isPlaying()
                && livePlayer().getMedia().getUri().toString().endsWith("/demo/secret/102"));

        // A stream id the category does not hold lists its channels and selects none.
        LiveHorizontalActivity unknown = start(LiveHorizontalActivity.class, new Intent(intent).putExtra("stream_id", "999"));
        assertEquals("[News One, News Two]", rows(unknown.findViewById(R.id.recyclerViewChannel), R.id.textView12, 2).toString());
    }

    @Test
    public void vodCategoryScreensListFilmsAndFilterAsTheUserTypes() {
        // categoryRows joins each category name to the film names of its row, so two categories
        // give Action[...]Drama[...].
        RecyclerView featured = start(MainActivity2.class, null).findViewById(R.id.Parent_recyclerView);
        assertEquals("Action[The Long Road, Night Train]Drama[Quiet Harbour]", categoryRows(featured, 2, R.id.movie_name));

        CategoryMoviesActivity movies = start(CategoryMoviesActivity.class, null);
        RecyclerView vodCategories = movies.findViewById(R.id.RecyclerView_cat_vod);
        assertEquals("[Action, Drama]", rows(vodCategories, R.id.textView_category, 2).toString());
        // Tapping Drama's label must narrow CategoryAdapter's static movie list to its one film,
        // while the grid below still shows all three films.
        vodCategories.getChildAt(1).findViewById(R.id.textView_category).performClick();
        waitFor(() -> CategoryAdapter.getMovieList().size() == 1
                && ((models.Movie) CategoryAdapter.getMovieList().get(0)).getName().equals("Quiet Harbour"));
        RecyclerView grid = movies.findViewById(R.id.Grid_recyclerView);
        assertEquals("[The Long Road, Night Train, Quiet Harbour]", rows(grid, R.id.movie_name, 3).toString());
        ((EditText) movies.findViewById(R.id.editTextSearch)).setText("the");
        assertEquals("[The Long Road]", rows(grid, R.id.movie_name, 1).toString());
    }
}
