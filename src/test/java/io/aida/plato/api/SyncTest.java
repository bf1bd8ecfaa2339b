/*
 * Checks that an attendance record saved only on the device reaches the local server on the app's
 * next module load. The helper sent() reads the server's attendance collection as text and is
 * called twice: once before the sync to prove the record is absent, and once after a module load
 * plus a wait to prove it arrived.
 */
package io.aida.plato.api;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import io.aida.plato.AppConfig;
import io.aida.plato.OrganisationKey;
import io.aida.plato.activities.splash.AppStartTest;
import io.aida.plato.activities.splash.LocalServerTest;
import io.aida.plato.model.Attendance;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

/** A record kept only on the device (not yet sent) reaches the server on the app's next module sync. */
public class SyncTest extends LocalServerTest {
    /**
     * Opens the base level's path for the attendance collection and returns the whole body decoded
     * as UTF-8, closing the stream through try-with-resources. Callers match substrings of this
     * text, so key order and spacing in the server's JSON decide whether a check passes.
     */
    static String sent() throws Exception {
        try (InputStream in = new URL(AppConfig.INSTANCE.getBaseLevel().buildPath("feature-attendance", "attendances.json")).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void dirtyRecordIsPushedOnSync() throws Exception {
        Activity home = AppStartTest.signIn();
        OrganisationKey level = AppConfig.INSTANCE.getBaseLevel();
        new AttendanceRepository(home, "feature-attendance", level).saveLocal(new Attendance(new JSONObject()
                .put("item_id", "2026-12-01").put("punch_in_time", "09:05")
                .put("location", new JSONArray()).put("route_locations", new JSONArray())));
        // Without this guard, an item id already present on the server would let the final
        // assertion pass without any sync.
        assertFalse(sent().contains("2026-12-01"));

        // The module load is the step expected to push local-only records, and the idle afterwards
        // gives its background work time to finish before the server is read again.
        new ModuleLoader().loadModules(home, level);
        AppStartTest.idle(2000);
        String sent = sent();
        // Both quoted key/value pairs must appear; the message argument prints the full server
        // response when the check fails.
        assertTrue(sent, sent.contains("\"item_id\":\"2026-12-01\"") && sent.contains("\"punch_in_time\":\"09:05\""));
    }
}
