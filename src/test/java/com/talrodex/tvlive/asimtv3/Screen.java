/*
 * Static helpers shared by the tests. data sets where the database is read from, and start builds
 * an activity through resume and settles it. rows, names, tap and swipe act on the grid with id
 * rec. settle runs after every action so posted work and background results land before a test
 * looks.
 */
package com.talrodex.tvlive.asimtv3;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.squareup.picasso.PicassoProvider;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Runs the app's screens in Robolectric as Android would, and reads and taps what they show.
 */
public final class Screen {
    private Screen() {
    }

    /** Makes json the Firestore stand-in's database. */
    public static void data(String json) throws IOException {
        // Each call writes a new temp file, deleted when the JVM exits, and repoints the property,
        // so the next screen start or swipe reads the new data.
        File file = File.createTempFile("firestore", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
        System.setProperty("firestore.data", file.getPath());
    }

    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        // The app reaches the network only through a proxy on this machine: a closed port unless
        // a test or the command line names one
        if (System.getProperty("http.proxyHost") == null) {
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", "9");
        }
        // Android creates the manifest's providers before the app runs; Robolectric leaves that to us
        Robolectric.setupContentProvider(PicassoProvider.class);
        // setup runs create, start and resume and makes the window visible, as a launch would.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return activity;
    }

    /** Lets the main thread run what is posted to it, and background work reach it. */
    public static void settle() {
        // Ten rounds of 100 ms looper time, one second in all. Each round is followed by a 10 ms
        // real sleep so background threads can post their results.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // Restores the interrupt flag rather than dropping it.
                Thread.currentThread().interrupt();
            }
        }
    }

    /** The view the screen set as its content. */
    public static View content(Activity activity) {
        // android.R.id.content holds the view given to setContentView as its first child.
        return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    /** The grid's rows, laid out on a phone-sized screen. */
    public static List<View> rows(Activity activity) {
        RecyclerView recyclerView = (RecyclerView) activity.findViewById(R.id.rec);
        // Measuring and laying out at 1080 by 100000 px makes the RecyclerView bind rows. Without
        // a layout it has no children, and the tall height lets every row fit.
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.EXACTLY));
        recyclerView.layout(0, 0, 1080, 100000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            rows.add(recyclerView.getChildAt(i));
        }
        return rows;
    }

    public static List<String> names(Activity activity) {
        List<String> names = new ArrayList<>();
        for (View row : rows(activity)) {
            names.add(((TextView) row.findViewById(R.id.txt)).getText().toString());
        }
        return names;
    }

    /** Taps the row named name and returns the intent it started, or null. */
    public static Intent tap(Activity activity, String name) {
        // name must be on screen: otherwise indexOf gives -1 and get throws.
        rows(activity).get(names(activity).indexOf(name)).findViewById(R.id.row).performClick();
        settle();
        return shadowOf(activity).getNextStartedActivity();
    }

    /** A pull on the main screen's grid, as SwipeRefreshLayout reports it. */
    public static void swipe(Activity activity) throws ReflectiveOperationException {
        // Reads SwipeRefreshLayout's private mListener by reflection and calls onRefresh directly,
        // skipping the pull gesture; a missing field throws ReflectiveOperationException.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(activity.findViewById(R.id.swipe))).onRefresh();
        settle();
    }
}
