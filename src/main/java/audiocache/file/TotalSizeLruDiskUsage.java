package audiocache.file;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.Comparator;

/**
 * Keeps the files of the cache folder under a total size: touching a file marks it as the newest,
 * and the least recently touched whole files are deleted while the folder is over the limit.
 * Partial files (ending ".download") count towards the total but are never deleted here.
 */
public class TotalSizeLruDiskUsage implements DiskUsage {

    private final long maxSize;

    public TotalSizeLruDiskUsage(long maxSize) {
        this.maxSize = maxSize;
    }

    @Override
    public synchronized void touch(File file) throws IOException {
        if (file.exists() && !file.setLastModified(System.currentTimeMillis())) {
            throw new IOException("Cannot touch " + file);
        }
        File[] files = file.getParentFile().listFiles();
        if (files == null) {
            return;
        }
        long total = 0;
        for (File f : files) {
            total += f.length();
        }
        Arrays.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(a.lastModified(), b.lastModified());
            }
        });
        for (File f : files) {
            if (total <= maxSize) {
                break;
            }
            if (!f.equals(file) && !f.getName().endsWith(".download")) {
                long size = f.length();
                if (f.delete()) {
                    total -= size;
                }
            }
        }
    }
}
