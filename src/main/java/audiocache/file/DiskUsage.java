package audiocache.file;

import java.io.File;
import java.io.IOException;

/**
 * Contract for classes to control disk usage.
 *
 */
public interface DiskUsage {
    /**
     * Touches file that is using or was used.
     *
     * @param file file that is touched
     * @throws IOException if an exception occurred while processing files.
     */
    void touch(File file) throws IOException;
}
