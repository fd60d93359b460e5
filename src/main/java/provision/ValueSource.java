package provision;

import model.ReportPayload;

import java.io.BufferedWriter;
import java.io.IOException;

/**
 * Writes an event out as text.
 */
public interface ValueSource {
    /**
     * An IOException from the writer passes on to the caller.
     */
    void writeEvent(ReportPayload event, BufferedWriter writer) throws IOException;
}
