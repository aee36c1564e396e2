/*
 * Opens one HTTP connection per open call, asks for the bytes from an offset on, and reports the
 * whole resource length so the proxy can track progress and completion; length and read throw
 * until open succeeds, and close drops the connection.
 */
package audiocache;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Source that reads an http(s) url, from a byte offset on, with a Range request.
 */
public class HttpUrlSource implements Source {

    private final String url;
    private HttpURLConnection connection;
    private InputStream input;
    private int length = -1;

    public HttpUrlSource(String url) {
        this.url = url;
    }

    @Override
    public void open(int offset) throws ProxyCacheException {
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            // Connecting and each read give up after 15 seconds, which surfaces as a
            // ProxyCacheException.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            if (offset > 0) {
                connection.setRequestProperty("Range", "bytes=" + offset + "-");
            }
            int code = connection.getResponseCode();
            // Any status other than 200 or 206 fails the open.
            if (code != HttpURLConnection.HTTP_OK && code != HttpURLConnection.HTTP_PARTIAL) {
                throw new ProxyCacheException("Response " + code + " for " + url);
            }
            input = connection.getInputStream();
            int contentLength = connection.getContentLength();
            if (code == HttpURLConnection.HTTP_PARTIAL) {
                // A 206 body starts at offset, so the whole length is offset plus its
                // Content-Length: offset 1000 with 4000 bytes gives 5000.
                length = contentLength < 0 ? -1 : offset + contentLength;
            } else {
                length = contentLength;
                // the server ignored the range: skip up to the offset
                long skipped = 0;
                while (skipped < offset) {
                    long n = input.skip(offset - skipped);
                    // skip may return 0 before the end, so one byte is read to make progress; end
                    // of stream stops skipping early.
                    if (n <= 0 && input.read() < 0) {
                        break;
                    }
                    skipped += n <= 0 ? 1 : n;
                }
            }
        } catch (IOException e) {
            throw new ProxyCacheException("Error opening " + url, e);
        }
    }

    /**
     * The whole length of the resource in bytes, or -1 when the server does not tell it.
     */
    @Override
    public int length() throws ProxyCacheException {
        if (connection == null) {
            throw new ProxyCacheException("Source is not opened: " + url);
        }
        return length;
    }

    @Override
    public int read(byte[] buffer) throws ProxyCacheException {
        if (input == null) {
            throw new ProxyCacheException("Source is not opened: " + url);
        }
        try {
            // Returns -1 at the end of the body, which ends the proxy's copy loop.
            return input.read(buffer, 0, buffer.length);
        } catch (IOException e) {
            throw new ProxyCacheException("Error reading " + url, e);
        }
    }

    @Override
    public void close() throws ProxyCacheException {
        if (connection != null) {
            connection.disconnect();
            connection = null;
            input = null;
        }
    }
}
