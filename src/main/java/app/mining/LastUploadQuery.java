/*
 * Reads the time of the last metrics upload from the store and returns it as a TimeWindow that
 * ends at endTime. Kind 0 runs the query on a database and then passes the cursor to a new
 * instance of kind 1, which reads the first row.
 */
package app.mining;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import metrics.TimeWindow;

public final class LastUploadQuery implements StoreFunction {
    public final int kind;
    public final long endTime;

    public LastUploadQuery(int kind, long endTime) {
        this.kind = kind;
        this.endTime = endTime;
    }

    @Override
    public final Object apply(Object obj) {
        int kind = this.kind;
        long endTime = this.endTime;
        if (kind == 0) {
            Cursor rawQuery = ((SQLiteDatabase) obj).rawQuery("SELECT last_metrics_upload_ms FROM global_log_event_state LIMIT 1", new String[0]);
            return (TimeWindow) MiningTask.applyToCursor(rawQuery, new LastUploadQuery(1, endTime));
        }
        Cursor cursor = (Cursor) obj;
        // Only the first row is read, because the query has LIMIT 1; the window runs from that
        // stored time to endTime.
        cursor.moveToNext();
        return new TimeWindow(cursor.getLong(0), endTime);
    }
}
