/*
 * Resolves the messaging event against the manifest to find the service. It then builds that
 * service with the event plus a token extra and runs one start command. The token must appear as
 * the message of the first log under the DEVICE Token: tag.
 */
package com.talrodex.tvlive.asimtv3;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.content.pm.ResolveInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PushTest {
    @Test
    public void newTokenFromMessagingIsLogged() {
        Intent event = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage("com.talrodex.tvlive.asimtv3");
        List<ResolveInfo> services = RuntimeEnvironment.getApplication().getPackageManager().queryIntentServices(event, 0);
        assertEquals(GettingDeviceTokenService.class.getName(), services.get(0).serviceInfo.name);
        Robolectric.buildService(GettingDeviceTokenService.class, event.putExtra("token", "token-1")).create().startCommand(0, 1);
        assertEquals("token-1", ShadowLog.getLogsForTag("DEVICE Token:").get(0).msg);
    }
}
