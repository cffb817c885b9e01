/*
 * Feeds hand-built OneSignal results to MyNotificationExtender and checks its boolean answer and
 * the reset flag in CacheSource. A null or plain payload answers false, while silent and reset
 * payloads answer true. Only reset raises the flag.
 */
package com.dorlevan.baseapp.common.helper;

import static org.junit.Assert.assertEquals;

import com.dorlevan.baseapp.data.CacheSource;
import com.onesignal.OSNotificationPayload;
import com.onesignal.OSNotificationReceivedResult;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.DefaultContextExtKt;
import org.robolectric.RobolectricTestRunner;

// Java, so that the test in the same package may call the protected callback as OneSignal does.
@RunWith(RobolectricTestRunner.class)
public class MyNotificationExtenderTest {

    @After
    public void tearDown() {
        DefaultContextExtKt.stopKoin();
    }

    /**
     * Builds a result whose additionalData is either null or the parsed JSON, and returns the
     * extender's processing answer.
     */
    private boolean process(String data) throws Exception {
        OSNotificationReceivedResult result = new OSNotificationReceivedResult();
        result.payload = new OSNotificationPayload();
        result.payload.additionalData = data == null ? null : new JSONObject(data);
        return new MyNotificationExtender().onNotificationProcessing(result);
    }

    @Test
    public void resetAndSilentNotificationsAreHiddenAndOnlyResetRaisesTheFlag() throws Exception {
        // CacheSource is one object for the whole run, so the flag starts lowered.
        CacheSource.INSTANCE.setResetDb(false);

        assertEquals(false, process(null));
        assertEquals(false, process("{\"imageName\":\"a.jpg\"}"));
        assertEquals(true, process("{\"silent\":1}"));
        assertEquals(false, CacheSource.INSTANCE.getResetDb());

        assertEquals(true, process("{\"reset\":1}"));
        assertEquals(true, CacheSource.INSTANCE.getResetDb());
    }
}
