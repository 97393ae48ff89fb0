/*
 * Robolectric tests that walk the playlist screens: the bottom-navigation tabs, their category
 * lists, the per-category grids, the search screens, and the film and series detail screens, all
 * fed by the server from PanelTest. Static helpers start activities, pop the intents they launch,
 * and read row texts once a RecyclerView has laid out the expected rows. Row texts are flattened
 * into strings such as Sports[Sports One], so one assertEquals checks titles and order together.
 * The tall qualifier in @Config makes the screen large enough that every row in these lists is
 * laid out at once, which the child-count waits depend on.
 */
package com.obtarix.roomiptv;

import static com.obtarix.roomiptv.TestSupport.text;
import static com.obtarix.roomiptv.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.obtarix.roomiptv.Adapters.ChannelAdapter2;

import java.awt.image.BufferedImage;
import java.io.File;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

/** Browsing a playlist: the tabs, grids, searches and detail screens against the panel stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h1600dp")
public class BrowseTest extends PanelTest {

    /**
     * setup() takes the activity through create, start and resume. A null intent lets Robolectric
     * supply a default one.
     */
    static <T extends Activity> T start(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        // Called with a condition that is already met, as after each tab switch below, so that
        // waitFor's own pass runs before the caller reads the screen.
        waitFor(() -> true);
        return activity;
    }

    /**
     * Each call removes the intent it returns, so calls must follow the order in which screens
     * were started. It returns null when no intent is pending.
     */
    static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The texts of a list's rows, read from the given view of each row, once the rows are there. */
    static List<String> rows(RecyclerView list, int textId, int count) {
        // Waits until the adapter is set, exactly count rows are laid out, and the last row's text
        // is non-empty, so every row is bound. count must be at least 1, and it counts laid-out
        // children, not adapter items.
        waitFor(() -> list.getAdapter() != null && list.getChildCount() == count
                && ((TextView) list.getChildAt(count - 1).findViewById(textId)).length() > 0);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(text(list.getChildAt(i), textId));
        }
        return texts;
    }

    /** Each category row's title and the names in its child list. */
    static String categoryRows(RecyclerView list, int count, int childTextId) {
        // Called only for its wait; the titles are read again below together with each row's
        // children.
        rows(list, R.id.Movie_category, count);
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < count; i++) {
            RecyclerView children = list.getChildAt(i).findViewById(R.id.Child_RV);
            // A child list is ready once it has laid out every item its adapter holds.
            waitFor(() -> children.getAdapter() != null && children.getChildCount() == children.getAdapter().getItemCount());
            // Joins the title with the list's toString; for example, Sports and [Sports One] give
            // Sports[Sports One].
            out.append(text(list.getChildAt(i), R.id.Movie_category)).append(rows(children, childTextId, children.getChildCount()));
        }
        return out.toString();
    }

    /**
     * Depth-first search that checks the view itself before its children and returns the first
     * match, or null when there is none.
     */
    static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    static RecyclerView tabList(FragmentActivity activity, int listId) {
        // Throws if R.id.content holds no fragment or that fragment has no view yet.
        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.content);
        return shown.getView().findViewById(listId);
    }

    /** Detaches and attaches the shown tab, so its view is made again as on a return to it. */
    static void recreateTabView(FragmentActivity activity) {
        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.content);
        // commitNow runs each transaction at once, so the old view is destroyed and a new one made
        // before this method returns.
        activity.getSupportFragmentManager().beginTransaction().detach(shown).commitNow();
        activity.getSupportFragmentManager().beginTransaction().attach(shown).commitNow();
    }

    @Test
    public void tabsStartOnLiveKeepTheChosenTabAndOpenCastSettings() {
        ActivityController<FragmentsActivity> controller = Robolectric.buildActivity(FragmentsActivity.class).setup();
        // Live is the starting tab.
        assertEquals("Live", controller.get().getTitle().toString());
        assertEquals(LiveChannelsFragment.class, controller.get().getSupportFragmentManager().findFragmentById(R.id.content).getClass());
        ((BottomNavigationView) controller.get().findViewById(R.id.activity_main_bottom_navigation)).setSelectedItemId(R.id.nav_series);
        waitFor(() -> true);
        // recreate rebuilds the activity as on a configuration change; the checks after it show
        // the Series tab was kept.
        controller.recreate();
        assertEquals("Series", controller.get().getTitle().toString());
        assertEquals(SeriesFragment.class, controller.get().getSupportFragmentManager().findFragmentById(R.id.content).getClass());
        shadowOf(controller.get()).clickMenuItem(R.id.action_fav);
        // Clicking action_fav launches the system cast settings screen.
        assertEquals(Settings.ACTION_CAST_SETTINGS, nextStarted().getAction());
    }

    @Test
    public void liveTabListsCategoriesWithChannelsAndOpensGridFullscreenAndSearch() throws InterruptedException {
        FragmentsActivity activity = start(FragmentsActivity.class, null);
        RecyclerView live = tabList(activity, R.id.RV_live_fragment);
        // Three categories, each row listing its channels in the panel's order.
        assertEquals("News[News One, News Two]Sports[Sports One]Kids[Kids One]", categoryRows(live, 3, R.id.textView12));

        // A row's guide reply that arrives after the row shows another channel leaves that channel's guide.
        RecyclerView newsRow = live.getChildAt(0).findViewById(R.id.Child_RV);
        // The raw casts let the test bind positions itself, outside normal scrolling.
        RecyclerView.Adapter<RecyclerView.ViewHolder> childAdapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) newsRow.getAdapter();
        ChannelAdapter2.ChannelViewHolder holder = (ChannelAdapter2.ChannelViewHolder) childAdapter.createViewHolder(newsRow, 0);
        childAdapter.bindViewHolder(holder, 0);
        // The pause lets the guide request for position 0 go out and come back before the holder
        // is rebound to position 1.
        Thread.sleep(1000);
        childAdapter.bindViewHolder(holder, 1);
        waitFor(() -> true);
        // Position 1's own guide is empty here, so any text would have come from the late reply
        // for position 0.
        assertEquals("", holder.epgTitleView.getText().toString());

        recreateTabView(activity);
        RecyclerView again = tabList(activity, R.id.RV_live_fragment);
        waitFor(() -> again.getAdapter() != null);
        // After the view is made again, the list holds the same three categories, not six.
        assertEquals(3, again.getAdapter().getItemCount());

        live.getChildAt(0).findViewById(R.id.bView_more).performClick();
        Intent grid = nextStarted();
        // The first row is the category with id 1.
        assertEquals("1", grid.getStringExtra("category_id"));
        RecyclerView channels = start(GridActivityL.class, grid).findViewById(R.id.Grid_recyclerView);
        assertEquals("[News One, News Two]", rows(channels, R.id.movie_name, 2).toString());

        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.content);
        // Menu items are fed straight to the fragment through RoboMenuItem, bypassing the toolbar.
        fragment.onOptionsItemSelected(new RoboMenuItem(R.id.fullscreen));
        assertEquals(LiveHorizontalActivity.class.getName(), nextStarted().getComponent().getClassName());
        fragment.onOptionsItemSelected(new RoboMenuItem(R.id.mybutton));
        assertEquals(GridSearchLActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void eachTabTellsWhenThePanelRefuses() {
        // Opening the playlist with a wrong password makes the panel refuse every request.
        TestSupport.openPlaylist(server, "demo", "wrong");
        FragmentsActivity activity = start(FragmentsActivity.class, null);
        String[] texts = {"No channels available for this playlist", "No movies available for this playlist", "No series available for this playlist"};
        int[] tabs = {R.id.nav_live, R.id.nav_vod, R.id.nav_series};
        for (int i = 0; i < tabs.length; i++) {
            ((BottomNavigationView) activity.findViewById(R.id.activity_main_bottom_navigation)).setSelectedItemId(tabs[i]);
            waitFor(() -> true);
            View shown = activity.getSupportFragmentManager().findFragmentById(R.id.content).getView();
            // texts[i] is copied to a local because the lambda can only capture effectively final
            // variables, and i changes on each pass.
            String expected = texts[i];
            waitFor(() -> text(shown, R.id.no_channels).equals(expected));
            assertEquals(View.VISIBLE, shown.findViewById(R.id.no_channels).getVisibility());
        }
    }

    @Test
    public void vodTabGridAndDetailPlayTheFilm() throws Exception {
        FragmentsActivity activity = start(FragmentsActivity.class, null);
        ((BottomNavigationView) activity.findViewById(R.id.activity_main_bottom_navigation)).setSelectedItemId(R.id.nav_vod);
        waitFor(() -> true);
        RecyclerView vod = tabList(activity, R.id.ParentS_recyclerView);
        // Two VOD categories, each with its films in the panel's order.
        assertEquals("Action[The Long Road, Night Train]Drama[Quiet Harbour]", categoryRows(vod, 2, R.id.movie_name));

        vod.getChildAt(1).findViewById(R.id.bView_more).performClick();
        // The View more button of the Drama row opens the grid on that category.
        GridActivity grid = start(GridActivity.class, nextStarted());
        RecyclerView categories = grid.findViewById(R.id.RecyclerView_cat_vod);
        assertEquals("[Action, Drama]", rows(categories, R.id.textView_category, 2).toString());
        RecyclerView films = grid.findViewById(R.id.Grid_recyclerView);
        assertEquals("[Quiet Harbour]", rows(films, R.id.movie_name, 1).toString());
        categories.getChildAt(0).findViewById(R.id.textView_category).performClick();
        assertEquals("[The Long Road, Night Train]", rows(films, R.id.movie_name, 2).toString());
        // The reply for a category tapped just before another one does not fill the grid.
        categories.getChildAt(1).findViewById(R.id.textView_category).performClick();
        // Gives the Drama reply time to arrive before the next tap.
        Thread.sleep(1000);
        // A ServerSocket on port 0 takes a free port and nothing reads from it, so pointing the
        // session there leaves the Action request unanswered. Try-with-resources closes the socket
        // afterwards.
        try (ServerSocket silent = new ServerSocket(0)) {
            SessionStore.setPort(String.valueOf(silent.getLocalPort()));
            categories.getChildAt(0).findViewById(R.id.textView_category).performClick();
            waitFor(() -> true);
            // The two items are the Action films shown before; the late Drama reply did not
            // replace them.
            assertEquals(2, films.getAdapter().getItemCount());
        }
        // Reopening the playlist after the port change points later requests at the test server
        // again.
        TestSupport.openPlaylist(server, "demo", "secret");
        // The SearchView is found by type. Passing false filters on the typed text without
        // submitting it.
        find(grid.getWindow().getDecorView(), SearchView.class).setQuery("night", false);
        assertEquals("[Night Train]", rows(films, R.id.movie_name, 1).toString());

        films.getChildAt(0).findViewById(R.id.hero_image).performClick();
        Intent detail = nextStarted();
        // Night Train's id is carried to the detail screen.
        assertEquals("1002", detail.getStringExtra("movie_id"));
        MovieDetailActivity movie = start(MovieDetailActivity.class, detail);
        waitFor(() -> text(movie.getWindow().getDecorView(), R.id.textView_movieTitle).equals("Night Train"));
        assertEquals("A thief on the last train.", text(movie.getWindow().getDecorView(), R.id.textView2));
        movie.findViewById(R.id.btShowmore).performClick();
        // Show more lifts the line limit to Integer.MAX_VALUE.
        assertEquals(Integer.MAX_VALUE, ((TextView) movie.findViewById(R.id.textView_movieDesc)).getMaxLines());
        // The path is relative, so the test must run with the module directory as its working
        // directory.
        BufferedImage play = ImageIO.read(new File("src/main/res/drawable/ic_play.png"));
        // >>> 24 takes the alpha byte of an ARGB pixel. The left point (8,12) must be drawn and
        // the right point (40,12) transparent, so the triangle points right.
        assertTrue("the play control points right", (play.getRGB(8, 12) >>> 24) > 0 && (play.getRGB(40, 12) >>> 24) == 0);
        movie.findViewById(R.id.imageView2).performClick();
        // The play link is built from the server port, the account, the film id and its mkv
        // extension.
        assertEquals("http://127.0.0.1:" + server.getPort() + "/movie/demo/secret/1002.mkv", nextStarted().getStringExtra("link"));

        // Info with no actors, no cover images, an empty rating and a duration in minutes.
        MovieDetailActivity harbour = start(MovieDetailActivity.class, new Intent(detail).putExtra("movie_id", "1101"));
        waitFor(() -> text(harbour.getWindow().getDecorView(), R.id.textView_movieTitle).equals("Quiet Harbour"));
        // A duration given in minutes is shown with a min suffix after the release date.
        assertEquals("Release date: 2018-03-20 Duration: 124 min", text(harbour.getWindow().getDecorView(), R.id.textView5));
        assertEquals(View.GONE, harbour.findViewById(R.id.textView3).getVisibility());
    }

    @Test
    public void seriesTabGridAndDetailPlayAnEpisode() {
        FragmentsActivity activity = start(FragmentsActivity.class, null);
        ((BottomNavigationView) activity.findViewById(R.id.activity_main_bottom_navigation)).setSelectedItemId(R.id.nav_series);
        waitFor(() -> true);
        RecyclerView series = tabList(activity, R.id.ParentS_recyclerView);
        // Two series categories, each with its shows in the panel's order.
        assertEquals("Comedy[Office Days, Family Dinner]Crime[Harbour Police]", categoryRows(series, 2, R.id.movie_name));

        series.getChildAt(1).findViewById(R.id.bView_more).performClick();
        Intent crime = nextStarted();
        GridActivityS grid = start(GridActivityS.class, crime);
        RecyclerView shows = grid.findViewById(R.id.Grid_recyclerView);
        assertEquals("[Harbour Police]", rows(shows, R.id.movie_name, 1).toString());
        RecyclerView categories = grid.findViewById(R.id.RecyclerView_cat_vod);
        assertEquals("[Comedy, Crime]", rows(categories, R.id.textView_category, 2).toString());
        categories.getChildAt(0).findViewById(R.id.textView_category).performClick();
        // Tapping Comedy switches the grid to that category's series.
        assertEquals("[Office Days, Family Dinner]", rows(shows, R.id.movie_name, 2).toString());
        // A second grid opened meanwhile keeps its series to itself.
        start(GridActivityS.class, crime);
        // The query goes to the first grid, and its filtered result must come from its own series,
        // not from the grid started above.
        find(grid.getWindow().getDecorView(), SearchView.class).setQuery("office", false);
        assertEquals("[Office Days]", rows(shows, R.id.movie_name, 1).toString());

        shows.getChildAt(0).findViewById(R.id.hero_image).performClick();
        Intent detail = nextStarted();
        assertEquals("2001", detail.getStringExtra("movie_id"));
        SeriesDetailActivity show = start(SeriesDetailActivity.class, detail);
        View root = show.getWindow().getDecorView();
        waitFor(() -> text(root, R.id.textView_movieTitle).equals("Office Days"));
        assertEquals("Comedy", text(root, R.id.textView2));
        show.findViewById(R.id.btShowmore).performClick();
        assertEquals(Integer.MAX_VALUE, ((TextView) show.findViewById(R.id.textView_movieDesc)).getMaxLines());
        // Season labels take the form 'season: n' and episode labels the form 'episode: n'.
        assertEquals("[season: 1, season: 2]", rows(show.findViewById(R.id.recyclerViewSeasons), R.id.textView7, 2).toString());
        RecyclerView episodes = show.findViewById(R.id.recyclerViewEpisodes);
        assertEquals("[episode: 1, episode: 2]", rows(episodes, R.id.textView10, 2).toString());
        // Both the episode row and its image start playback; episode ids 20012 and 20011 end up in
        // the links.
        episodes.getChildAt(1).performClick();
        assertEquals("http://127.0.0.1:" + server.getPort() + "/series/demo/secret/20012.mkv", nextStarted().getStringExtra("link"));
        episodes.getChildAt(0).findViewById(R.id.imageViewEp).performClick();
        assertEquals("http://127.0.0.1:" + server.getPort() + "/series/demo/secret/20011.mkv", nextStarted().getStringExtra("link"));

        // A series with an empty rating.
        SeriesDetailActivity police = start(SeriesDetailActivity.class, new Intent(detail).putExtra("movie_id", "2101"));
        waitFor(() -> text(police.getWindow().getDecorView(), R.id.textView_movieTitle).equals("Harbour Police"));

        recreateTabView(activity);
        RecyclerView seriesAgain = tabList(activity, R.id.ParentS_recyclerView);
        waitFor(() -> seriesAgain.getAdapter() != null);
        // Two categories after the view is made again, not four.
        assertEquals(2, seriesAgain.getAdapter().getItemCount());
    }

    @Test
    public void searchScreensFilterByNameAndToastOnNoMatch() {
        // Screens, queries, expected matches and initial row counts are index-aligned arrays, one
        // entry per search screen.
        Class<?>[] screens = {GridSearchActivity.class, GridSearchLActivity.class, GridSearchSActivity.class};
        String[] queries = {"harbour", "sports", "police"};
        String[] found = {"[Quiet Harbour]", "[Sports One]", "[Harbour Police]"};
        int names = R.id.movie_name;
        int[] all = {3, 4, 3};
        for (int i = 0; i < screens.length; i++) {
            Activity search = start(screens[i].asSubclass(Activity.class), null);
            RecyclerView grid = search.findViewById(R.id.Grid_recyclerView);
            // Waits for the full grid before typing, so the filter acts on loaded data.
            rows(grid, names, all[i]);
            EditText query = search.findViewById(R.id.editTextSearchM);
            query.setText(queries[i]);
            assertEquals(found[i], rows(grid, names, 1).toString());
            // A query that matches nothing shows a toast instead of rows.
            query.setText("zzz");
            assertEquals("No Data Found..", ShadowToast.getTextOfLatestToast());
        }
    }
}
