package encoding;

import app.model.Encoding;

import java.util.Map;

/**
 * How events are written into an upload.
 */
public final class EncoderConfig {
    /** The encoding of the event bytes, named in each written event. */
    public final Encoding encoding;
    /** The number the server knows each log source by; sources not listed are sent by name. */
    public final Map<String, Integer> logSources;
    /** The reply format asked of the server, named in each written event. */
    public final String responseFormat;
    /** Whether the event bytes are written (Base64) or only their description. */
    public final boolean payload;

    /**
     * Stored as given. The map isn't copied, so later changes to it are seen through logSources.
     */
    public EncoderConfig(Encoding encoding, Map<String, Integer> logSources, String responseFormat,
            boolean payload) {
        this.encoding = encoding;
        this.logSources = logSources;
        this.responseFormat = responseFormat;
        this.payload = payload;
    }
}
