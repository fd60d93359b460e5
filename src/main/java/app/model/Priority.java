package app.model;

/**
 * How urgently an event is sent.
 */
public enum Priority {
    /**
     * This is the only value, so a switch over Priority has no other case to handle.
     */
    DEFAULT
}
