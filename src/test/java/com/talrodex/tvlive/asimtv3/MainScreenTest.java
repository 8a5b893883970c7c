/*
 * Robolectric tests of MainActivity, driven by JSON written through Screen.data. They cover which
 * tiles the grid shows, how a swipe reloads them, how the stored country filters them, and how a
 * failed read, ad ids and the announcement dialog show up. Each test writes its data before
 * Screen.start, since the screen reads the database as it starts, and calls Screen.swipe to reload
 * after changing data or country. The country-lookup test runs a local GeoLocationServer and
 * routes the app's HTTP through it as a proxy.
 */
package com.talrodex.tvlive.asimtv3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.sun.net.httpserver.HttpServer;
import com.talrodex.tvlive.asimtv3.sessionManager.SessionManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;

import geolocation.GeoLocationServer;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * Four tiles of the grid collection. Tile 2 is disabled. Tile 3 has cOnOff true and shows only
     * when the stored country is listed; tile 4 has cOnOff false and is hidden when it is. With no
     * country stored, both show.
     */
    static final String TILES = "\"AsimData1\": {"
            + "\"1\": {\"name\": \"News\", \"url\": \"http://img.test/1.png\", \"enable\": true},"
            + "\"2\": {\"name\": \"Off\", \"url\": \"http://img.test/2.png\", \"enable\": false},"
            + "\"3\": {\"name\": \"PK only\", \"url\": \"http://img.test/3.png\", \"enable\": true, \"countries\": [\"PK\"], \"cOnOff\": true},"
            + "\"4\": {\"name\": \"Not in PK\", \"url\": \"http://img.test/4.png\", \"enable\": true, \"countries\": [\"PK\"], \"cOnOff\": false}}";

    @Test
    public void gridShowsEnabledTilesAndSwipeReloadsThem() throws Exception {
        Screen.data("{" + TILES + "}");
        MainActivity activity = Screen.start(MainActivity.class, null);
        // Off, which is disabled, is left out; the rest keep their order.
        assertEquals(Arrays.asList("News", "PK only", "Not in PK"), Screen.names(activity));
        ImageView image = (ImageView) Screen.rows(activity).get(0).findViewById(R.id.img);
        // The image url cannot be reached through the closed proxy port, so the row shows the
        // ic_thumbnail drawable.
        assertEquals(R.drawable.ic_thumbnail, shadowOf(image.getDrawable()).getCreatedFromResId());
        // two columns of 400 px fit 1080 px
        assertEquals(2, ((GridLayoutManager) ((RecyclerView) activity.findViewById(R.id.rec)).getLayoutManager()).getSpanCount());

        // New data, then a swipe: the grid holds only Movies. A reload therefore replaces the old
        // tiles rather than adding to them, and the refresh spinner is stopped.
        Screen.data("{\"AsimData1\": {\"9\": {\"name\": \"Movies\", \"enable\": true}}}");
        Screen.swipe(activity);
        assertEquals(Collections.singletonList("Movies"), Screen.names(activity));
        assertFalse(((SwipeRefreshLayout) activity.findViewById(R.id.swipe)).isRefreshing());
    }

    @Test
    public void unreadableDatabaseLeavesAnEmptyGridAndSaysWhy() {
        // Points the property straight at a missing file. The load fails, the grid stays empty,
        // refreshing stops and the toast names the path.
        System.setProperty("firestore.data", "/nonexistent/firestore.json");
        MainActivity activity = Screen.start(MainActivity.class, null);
        assertTrue(Screen.names(activity).isEmpty());
        assertFalse(((SwipeRefreshLayout) activity.findViewById(R.id.swipe)).isRefreshing());
        assertTrue(ShadowToast.getTextOfLatestToast().contains("nonexistent"));
    }

    @Test
    public void countryRuleShowsTilesOnlyWhereTheyBelong() throws Exception {
        Screen.data("{" + TILES + "}");
        MainActivity activity = Screen.start(MainActivity.class, null);
        SessionManager sessionManager = new SessionManager(activity);
        // The country is set directly and a swipe applies it: PK keeps tile 3 and drops 4, and US
        // does the opposite.
        sessionManager.setLocation("PK");
        Screen.swipe(activity);
        assertEquals(Arrays.asList("News", "PK only"), Screen.names(activity));
        sessionManager.setLocation("US");
        Screen.swipe(activity);
        assertEquals(Arrays.asList("News", "Not in PK"), Screen.names(activity));
    }

    @Test
    public void countryLookupStoresTheCallersCountryForTheNextLoad() throws Exception {
        File table = File.createTempFile("countries", ".cidr");
        Files.write(table.toPath(), "10.0.0.0/8 US\n127.0.0.0/8 PK\n".getBytes());
        // Port 0 lets the server take any free port, which is read back for the proxy setting.
        HttpServer server = GeoLocationServer.start(0, table.getPath());
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
        try {
            Screen.data("{" + TILES + "}");
            MainActivity activity = Screen.start(MainActivity.class, null);
            // Waits at most 50 settles for the background lookup to store a country.
            for (int i = 0; i < 50 && new SessionManager(activity).getLocation().isEmpty(); i++) {
                Screen.settle();
            }
            assertEquals("PK", new SessionManager(activity).getLocation());
            Screen.swipe(activity);
            assertEquals(Arrays.asList("News", "PK only"), Screen.names(activity));
        } finally {
            server.stop(0);
            System.clearProperty("http.proxyHost");
        }
    }

    @Test
    public void adsStoreTheirIdsAndReportNoFill() throws Exception {
        // Two ad collections with one document each; only the first one's ids are checked in
        // SessionManager.
        Screen.data("{\"Asimtv-Ads\": {\"a\": {\"banner\": \"b-1\", \"interstitial\": \"i-1\"}},"
                + "\"Asim-FB-Ads-1\": {\"a\": {\"banner\": \"fb-b\", \"interstitial\": \"fb-i\"}}}");
        MainActivity activity = Screen.start(MainActivity.class, null);
        SessionManager sessionManager = new SessionManager(activity);
        assertEquals("b-1", sessionManager.getBanner());
        assertEquals("i-1", sessionManager.getInterstitial());
        // The bottom banner holds a Google AdView, then a Facebook AdView. No ad can load here, so
        // the last toast is the no-fill error.
        ViewGroup banner = (ViewGroup) activity.findViewById(R.id.banner_bottom_main);
        assertTrue(banner.getChildAt(0) instanceof com.google.android.gms.ads.AdView);
        assertTrue(banner.getChildAt(1) instanceof com.facebook.ads.AdView);
        assertEquals("Error: No fill", ShadowToast.getTextOfLatestToast());
        // Called with nothing loaded; the test passes only if this does not throw.
        activity.displayInterstitial();
    }

    @Test
    public void announcementShowsWhenShouldShowIsTrueInAnyCase() throws Exception {
        // shouldShow is the string True here, and the lowercase true below also shows the dialog.
        Screen.data("{\"Asim-SMS1\": {\"a\": {\"title\": \"Hi\", \"msg\": \"News\", \"appLink\": \"https://example.com/app\", \"shouldShow\": \"True\"}}}");
        MainActivity activity = Screen.start(MainActivity.class, null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Hi", shadowOf(dialog).getTitle());
        assertEquals("News", shadowOf(dialog).getMessage());
        // The positive button opens appLink with a VIEW intent once the looper settles.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Screen.settle();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://example.com/app", intent.getDataString());

        // A fresh start shows the dialog again; the negative button only dismisses it.
        activity = Screen.start(MainActivity.class, null);
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        Screen.settle();
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // no link: Open says so
        Screen.data("{\"Asim-SMS1\": {\"a\": {\"title\": \"Hi\", \"msg\": \"News\", \"shouldShow\": \"true\"}}}");
        Screen.start(MainActivity.class, null);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Screen.settle();
        assertEquals("Invalid link", ShadowToast.getTextOfLatestToast());

        // Clears earlier dialogs so that a null result proves shouldShow false shows none.
        ShadowAlertDialog.reset();
        Screen.data("{\"Asim-SMS1\": {\"a\": {\"title\": \"Hi\", \"msg\": \"News\", \"shouldShow\": \"false\"}}}");
        Screen.start(MainActivity.class, null);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
