/*
 * Tests for NotificationParams, which is built from many different argument types and plays a
 * different role for each. With a Bundle it reads notification fields: getters for a "gcm.n." key
 * fall back to the "gcm.notification." form, and values that do not parse give null. The other
 * constructors cover window-inset padding, writing an event as JSON, opening a file channel, a
 * package-name provider and a connection pool. Each test stands alone and shares no state.
 */
package app.mining;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.os.Bundle;
import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.StringWriter;
import java.nio.channels.FileChannel;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.model.Encoding;
import encoding.EncoderConfig;
import model.ReportPayload;
import padding.ViewPadding;
import pool.IdleConnectionPool;
import providers.InstanceProvider;
import viewcompat.InsetsWrapper;

@RunWith(RobolectricTestRunner.class)
public class NotificationParamsTest {

    @Test
    public void bundleGettersFallBackToTheLongPrefix() {
        Bundle data = new Bundle();
        // Only the long "gcm.notification." form of title is stored, yet getString("gcm.n.title")
        // finds it.
        data.putString("gcm.notification.title", "Hi");
        data.putString("gcm.n.count", "1.5");
        data.putString("gcm.n.args", "[1");
        data.putString("gcm.n.flag", "TRUE");
        data.putString("google.c.a.udt", "0");
        data.putString("from", "x");
        NotificationParams params = new NotificationParams(data);
        // Clearing the source bundle after construction checks that the params keep reading what
        // was there when they were built.
        data.clear();
        assertEquals("Hi", params.getString("gcm.n.title"));
        // "TRUE" reads as true, so the comparison ignores case. "1.5" is not an integer and "[1"
        // is not a complete JSON array, so both read as null.
        assertTrue(params.getBoolean("gcm.n.flag"));
        assertNull(params.getInteger("gcm.n.count"));
        assertNull(params.getJsonArray("gcm.n.args"));
        Bundle loc = new Bundle();
        loc.putString("gcm.n.body_loc_key", "ok");
        // The body_loc_key names a string resource in the "android" package, whose "ok" entry is
        // "OK".
        assertEquals("OK", new NotificationParams(loc).getLocalizedString(
                RuntimeEnvironment.getApplication().getResources(), "android", "gcm.n.body"));
        // Of the six entries given, two are kept, "from" among them.
        Bundle system = params.copyNonSystemBundle();
        assertEquals(2, system.size());
        assertEquals("x", system.getString("from"));
        loc.putString("gcm.notification.e", "1");
        assertTrue(NotificationParams.isNotificationEnabled(loc));
    }

    @Test
    public void insetsAreAddedOntoThePassedPadding() {
        View view = new View(RuntimeEnvironment.getApplication());
        InsetsWrapper insets = new InsetsWrapper(new WindowInsetsCompat.Builder()
                .setSystemWindowInsets(Insets.of(3, 0, 7, 5)).build());
        ViewPadding padding = new ViewPadding(1, 1, 1, 1);
        NotificationParams listener = new NotificationParams((Object) null);
        // Insets are left 3, right 7, bottom 5 on a padding of 1. Two calls give start 1+3+3=7,
        // end 1+7+7=15 and bottom 1+5+5=11, so the second call builds on the first's result.
        listener.onApplyInsets(view, insets, padding);
        listener.onApplyInsets(view, insets, padding);
        assertEquals(7, view.getPaddingStart());
        assertEquals(15, view.getPaddingEnd());
        assertEquals(11, view.getPaddingBottom());
    }

    @Test
    public void writeEventFlushesAndFileChannelReads() throws Exception {
        StringWriter out = new StringWriter();
        // The log source "src" is written as its mapped number 7, alongside the time and the
        // config's encoding and response format. The text reaches the StringWriter through the
        // BufferedWriter without an explicit flush.
        new NotificationParams(new EncoderConfig(new Encoding("proto"), Collections.singletonMap("src", 7), "json", false))
                .writeEvent(new ReportPayload("src", 5L, null), new BufferedWriter(out));
        assertEquals("{\"log_source\":7,\"event_time_ms\":5,\"encoding\":\"proto\",\"response_format\":\"json\"}", out.toString());

        File file = File.createTempFile("params", ".bin");
        try (FileOutputStream stream = new FileOutputStream(file)) {
            stream.write(new byte[3]);
        }
        // The channel opened on the three-byte temp file reports its full size.
        try (FileChannel channel = new NotificationParams(file).openChannel()) {
            assertEquals(3, channel.size());
        }
    }

    @Test
    public void packageNameProviderAndPoolCheck() {
        NotificationParams provider = new NotificationParams((InstanceProvider) RuntimeEnvironment::getApplication);
        assertEquals(RuntimeEnvironment.getApplication().getPackageName(), provider.get());
        // An int constructor makes the source an idle connection pool that counts in minutes.
        assertEquals(TimeUnit.MINUTES, ((IdleConnectionPool) new NotificationParams(15).source).timeUnit);
        try {
            new NotificationParams((TimeUnit) null);
            fail("null unit accepted");
        } catch (NullPointerException expected) {
            // A null time unit is refused at construction with this exact message.
            assertEquals("timeUnit == null", expected.getMessage());
        }
    }
}
