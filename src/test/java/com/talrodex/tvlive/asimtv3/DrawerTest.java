/*
 * Robolectric checks of the main screen's drawer. Each menu item is run through the NavigationView
 * menu, and the intent it started is read back from the activity's shadow. The rate item is
 * checked twice: once as it resolves by default, and once with only a browser registered. The
 * back-button test counts presses starting with the drawer open.
 */
package com.talrodex.tvlive.asimtv3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.Menu;
import android.webkit.WebView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.talrodex.tvlive.asimtv3.acitvities.Live_Score;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class DrawerTest {
    @Test
    public void drawerItemsOpenTheirPages() throws Exception {
        // An empty database keeps the main screen's own loads out of the way.
        Screen.data("{}");
        MainActivity activity = Screen.start(MainActivity.class, null);
        Menu menu = ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu();
        menu.performIdentifierAction(R.id.website, 0);
        // getNextStartedActivity removes the intent it returns, so each check sees only the latest
        // item's intent.
        Intent live = shadowOf(activity).getNextStartedActivity();
        assertEquals(Live_Score.class.getName(), live.getComponent().getClassName());
        // Live_Score is started with the captured intent and must load the string resource's page.
        WebView page = (WebView) Screen.content(Screen.start(Live_Score.class, live));
        assertEquals(activity.getString(R.string.live_score_url), shadowOf(page).getLastLoadedUrl());

        int[] ids = {R.id.facebook, R.id.twitter, R.id.googleplus, R.id.nav_Rate};
        String[] pages = {"https://facebook.com/", "https://twitter.com/", "https://plus.google.com/",
                "market://details?id=com.talrodex.tvlive.asimtv3"};
        // ids and pages pair by index; each item's started intent carries its page as the data.
        for (int i = 0; i < ids.length; i++) {
            menu.performIdentifierAction(ids[i], 0);
            assertEquals(pages[i], shadowOf(activity).getNextStartedActivity().getDataString());
        }

        // no store app: the store's web page instead
        String web = "http://play.google.com/store/apps/details?id=com.talrodex.tvlive.asimtv3";
        // A made-up browser activity that resolves only the web address.
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "browser.Browser";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);
        // With checkActivities on, starting an intent that nothing resolves throws. The store
        // intent therefore fails, and the rate item falls back to the web page.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        menu.performIdentifierAction(R.id.nav_Rate, 0);
        assertEquals(web, shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void backClosesTheDrawerThenExitsOnTheSecondPress() throws Exception {
        Screen.data("{}");
        MainActivity activity = Screen.start(MainActivity.class, null);
        DrawerLayout drawer = (DrawerLayout) activity.findViewById(R.id.drawer_layout);
        // false skips the opening animation, so the drawer is open at once.
        drawer.openDrawer(GravityCompat.START, false);
        activity.onBackPressed();
        // the closing slide advances as the screen is drawn
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            // Nothing draws in the test, so computeScroll is called by hand; 50 steps of 20 ms
            // give the slide one second.
            drawer.computeScroll();
        }
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertFalse(activity.isFinishing());
        // With the drawer closed, the first press only warns and the next one finishes the
        // activity.
        activity.onBackPressed();
        assertEquals("Press Again To Exit", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
