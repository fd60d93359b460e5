package metrics;

/**
 * The span a metrics report covers, from the last upload to the time it was read.
 */
public final class TimeWindow {
    public final long startMs;
    public final long endMs;

    /**
     * Both ends are in milliseconds: startMs is the last upload and endMs the read.
     */
    public TimeWindow(long startMs, long endMs) {
        this.startMs = startMs;
        this.endMs = endMs;
    }
}
