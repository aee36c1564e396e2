package audiocache;

/**
 * Thrown when a Source cannot be opened or read while the proxy fills its cache.
 */
public class ProxyCacheException extends Exception {

    public ProxyCacheException(String message) {
        super(message);
    }

    public ProxyCacheException(String message, Throwable cause) {
        super(message, cause);
    }
}
