package events;

/**
 * Why events were dropped. The number is what the event store keeps in log_event_dropped.reason.
 */
public enum DropReason {
    /**
     * These numbers are stored values and need not be consecutive; changing one changes the
     * meaning of rows already written.
     */
    MESSAGE_TOO_OLD(1),
    MAX_RETRIES_REACHED(4),
    INVALID_PAYLOD(5);

    public final int number;

    DropReason(int number) {
        this.number = number;
    }

    /**
     * The reason stored under the given number, or null for a number no reason has.
     */
    public static DropReason forNumber(int number) {
        for (DropReason reason : values()) {
            if (reason.number == number) {
                return reason;
            }
        }
        // Unknown stored numbers give null here.
        return null;
    }
}
