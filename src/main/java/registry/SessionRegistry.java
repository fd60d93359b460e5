package registry;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

import session.ViewRef;

/**
 * The sessions whose views are tracked, in the order they were added.
 */
public final class SessionRegistry {
    public static final SessionRegistry instance = new SessionRegistry();

    /**
     * Guarded by this object's lock; every access goes through a synchronized method.
     */
    private final ArrayList<ViewRef> sessions = new ArrayList<>();

    private SessionRegistry() {
    }

    public synchronized void add(ViewRef session) {
        sessions.add(session);
    }

    public synchronized void remove(ViewRef session) {
        // Removes the first equal entry only. ViewRef keeps Object's identity equality, so only
        // the same instance matches.
        sessions.remove(session);
    }

    // A copy, so a session added or removed during a walk does not disturb it.
    public synchronized Collection<ViewRef> sessions() {
        return Collections.unmodifiableList(new ArrayList<>(sessions));
    }
}
