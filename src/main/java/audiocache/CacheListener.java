package audiocache;

import java.io.File;

/**
 * Listener for cache availability of a single url.
 *
 */
public interface CacheListener {
    /**
     * Called with the cache file and how much of it is available, as a percentage.
     */
    void onCacheAvailable(File cacheFile, String url, int percentsAvailable);
}
