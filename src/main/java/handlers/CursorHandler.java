/*
 * Turns a cursor of dropped-event rows into a report: apply groups the rows by log source into
 * droppedBySource, asks LastUploadQuery for the window ending at the task clock's current time,
 * and hands both to the builder.
 */
package handlers;

import android.database.Cursor;

import app.mining.LastUploadQuery;
import app.mining.MiningTask;
import app.mining.StoreFunction;

import events.DropReason;
import events.DroppedEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import metrics.TimeWindow;

import reports.ReportBuilder;

/**
 * Reads the rows of log_event_dropped (log_source, reason, events_dropped_count) into a metrics
 * report. Mode 4, the metrics read, is the only mode in use.
 */
public final class CursorHandler implements StoreFunction {
    public final MiningTask task;
    public final Map<String, List<DroppedEvent>> droppedBySource;
    public final ReportBuilder builder;
    public final int mode;

    public CursorHandler(MiningTask task, Map<String, List<DroppedEvent>> droppedBySource,
            ReportBuilder builder, int mode) {
        this.task = task;
        this.droppedBySource = droppedBySource;
        this.builder = builder;
        this.mode = mode;
    }

    @Override
    public final Object apply(Object obj) {
        Cursor cursor = (Cursor) obj;
        // Columns are read by position, so the query must select source, reason number and count
        // in that order.
        while (cursor.moveToNext()) {
            String logSource = cursor.getString(0);
            DroppedEvent dropped = new DroppedEvent(logSource,
                    DropReason.forNumber(cursor.getInt(1)), cursor.getLong(2));
            // Rows of one source share a list, so two rows for "a" give a two-element list. The
            // map is added to and not cleared, so entries it already holds stay.
            droppedBySource.computeIfAbsent(logSource, key -> new ArrayList<>()).add(dropped);
        }
        // The window runs from the last upload to now.
        TimeWindow window = (TimeWindow) new LastUploadQuery(0, task.clock.getTime())
                .apply(task.getDatabase());
        return builder.setDroppedBySource(droppedBySource).setWindow(window).build();
    }
}
