/*
 * Checks that Event equality and hash code compare payload contents and login data, and that
 * Encoding has value equality and a fixed toString form.
 */
package app.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

import payload.Payload;

public class EventTest {

    @Test
    public void eventsWithEqualPayloadsAndNoLoginDataAreEqual() {
        // Separate byte arrays with equal contents, so equality must compare payload bytes rather
        // than array identity.
        Event event = new Event(new Payload(new byte[]{1, 2}), null);
        Event same = new Event(new Payload(new byte[]{1, 2}), null);

        assertEquals(event, same);
        assertEquals(event.hashCode(), same.hashCode());
        // The same payload with a LoginRequest in place of null must not be equal.
        assertNotEquals(event, new Event(new Payload(new byte[]{1, 2}), new LoginRequest()));
        assertEquals("Encoding{name=\"json\"}", new Encoding("json").toString());
        assertEquals(new Encoding("json"), new Encoding("json"));
    }
}
