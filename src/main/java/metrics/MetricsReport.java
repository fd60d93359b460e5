package metrics;

import events.DroppedEvent;

import java.util.List;
import java.util.Map;

/**
 * The dropped-event counts kept since the last upload, by log source, with the window they cover.
 */
public final class MetricsReport {
    public final TimeWindow window;
    /**
     * Keyed by log source. The map is stored as given, without a copy, so later changes to it show
     * here.
     */
    public final Map<String, List<DroppedEvent>> droppedBySource;

    public MetricsReport(TimeWindow window, Map<String, List<DroppedEvent>> droppedBySource) {
        this.window = window;
        this.droppedBySource = droppedBySource;
    }
}
