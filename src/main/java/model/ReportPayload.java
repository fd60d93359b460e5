package model;

import payload.Payload;

/**
 * One event as it is written into an upload: its log source, the time it happened and its bytes.
 */
public final class ReportPayload {
    public final String logSource;
    public final long eventTimeMs;
    public final Payload payload;

    /**
     * The time is in milliseconds. The payload is kept by reference, so its bytes are shared with
     * the caller.
     */
    public ReportPayload(String logSource, long eventTimeMs, Payload payload) {
        this.logSource = logSource;
        this.eventTimeMs = eventTimeMs;
        this.payload = payload;
    }
}
