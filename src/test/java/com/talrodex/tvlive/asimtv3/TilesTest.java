/*
 * Robolectric tests of what each tile opens. The shared data gives the top collection one tile of
 * each kind. It holds subcollections under path keys shaped like Category_List_Activity's reads,
 * AsimData1/id/AsimData1, with one level deeper for the front category. Taps go through
 * Screen.tap, and each returned intent is started again with Screen.start to check the next
 * screen; the player and browser tests build their own intents.
 */
package com.talrodex.tvlive.asimtv3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;
import com.sun.net.httpserver.HttpServer;
import com.talrodex.tvlive.asimtv3.acitvities.Browser_Activity;
import com.talrodex.tvlive.asimtv3.acitvities.Category_List_Activity;
import com.talrodex.tvlive.asimtv3.acitvities.Exo_Player;
import com.talrodex.tvlive.asimtv3.acitvities.Front_Cat_Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TilesTest {
    @Before
    public void data() throws Exception {
        // Sports has type CARD in capitals and still opens the category list. Movies is a cat,
        // News plays in exo, Guide opens in bro and Site opens as an outside link.
        Screen.data("{\"AsimData1\": {"
                + "\"1\": {\"name\": \"Sports\", \"type\": \"CARD\", \"enable\": true},"
                + "\"2\": {\"name\": \"Movies\", \"type\": \"cat\", \"enable\": true},"
                + "\"3\": {\"name\": \"News\", \"type\": \"channel\", \"openIn\": \"exo\", \"link\": \"http://tv.test/news.m3u8\", \"enable\": true},"
                + "\"4\": {\"name\": \"Guide\", \"type\": \"page\", \"openIn\": \"bro\", \"link\": \"https://guide.test/\", \"enable\": true},"
                + "\"5\": {\"name\": \"Site\", \"type\": \"page\", \"openIn\": \"link\", \"link\": \"https://site.test/\", \"enable\": true}},"
                + "\"AsimData1/1/AsimData1\": {"
                + "\"a\": {\"name\": \"Cricket\", \"type\": \"channel\", \"openIn\": \"exo\", \"link\": \"http://tv.test/c.m3u8\", \"enable\": true},"
                + "\"b\": {\"name\": \"Old\", \"enable\": false}},"
                + "\"AsimData1/2/AsimData1\": {\"c\": {\"name\": \"Action\", \"type\": \"card\", \"enable\": true}},"
                + "\"AsimData1/2/AsimData1/c/AsimData1\": {\"d\": {\"name\": \"Heat\", \"type\": \"movie\", \"openIn\": \"exo\", \"link\": \"http://tv.test/heat.mp4\", \"enable\": true}}}");
    }

    @Test
    public void eachTileKindOpensItsScreen() {
        MainActivity activity = Screen.start(MainActivity.class, null);
        // A card tap passes id, name and node, the values Category_List_Activity reads.
        Intent card = Screen.tap(activity, "Sports");
        assertEquals(Category_List_Activity.class.getName(), card.getComponent().getClassName());
        assertEquals("1", card.getStringExtra("id"));
        assertEquals("Sports", card.getStringExtra("name"));
        assertEquals("AsimData1", card.getStringExtra("node"));
        // A cat tile goes to Front_Cat_Activity with its id.
        Intent cat = Screen.tap(activity, "Movies");
        assertEquals(Front_Cat_Activity.class.getName(), cat.getComponent().getClassName());
        assertEquals("2", cat.getStringExtra("id"));
        Intent exo = Screen.tap(activity, "News");
        assertEquals(Exo_Player.class.getName(), exo.getComponent().getClassName());
        assertEquals("http://tv.test/news.m3u8", exo.getStringExtra("url"));
        Intent bro = Screen.tap(activity, "Guide");
        assertEquals(Browser_Activity.class.getName(), bro.getComponent().getClassName());
        assertEquals("https://guide.test/", bro.getStringExtra("url"));
        // The link kind starts a VIEW intent with the link as data, not a screen of the app.
        Intent link = Screen.tap(activity, "Site");
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://site.test/", link.getDataString());

        // nothing on the device opens the link
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // Nothing resolves the link now, so starting it fails and the tap shows a Not found toast.
        Screen.tap(activity, "Site");
        assertEquals("Not found", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void categoryListsItsEnabledTiles() {
        // The tapped intent is started as is, so the title comes from its name extra; Old is
        // disabled and left out.
        Intent intent = Screen.tap(Screen.start(MainActivity.class, null), "Sports");
        Category_List_Activity category = Screen.start(Category_List_Activity.class, intent);
        assertEquals("Sports", category.getTitle());
        assertEquals(Collections.singletonList("Cricket"), Screen.names(category));
        // Cricket's link reaches the player intent as the url extra.
        assertEquals("http://tv.test/c.m3u8", Screen.tap(category, "Cricket").getStringExtra("url"));
    }

    @Test
    public void frontCategoryOpensTheCategoryBelowIt() {
        Intent intent = Screen.tap(Screen.start(MainActivity.class, null), "Movies");
        Front_Cat_Activity front = Screen.start(Front_Cat_Activity.class, intent);
        assertEquals("Movies", front.getTitle());
        assertEquals(Collections.singletonList("Action"), Screen.names(front));
        // Action's tap carries lastid 2, the id Category_List_Activity stored on it, and islast.
        // The next screen therefore reads AsimData1/2/AsimData1/c/AsimData1 and finds Heat.
        Intent card = Screen.tap(front, "Action");
        assertEquals(Category_List_Activity.class.getName(), card.getComponent().getClassName());
        assertEquals("2", card.getStringExtra("lastid"));
        assertTrue(card.getBooleanExtra("islast", false));
        Category_List_Activity category = Screen.start(Category_List_Activity.class, card);
        assertEquals(Arrays.asList("Heat"), Screen.names(category));
    }

    @Test
    public void playerPlaysTheHlsUrlUntilTheScreenCloses() throws Exception {
        final List<String> asked = Collections.synchronizedList(new ArrayList<String>());
        // A loopback server on any free port records each requested path; only /live.m3u8 is
        // served, and everything else gets a 404.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            asked.add(exchange.getRequestURI().getPath());
            // A one-segment playlist, enough for the player to request segment0.ts.
            byte[] playlist = "#EXTM3U\n#EXT-X-TARGETDURATION:10\n#EXTINF:10.0,\nsegment0.ts\n".getBytes();
            boolean found = exchange.getRequestURI().getPath().equals("/live.m3u8");
            // A length of -1 sends the 404 with no body.
            exchange.sendResponseHeaders(found ? 200 : 404, found ? playlist.length : -1);
            if (found) {
                exchange.getResponseBody().write(playlist);
            }
            exchange.close();
        });
        server.start();
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/live.m3u8";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Exo_Player.class).putExtra("url", url);
        // setup runs through resume, so the player is already prepared and requesting.
        ActivityController<Exo_Player> controller = Robolectric.buildActivity(Exo_Player.class, intent).setup();
        Player player = ((PlayerView) Screen.content(controller.get())).getPlayer();
        // read as HLS: the playlist, then its segment
        for (int i = 0; i < 50 && !asked.contains("/segment0.ts"); i++) {
            Screen.settle();
        }
        // The list is filled on the server's threads, hence the synchronized list; the server
        // stops before the asserts.
        server.stop(0);
        // The playlist must be fetched first and the segment second.
        assertEquals(Arrays.asList("/live.m3u8", "/segment0.ts"), asked.subList(0, 2));
        assertTrue(player.getPlayWhenReady());
        // The segment gets a 404, and the player is still buffering at this check, with play
        // requested.
        assertEquals(Player.STATE_BUFFERING, player.getPlaybackState());
        // Destroying the activity runs Exo_Player.onDestroy, whose release leaves the player idle.
        controller.pause().stop().destroy();
        assertEquals(Player.STATE_IDLE, player.getPlaybackState());
    }

    @Test
    public void browserLoadsTheUrlWithJavaScript() {
        // The url extra must be loaded unchanged, with JavaScript on and a WebViewClient set.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Browser_Activity.class).putExtra("url", "https://guide.test/");
        Browser_Activity browser = Screen.start(Browser_Activity.class, intent);
        WebView webView = (WebView) Screen.content(browser);
        assertEquals("https://guide.test/", shadowOf(webView).getLastLoadedUrl());
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        assertTrue(shadowOf(webView).getWebViewClient() != null);
    }}
