package app.mining;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.Iterator;

import events.DroppedEvent;

import store.ActionClickListener;

import time.Clock;

/**
 * The local event store: events waiting to be sent, counters of dropped events by log source and
 * reason, and the time of the last metrics upload.
 */
public final class MiningTask extends SQLiteOpenHelper {
    public final Clock clock;

    public MiningTask(Context context, Clock clock) {
        // This is file version 1. onUpgrade does nothing, so raising this number would leave the
        // existing tables exactly as they are.
        super(context, "mining_events.db", null, 1);
        this.clock = clock;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY)");
        // The key on log source and reason allows one counter per pair, so a repeated drop has to
        // add to the existing row instead of inserting a second one.
        db.execSQL("CREATE TABLE log_event_dropped (log_source TEXT NOT NULL, reason INTEGER NOT NULL, "
                + "events_dropped_count BIGINT NOT NULL, PRIMARY KEY(log_source, reason))");
        db.execSQL("CREATE TABLE global_log_event_state (last_metrics_upload_ms BIGINT PRIMARY KEY)");
        // The one state row; the first metrics window starts when the store is created.
        ContentValues state = new ContentValues();
        state.put("last_metrics_upload_ms", clock.getTime());
        db.insert("global_log_event_state", null, state);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only version 1 exists.
    }

    /**
     * Opens the file and creates it on first use, and creating it runs onCreate once.
     */
    public SQLiteDatabase getDatabase() {
        return getWritableDatabase();
    }

    /**
     * Hands the cursor to the function and closes it afterwards, also when the function throws.
     */
    public static Object applyToCursor(Cursor cursor, StoreFunction function) {
        try {
            return function.apply(cursor);
        } finally {
            cursor.close();
        }
    }

    /**
     * The ids as an SQL list, for example "(1, 2, 3)".
     */
    public static String toInClause(Iterable ids) {
        // An empty iterable gives "()". Each element must be a Number: any other type throws
        // ClassCastException, and a null element throws NullPointerException.
        StringBuilder sb = new StringBuilder("(");
        Iterator it = ids.iterator();
        while (it.hasNext()) {
            // Each id is written as a number, never as text from outside.
            sb.append(((Number) it.next()).longValue());
            if (it.hasNext()) {
                sb.append(", ");
            }
        }
        return sb.append(')').toString();
    }

    /**
     * Adds the dropped count to its log source and reason in one transaction.
     */
    public void recordDropped(ActionClickListener drop) {
        SQLiteDatabase database = getDatabase();
        // If apply throws, setTransactionSuccessful is skipped and endTransaction rolls back every
        // change the drop made.
        database.beginTransaction();
        try {
            drop.apply(database);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    public void addDroppedEvent(DroppedEvent event) {
        recordDropped(new ActionClickListener(event.logSource, event.reason, event.count));
    }
}
