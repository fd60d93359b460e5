package app.mining;

/**
 * One step of work on the event store: takes a database or a cursor and returns what the step
 * reads, or null.
 */
public interface StoreFunction {
    /**
     * Callers cast the argument to the type their step expects; the result may be null.
     */
    Object apply(Object obj);
}
