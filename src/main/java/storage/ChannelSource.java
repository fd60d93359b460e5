package storage;

import java.io.IOException;
import java.nio.channels.FileChannel;

/**
 * Opens a file channel; the caller owns and closes it.
 */
public interface ChannelSource {
    /**
     * A failed open throws IOException, and there is no channel to close then.
     */
    FileChannel openChannel() throws IOException;
}
