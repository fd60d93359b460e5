/*
 * Store callbacks that MiningTask uses to clean up its logs, chosen by kind. Kind 0 takes a
 * database, empties the dropped-event table and stamps last_metrics_upload_ms with the task
 * clock's current time. Kinds 1 and 2 take a cursor and report each row to the task as a dropped
 * event; they differ only in the drop reason.
 */
package app.mining;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import events.DropReason;
import events.DroppedEvent;
import time.Clock;

public final class LogCleanupCallback implements StoreFunction {
    public final int kind;
    public final MiningTask task;

    public LogCleanupCallback(MiningTask miningTask, int i) {
        kind = i;
        task = miningTask;
    }

    @Override
    public final Object apply(Object obj) {
        int kind = this.kind;
        MiningTask miningTask = task;
        if (kind == 0) {
            SQLiteDatabase database = (SQLiteDatabase) obj;
            miningTask.getClass();
            // The dropped counts are cleared in the same callback that stamps the upload time, so
            // both start again from the same moment.
            database.compileStatement("DELETE FROM log_event_dropped").execute();
            String valueOf = String.valueOf(((Clock) miningTask.clock).getTime());
            // The capacity is the digit count plus 62, which fits the 57-character prefix; for
            // example, a 13-digit time gives a capacity of 75 for a 70-character statement.
            StringBuilder sb = new StringBuilder(valueOf.length() + 62);
            sb.append("UPDATE global_log_event_state SET last_metrics_upload_ms=");
            sb.append(valueOf);
            database.compileStatement(sb.toString()).execute();
            return null;
        } else if (kind == 1) {
            Cursor cursor = (Cursor) obj;
            miningTask.getClass();
            // Column 1 is read as a string and column 0 as an int, and each row becomes one event
            // with reason MESSAGE_TOO_OLD.
            while (cursor.moveToNext()) {
                miningTask.addDroppedEvent(new DroppedEvent(cursor.getString(1), DropReason.MESSAGE_TOO_OLD, cursor.getInt(0)));
            }
            return null;
        } else {
            // Any kind other than 0 or 1 lands here and reports its rows with MAX_RETRIES_REACHED.
            Cursor cursor2 = (Cursor) obj;
            miningTask.getClass();
            while (cursor2.moveToNext()) {
                miningTask.addDroppedEvent(new DroppedEvent(cursor2.getString(1), DropReason.MAX_RETRIES_REACHED, cursor2.getInt(0)));
            }
            return null;
        }
    }
}
