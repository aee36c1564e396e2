package audiocache.file;

import java.io.File;
import java.io.IOException;

/**
 * Unlimited disk usage.
 *
 */
public class UnlimitedDiskUsage implements DiskUsage {

    /**
     * No limit is enforced, so touching a file needs no bookkeeping.
     */
    @Override
    public void touch(File file) throws IOException {
        // do nothing
    }
}
