/*
 * Gathers a time window and per-source dropped-event lists through chained setters, then build
 * wraps whatever was set in a report.
 */
package reports;

import events.DroppedEvent;

import java.util.List;
import java.util.Map;

import metrics.MetricsReport;
import metrics.TimeWindow;

/**
 * Collects the parts of a {@link MetricsReport}.
 */
public final class ReportBuilder {
    private TimeWindow window;
    private Map<String, List<DroppedEvent>> droppedBySource;

    /**
     * Each setter replaces the earlier value, and a part never set is null in the report.
     */
    public ReportBuilder setWindow(TimeWindow window) {
        this.window = window;
        return this;
    }

    public ReportBuilder setDroppedBySource(Map<String, List<DroppedEvent>> droppedBySource) {
        this.droppedBySource = droppedBySource;
        return this;
    }

    public MetricsReport build() {
        return new MetricsReport(window, droppedBySource);
    }
}
