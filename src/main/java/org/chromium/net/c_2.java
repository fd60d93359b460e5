package org.chromium.net;

import java.io.IOException;
import java.nio.channels.FileChannel;

/**
 * Opens a file channel; the caller owns and closes it.
 */
public interface c_2 {
    FileChannel c() throws IOException;
}
