/*
 * Turns each event into one JSON object: writeValue writes to a JsonWriter wrapped around the
 * given writer, and finish flushes it. The config values are fixed at construction and are the
 * same for every event.
 */
package encoding;

import android.util.Base64;
import android.util.JsonWriter;

import app.model.Encoding;

import java.io.IOException;
import java.io.Writer;
import java.util.Map;

import model.ReportPayload;

/**
 * Writes events as JSON objects to a writer, as an {@link EncoderConfig} says.
 */
public final class JsonEncoder {
    public final Writer writer;
    private final JsonWriter json;
    private final Encoding encoding;
    private final Map<String, Integer> logSources;
    private final String responseFormat;
    private final boolean payload;

    public JsonEncoder(Writer writer, Encoding encoding, Map<String, Integer> logSources,
            String responseFormat, boolean payload) {
        this.writer = writer;
        this.json = new JsonWriter(writer);
        this.encoding = encoding;
        this.logSources = logSources;
        this.responseFormat = responseFormat;
        this.payload = payload;
    }

    public void writeValue(ReportPayload event) throws IOException {
        json.beginObject();
        // Mapped sources are sent by number and others by name: with logSources {"a": 12}, source
        // "a" writes "log_source":12, while "b" writes "log_source_name":"b".
        Integer sourceNumber = logSources.get(event.logSource);
        if (sourceNumber != null) {
            json.name("log_source").value(sourceNumber);
        } else {
            json.name("log_source_name").value(event.logSource);
        }
        json.name("event_time_ms").value(event.eventTimeMs);
        json.name("encoding").value(encoding.name);
        json.name("response_format").value(responseFormat);
        if (payload) {
            // NO_WRAP keeps the Base64 text on one line; with payload false the bytes are left
            // out.
            json.name("payload").value(Base64.encodeToString(event.payload.bytes, Base64.NO_WRAP));
        }
        json.endObject();
    }

    /**
     * Passes on what the JSON writer still holds; the writer itself stays open.
     */
    public void finish() throws IOException {
        json.flush();
    }
}
