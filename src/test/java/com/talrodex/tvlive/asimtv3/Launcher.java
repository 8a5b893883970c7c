/*
 * Every step goes through Screen: start, settle, swipe and tap, with print reading the views,
 * dialog, toast and banner. The loop keeps a current activity and replaces it with the screen each
 * tap starts, so the names chain down through the tiles. It stops at the first tap that starts no
 * screen class. Nothing is asserted; only the printed output tells what happened.
 */
package com.talrodex.tvlive.asimtv3;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;

import com.talrodex.tvlive.asimtv3.sessionManager.SessionManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the app in Robolectric as Android would and prints what the main screen shows, then what
 * it shows after a swipe. -Dtap=A,B taps the tile A, then B on the screen that opens, printing each.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {
    @Test
    public void start() throws Exception {
        Activity activity = Screen.start(MainActivity.class, null);
        // the country lookup runs in the background
        for (int i = 0; i < 20 && new SessionManager(activity).getLocation().isEmpty(); i++) {
            Screen.settle();
        }
        print(activity);
        Screen.swipe(activity);
        System.out.println("-- after a swipe (country: \"" + new SessionManager(activity).getLocation() + "\")");
        print(activity);
        // An unset property splits into one empty name, which is skipped, so the run then only
        // prints the main screen twice.
        for (String name : System.getProperty("tap", "").split(",")) {
            if (name.isEmpty()) {
                continue;
            }
            Intent intent = Screen.tap(activity, name);
            System.out.println("-- tapped " + name + ": " + intent + " " + (intent == null ? "" : intent.getExtras()));
            // A link tile starts a VIEW intent with no component, so there is no screen to
            // continue on.
            if (intent == null || intent.getComponent() == null) {
                break;
            }
            activity = Screen.start((Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()), intent);
            print(activity);
        }
    }

    /**
     * Prints only what the screen has: grid names if it has rec, the page of a WebView, and the
     * media and state of a player.
     */
    static void print(Activity activity) {
        System.out.println("screen: " + activity.getClass().getSimpleName() + ", title: " + activity.getTitle()
                + (activity.isFinishing() ? " (finishing)" : ""));
        if (activity.findViewById(R.id.rec) != null) {
            System.out.println("grid: " + Screen.names(activity));
        }
        View content = Screen.content(activity);
        if (content instanceof WebView) {
            System.out.println("page: " + shadowOf((WebView) content).getLastLoadedUrl());
        } else if (content instanceof PlayerView) {
            Player player = ((PlayerView) content).getPlayer();
            // The state is printed as the numeric Player.STATE_ constant.
            System.out.println("playing: " + player.getCurrentMediaItem().playbackProperties.uri + ", state " + player.getPlaybackState());
        }
        // The latest dialog and toast are global to the run, so they can come from an earlier
        // screen; the dialog is printed only while it is showing.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("dialog: " + shadowOf(dialog).getTitle() + " / " + shadowOf(dialog).getMessage());
        }
        System.out.println("last toast: " + ShadowToast.getTextOfLatestToast());
        ViewGroup banner = (ViewGroup) activity.findViewById(R.id.banner_bottom_main);
        if (banner != null) {
            StringBuilder held = new StringBuilder();
            // Lists the class of each view inside the banner container, which shows which ad views
            // were added.
            for (int i = 0; i < banner.getChildCount(); i++) {
                View child = banner.getChildAt(i);
                held.append(child.getClass().getName()).append(' ');
            }
            System.out.println("banner: " + held);
        }
    }
}
