package audiocache;

/**
 * Source for proxy cache. Used to fetch data.
 *
 */
public interface Source {

    /**
     * Opens the source so that reading starts at the given byte offset.
     */
    void open(int offset) throws ProxyCacheException;

    int length() throws ProxyCacheException;
    int read(byte[] buffer) throws ProxyCacheException;
    void close() throws ProxyCacheException;
}
