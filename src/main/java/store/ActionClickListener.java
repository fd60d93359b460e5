/*
 * Keeps one counter row in log_event_dropped for each pair of log source and reason number. A
 * SELECT checks whether the row exists, then either an UPDATE adds the count to it or an insert
 * stores the count as its first value.
 */
package store;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.mining.MiningTask;
import app.mining.StoreFunction;

import events.DropReason;

/**
 * Adds a number of dropped events to the log_event_dropped row of one log source and reason,
 * creating the row on the first drop. Applied to the database inside a transaction.
 */
public final class ActionClickListener implements StoreFunction {
    public final String logSource;
    public final DropReason reason;
    public final long count;

    public ActionClickListener(String logSource, DropReason reason, long count) {
        this.logSource = logSource;
        this.reason = reason;
        this.count = count;
    }

    @Override
    public final Object apply(Object obj) {
        SQLiteDatabase database = (SQLiteDatabase) obj;
        // The reason is bound as the decimal string of its number, the same number that the update
        // and the insert write into the reason column.
        String[] key = {logSource, String.valueOf(reason.number)};
        // Only whether the query returns a row matters: the cursor is tested through
        // MiningTask.applyToCursor by its row count.
        boolean exists = (Boolean) MiningTask.applyToCursor(
                database.rawQuery("SELECT 1 FROM log_event_dropped WHERE log_source = ? AND reason = ?", key),
                cursor -> ((Cursor) cursor).getCount() > 0);
        if (exists) {
            // A row holding 3 with a count of 2 becomes 5.
            database.execSQL("UPDATE log_event_dropped SET events_dropped_count = events_dropped_count + ? "
                    + "WHERE log_source = ? AND reason = ?", new Object[]{count, logSource, reason.number});
        } else {
            ContentValues values = new ContentValues();
            values.put("log_source", logSource);
            values.put("reason", reason.number);
            values.put("events_dropped_count", count);
            database.insert("log_event_dropped", null, values);
        }
        // Returns null, since the work is done only for its effect on the database.
        return null;
    }
}
