/*
 * Installs a package with a flagged name into Robolectric's package manager, then starts
 * MainActivity. The window must carry FLAG_SECURE, and an Opps! dialog must show while the
 * activity stays alive. Only pressing the dialog's negative button, followed by a settle, finishes
 * the activity.
 */
package com.talrodex.tvlive.asimtv3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.pm.PackageInfo;
import android.view.WindowManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SafetyTest {
    @Test
    public void flaggedAppBlocksTheSecureScreenUntilOkCloses() throws Exception {
        PackageInfo flagged = new PackageInfo();
        flagged.packageName = "com.guoshi.httpcanary";
        // installPackage makes the package visible to the app's lookups, as if it were present on
        // the device.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(flagged);
        Screen.data("{}");
        MainActivity activity = Screen.start(MainActivity.class, null);
        assertNotEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Opps!", shadowOf(dialog).getTitle());
        assertFalse(activity.isFinishing());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        Screen.settle();
        assertTrue(activity.isFinishing());
    }
}
