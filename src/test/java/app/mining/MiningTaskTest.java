/*
 * Tests for MiningTask's database and the callbacks that write to it: recording dropped-event
 * counts, building a metrics report, clearing it on upload, and deleting sent events. The task
 * reads time from a lambda over the mutable now field, so the test sets every timestamp the report
 * and upload state record. The first test is an ordered sequence: record drops, advance the clock,
 * build the report, then clear. The second covers deletion by id and the release of a pending
 * request.
 */
package app.mining;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.database.DatabaseUtils;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;

import app.response.ApiResponseHandler;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import events.DropReason;
import events.DroppedEvent;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import metrics.MetricsReport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import reports.ReportBuilder;

import requests.PendingRequests;

import store.ChoiceListener;

@RunWith(RobolectricTestRunner.class)
public class MiningTaskTest {
    /**
     * Read through the task's clock lambda; the starting 1000 becomes the report window's start,
     * and raising it to 5000 sets the end and the upload time.
     */
    private long now = 1000;
    /**
     * JUnit builds a new test instance per method, so each test gets its own task and a clock
     * starting at 1000.
     */
    private final MiningTask task = new MiningTask(RuntimeEnvironment.getApplication(), () -> now);

    /**
     * Builds a cursor with columns count and log_source, holding one row per array, in argument
     * order.
     */
    private static MatrixCursor counts(Object[]... rows) {
        MatrixCursor cursor = new MatrixCursor(new String[]{"count", "log_source"});
        for (Object[] row : rows) {
            cursor.addRow(row);
        }
        return cursor;
    }

    @Test
    public void dropsAreCountedReportedAndClearedOnUpload() {
        SQLiteDatabase db = task.getDatabase();
        // Rows with the same source and reason are summed. "ads" gets 3 + 2 = 5 drops under reason
        // 1 and 4 under reason 2. The report shows these as MESSAGE_TOO_OLD with 5 and
        // MAX_RETRIES_REACHED with 4.
        new LogCleanupCallback(task, 1).apply(counts(new Object[]{3, "ads"}, new Object[]{2, "ads"}));
        new LogCleanupCallback(task, 2).apply(counts(new Object[]{4, "ads"}));
        // A response with code 0 and the map from "login" to 1 records a drop for "login",
        // reported as INVALID_PAYLOD.
        new ApiResponseHandler(0, new ChoiceListener(task, task), Collections.singletonMap("login", 1)).execute();

        now = 5000;
        // The query orders by reason, which fixes the order of the "ads" entries checked below.
        MetricsReport report = (MetricsReport) new MiningActivator(task,
                "SELECT log_source, reason, events_dropped_count FROM log_event_dropped ORDER BY reason",
                new HashMap<>(), new ReportBuilder()).apply(db);
        assertEquals(1000, report.window.startMs);
        assertEquals(5000, report.window.endMs);
        List<DroppedEvent> ads = report.droppedBySource.get("ads");
        assertEquals(DropReason.MESSAGE_TOO_OLD, ads.get(0).reason);
        assertEquals(5, ads.get(0).count);
        assertEquals(DropReason.MAX_RETRIES_REACHED, ads.get(1).reason);
        assertEquals(4, ads.get(1).count);
        assertEquals(DropReason.INVALID_PAYLOD, report.droppedBySource.get("login").get(0).reason);

        // Applied to the database rather than a cursor, the callback empties log_event_dropped and
        // stores the current clock as the last upload time.
        new LogCleanupCallback(task, 0).apply(db);
        assertEquals(0, DatabaseUtils.queryNumEntries(db, "log_event_dropped"));
        assertEquals(5000, DatabaseUtils.longForQuery(db,
                "SELECT last_metrics_upload_ms FROM global_log_event_state", null));
    }

    @Test
    public void sentEventsAreDeletedByIdAndTheRequestIsReleased() {
        SQLiteDatabase db = task.getDatabase();
        for (int id = 1; id <= 3; id++) {
            db.execSQL("INSERT INTO events (_id) VALUES (?)", new Object[]{id});
        }
        // Code 1 with ids 1 and 3 deletes those rows by _id.
        new ApiResponseHandler(1, new ChoiceListener(task, task), Arrays.asList(1L, 3L)).execute();
        // group_concat over the one remaining row yields "2", which longForQuery parses as the
        // number 2; any other row left would make it "1,2" or longer.
        assertEquals(2, DatabaseUtils.longForQuery(db, "SELECT group_concat(_id) FROM events", null));

        PendingRequests requests = new PendingRequests();
        Task<String> sent = Tasks.forResult("token");
        requests.pending.put("key", sent);
        // then returns the very task it was given, and removes the request's key from the pending
        // map.
        assertSame(sent, new ApiResponseHandler(0, requests, "key").then(sent));
        assertTrue(requests.pending.isEmpty());
    }
}
