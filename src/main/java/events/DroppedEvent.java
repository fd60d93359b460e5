package events;

/**
 * A count of events of one log source dropped for one reason.
 */
public final class DroppedEvent {
    public final String logSource;
    /**
     * Null when the stored number matched no DropReason.
     */
    public final DropReason reason;
    public final long count;

    public DroppedEvent(String logSource, DropReason reason, long count) {
        this.logSource = logSource;
        this.reason = reason;
        this.count = count;
    }
}
