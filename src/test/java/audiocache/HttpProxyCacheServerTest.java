/*
 * Robolectric tests of HttpProxyCacheServer against Backend, fetching through proxy URLs with
 * HttpURLConnection. One test checks that a ranged request before caching returns the tail without
 * caching, that a full fetch caches the track, and that further ranges and a file: proxy URL are
 * then served from the cache. The other caps the cache size and checks that fetching a second file
 * evicts the first.
 */
package audiocache;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Backend;

/** The caching proxy (J16): ranges, and the cache size limit. */
@RunWith(RobolectricTestRunner.class)
public class HttpProxyCacheServerTest {
    static final String TONE = "http://api.backend.example/files/tone.wav";
    static final String COVER = "http://api.backend.example/files/cover.png";
    Backend b;
    Context app = RuntimeEnvironment.getApplication();
    /**
     * The directory the size test sums up to check the cap.
     */
    File cache = new File(app.getCacheDir(), "audio-cache");

    @Before
    public void setUp() {
        b = Backend.start();
    }

    @After
    public void tearDown() {
        b.stop();
    }

    static byte[] get(String url, int from) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        // Sends an open-ended Range header only for a positive offset; 0 fetches the whole body.
        if (from > 0) {
            c.setRequestProperty("Range", "bytes=" + from + "-");
        }
        try (InputStream in = c.getInputStream()) {
            return in.readAllBytes();
        }
    }

    @Test
    public void rangeRequestsGetTheRestAndTheWholeTrackIsCachedOnce() throws Exception {
        // The expected bytes, read from the file the backend serves.
        byte[] tone = Files.readAllBytes(Paths.get("stubs/backend/files/tone.wav"));
        HttpProxyCacheServer proxy = new HttpProxyCacheServer.Builder(app).build();
        String url = proxy.getProxyUrl(TONE);
        // a seek before anything is cached: nothing is written, the rest comes from the offset
        assertArrayEquals(Arrays.copyOfRange(tone, 5000, tone.length), get(url, 5000));
        // The ranged fetch left nothing cached, so the proxy still hands out a network URL.
        assertFalse(proxy.getProxyUrl(TONE).startsWith("file:"));
        assertArrayEquals(tone, get(url, 0));
        assertArrayEquals(Arrays.copyOfRange(tone, 100, tone.length), get(url, 100));
        // Only the ranged fetch and the full fetch reach the backend; the range from 100 comes
        // from the cache.
        assertEquals(2, b.requests().stream().filter("files/tone.wav"::equals).count());
        assertTrue(proxy.getProxyUrl(TONE).startsWith("file:"));
    }

    @Test
    public void cacheStaysUnderMaxCacheSizeDroppingTheLeastRecentlyUsed() throws Exception {
        // The cap holds the tone plus 50 bytes, so the cover cannot be added without dropping the
        // tone.
        long max = Files.size(Paths.get("stubs/backend/files/tone.wav")) + 50;
        HttpProxyCacheServer proxy = new HttpProxyCacheServer.Builder(app).maxCacheSize(max).build();
        get(proxy.getProxyUrl(TONE), 0);
        assertTrue(proxy.getProxyUrl(TONE).startsWith("file:"));
        // A short pause puts the cover's use after the tone's, which makes the tone the least
        // recently used.
        Thread.sleep(20);
        get(proxy.getProxyUrl(COVER), 0);
        long total = 0;
        for (File f : cache.listFiles()) {
            total += f.length();
        }
        assertTrue(total <= max);
        assertTrue(proxy.getProxyUrl(COVER).startsWith("file:"));
        assertFalse(proxy.getProxyUrl(TONE).startsWith("file:"));
    }
}
