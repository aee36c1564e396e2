/*
 * Runs a loopback HTTP server on a port chosen by the system and maps each request path back to a
 * remote url. A daemon thread accepts connections and hands each to a pooled thread running serve,
 * which answers from the whole cache file when present and otherwise through serveFromSource. A
 * download in progress lives under the cache file's name plus ".download" and is renamed in
 * complete. The writing list, changed only under its own lock, lets at most one request append to
 * a given partial file, and the listeners map is shared between registering callers and serving
 * threads under its lock.
 */
package audiocache;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import audiocache.file.DiskUsage;
import audiocache.file.FileNameGenerator;
import audiocache.file.Md5FileNameGenerator;
import audiocache.file.TotalSizeLruDiskUsage;
import audiocache.file.UnlimitedDiskUsage;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A caching HTTP proxy on 127.0.0.1. A player is given getProxyUrl(url) instead of url: the proxy
 * fetches the url through an HttpUrlSource, hands the bytes on and writes them to a file in the
 * cache folder. Once a file is whole, later requests are served from it (or getProxyUrl returns the
 * file itself) and the DiskUsage keeps the folder within its limit. Registered CacheListeners hear
 * how much of their url is cached.
 */
public class HttpProxyCacheServer {

    private static final String TAG = "HttpProxyCacheServer";
    private static final String PARTIAL = ".download";
    /**
     * Only the start of a byte range is captured, so "Range: bytes=100-199" gives offset 100 and
     * the response still runs to the end of the resource.
     */
    private static final Pattern RANGE = Pattern.compile("[Rr]ange:\\s*bytes=(\\d+)-");

    private final File cacheRoot;
    private final FileNameGenerator fileNameGenerator;
    private final DiskUsage diskUsage;
    private final ServerSocket serverSocket;
    private final int port;
    private final ExecutorService clients = Executors.newCachedThreadPool();
    private final Map<String, List<CacheListener>> listeners = new HashMap<String, List<CacheListener>>();
    /** Urls whose partial file is being appended to by a request. */
    private final List<String> writing = new ArrayList<String>();

    private HttpProxyCacheServer(Builder builder) {
        this.cacheRoot = builder.cacheRoot;
        this.fileNameGenerator = builder.fileNameGenerator;
        this.diskUsage = builder.diskUsage;
        cacheRoot.mkdirs();
        try {
            serverSocket = new ServerSocket(0, 8, InetAddress.getByName("127.0.0.1"));
        } catch (IOException e) {
            throw new IllegalStateException("Error starting the proxy", e);
        }
        port = serverSocket.getLocalPort();
        Thread accept = new Thread(new Runnable() {
            @Override
            public void run() {
                acceptClients();
            }
        }, TAG);
        // As a daemon thread the accept loop does not keep the process alive.
        accept.setDaemon(true);
        accept.start();
    }

    /**
     * The address to play url from: the cached file once it is whole, else the proxy's address
     * for url.
     */
    public String getProxyUrl(String url) {
        File file = cacheFile(url);
        // The cache file exists only once complete has renamed a whole download to it, so a
        // partial download is never handed out as a file.
        if (file.exists()) {
            touch(file);
            return Uri.fromFile(file).toString();
        }
        try {
            // The url is percent-encoded into a single path segment; serve decodes it back after
            // dropping the leading slash.
            return "http://127.0.0.1:" + port + "/" + URLEncoder.encode(url, "UTF-8");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public void registerCacheListener(CacheListener listener, String url) {
        synchronized (listeners) {
            List<CacheListener> list = listeners.get(url);
            if (list == null) {
                list = new ArrayList<CacheListener>();
                listeners.put(url, list);
            }
            if (!list.contains(listener)) {
                list.add(listener);
            }
        }
        File file = cacheFile(url);
        // If the url is already cached, the new listener hears 100 percent at once instead of
        // waiting for a download.
        if (file.exists()) {
            listener.onCacheAvailable(file, url, 100);
        }
    }

    public void unregisterCacheListener(CacheListener listener) {
        synchronized (listeners) {
            for (List<CacheListener> list : listeners.values()) {
                list.remove(listener);
            }
        }
    }

    private File cacheFile(String url) {
        return new File(cacheRoot, fileNameGenerator.generate(url));
    }

    private void touch(File file) {
        try {
            diskUsage.touch(file);
        } catch (IOException e) {
            Log.e(TAG, "Error touching " + file, e);
        }
    }

    private void notifyListeners(File file, String url, int percents) {
        List<CacheListener> copy;
        synchronized (listeners) {
            List<CacheListener> list = listeners.get(url);
            // Listeners are called on a copy outside the lock, so a callback may register or
            // unregister listeners without changing the list being iterated.
            copy = list == null ? new ArrayList<CacheListener>() : new ArrayList<CacheListener>(list);
        }
        for (CacheListener listener : copy) {
            listener.onCacheAvailable(file, url, percents);
        }
    }

    private void acceptClients() {
        while (!serverSocket.isClosed()) {
            try {
                final Socket socket = serverSocket.accept();
                // Each connection is served on its own pool thread, so a slow download does not
                // hold up accepting the next client.
                clients.submit(new Runnable() {
                    @Override
                    public void run() {
                        serve(socket);
                    }
                });
            } catch (IOException e) {
                Log.e(TAG, "Error accepting a client", e);
            }
        }
    }

    private void serve(Socket socket) {
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(socket.getInputStream(), "UTF-8"));
            String requestLine = reader.readLine();
            int offset = 0;
            String line;
            // All header lines are read up to the blank line before the request line is used; if
            // several Range headers appear, the last one wins.
            while ((line = reader.readLine()) != null && !line.isEmpty()) {
                Matcher range = RANGE.matcher(line);
                if (range.find()) {
                    offset = Integer.parseInt(range.group(1));
                }
            }
            // A request line with fewer than two space-separated parts gets no response; the
            // finally block still closes the socket.
            if (requestLine == null || requestLine.split(" ").length < 2) {
                return;
            }
            String path = requestLine.split(" ")[1];
            String url = URLDecoder.decode(path.substring(1), "UTF-8");
            OutputStream out = socket.getOutputStream();
            File file = cacheFile(url);
            if (file.exists()) {
                touch(file);
                // A whole cached file answers any offset directly, and touching it first lets the
                // DiskUsage mark it as recently used.
                writeHeaders(out, offset, (int) file.length());
                copy(file, offset, file.length(), out);
            } else {
                serveFromSource(url, offset, out);
            }
            out.flush();
        } catch (IOException | ProxyCacheException e) {
            Log.e(TAG, "Error serving a request", e);
        } finally {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * Serves url from offset: what the partial file already holds comes from it, the rest from the
     * source. A request whose source bytes continue the partial file appends them to it, unless
     * another request already does; the file becomes the whole cache file when the source ends.
     */
    private void serveFromSource(String url, int offset, OutputStream out) throws IOException, ProxyCacheException {
        File partial = new File(cacheRoot, fileNameGenerator.generate(url) + PARTIAL);
        long cached = partial.length();
        // Bytes already in the partial file are sent from disk and only the rest is fetched: with
        // 3000 bytes cached, offset 1000 gives from 3000 and bytes 1000 to 2999 come from the
        // file, while offset 5000 gives from 5000, past the cached end.
        int from = offset < cached ? (int) cached : offset;
        boolean writer;
        synchronized (writing) {
            // A request writes to the partial file only when the source continues it exactly and
            // no other request is appending; in the offset 5000 case from differs from 3000, so
            // that request only relays.
            writer = from == partial.length() && !writing.contains(url);
            if (writer) {
                writing.add(url);
            }
        }
        Source source = new HttpUrlSource(url);
        RandomAccessFile cache = null;
        try {
            source.open(from);
            int length = source.length();
            // Headers use the client's offset and the whole length from the source, so
            // Content-Length covers the disk part and the fetched part together.
            writeHeaders(out, offset, length);
            if (offset < from) {
                copy(partial, offset, from, out);
            }
            if (writer) {
                cache = new RandomAccessFile(partial, "rw");
                cache.seek(from);
            }
            byte[] buffer = new byte[8192];
            long position = from;
            int lastPercents = -1;
            int read;
            while ((read = source.read(buffer)) != -1) {
                position += read;
                if (cache != null) {
                    cache.write(buffer, 0, read);
                    // Reaching the reported length completes the file; complete returns null,
                    // which stops any further writes to the cache in this loop.
                    if (position == length) {
                        cache = complete(cache, partial, url);
                    } else if (length > 0 && position * 100 / length != lastPercents) {
                        lastPercents = (int) (position * 100 / length);
                        notifyListeners(partial, url, lastPercents);
                    }
                }
                out.write(buffer, 0, read);
            }
            // When the source gave no length, the end of the stream is taken as the end of the
            // file.
            if (cache != null && length < 0) {
                cache = complete(cache, partial, url);
            }
        } finally {
            source.close();
            if (cache != null) {
                cache.close();
            }
            // The url is released in finally, so after a failed download a later request can take
            // over appending.
            if (writer) {
                synchronized (writing) {
                    writing.remove(url);
                }
            }
        }
    }

    /**
     * The partial file is whole: it becomes the cache file, and the listeners hear 100 percent.
     */
    private RandomAccessFile complete(RandomAccessFile cache, File partial, String url) throws IOException {
        // The file is closed before the rename; if renameTo fails, the partial file stays and no
        // 100 percent is sent.
        cache.close();
        File file = cacheFile(url);
        if (partial.renameTo(file)) {
            touch(file);
            notifyListeners(file, url, 100);
        }
        return null;
    }

    private static void writeHeaders(OutputStream out, int offset, int length) throws IOException {
        StringBuilder headers = new StringBuilder();
        // A non-zero offset gets 206 with a Content-Range; a negative length omits both length
        // headers, and Connection: close ends the body.
        headers.append(offset > 0 ? "HTTP/1.1 206 PARTIAL CONTENT\r\n" : "HTTP/1.1 200 OK\r\n");
        headers.append("Accept-Ranges: bytes\r\n");
        if (length >= 0) {
            headers.append("Content-Length: ").append(length - offset).append("\r\n");
            if (offset > 0) {
                // For offset 1000 of 5000 bytes this gives Content-Length 4000 and Content-Range
                // bytes 1000-4999/5000.
                headers.append("Content-Range: bytes ").append(offset).append("-").append(length - 1)
                        .append("/").append(length).append("\r\n");
            }
        }
        headers.append("Content-Type: audio/mpeg\r\nConnection: close\r\n\r\n");
        out.write(headers.toString().getBytes("UTF-8"));
    }

    /**
     * Copies bytes from position from up to but not including to, stopping early if the file ends
     * first.
     */
    private static void copy(File file, long from, long to, OutputStream out) throws IOException {
        RandomAccessFile in = new RandomAccessFile(file, "r");
        try {
            in.seek(from);
            byte[] buffer = new byte[8192];
            long left = to - from;
            int read;
            while (left > 0 && (read = in.read(buffer, 0, (int) Math.min(buffer.length, left))) != -1) {
                out.write(buffer, 0, read);
                left -= read;
            }
        } finally {
            in.close();
        }
    }

    /**
     * Sets up a proxy: the cache folder is "audio-cache" in the app's cache folder, files are
     * named by Md5FileNameGenerator, and the cache size is unlimited unless maxCacheSize is given.
     */
    public static final class Builder {

        private final File cacheRoot;
        private final FileNameGenerator fileNameGenerator = new Md5FileNameGenerator();
        private DiskUsage diskUsage = new UnlimitedDiskUsage();

        public Builder(Context context) {
            cacheRoot = new File(context.getCacheDir(), "audio-cache");
        }

        /**
         * Keeps the cache folder under maxSize bytes, deleting the least recently used files.
         */
        public Builder maxCacheSize(long maxSize) {
            diskUsage = new TotalSizeLruDiskUsage(maxSize);
            return this;
        }

        public HttpProxyCacheServer build() {
            return new HttpProxyCacheServer(this);
        }
    }
}
