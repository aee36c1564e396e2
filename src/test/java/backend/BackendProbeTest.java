package backend;

import static org.junit.Assert.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import java.io.*;
import java.net.URL;
import javax.net.ssl.HttpsURLConnection;

@RunWith(RobolectricTestRunner.class)

public class BackendProbeTest {
    @Test public void https() throws Exception {
        backend.Backend b = backend.Backend.start();
        try {
            System.out.println("PROVIDERS " + java.util.Arrays.toString(java.security.Security.getProviders()));
            HttpsURLConnection c = (HttpsURLConnection) new URL("https://api.service.example/service.asmx/AddUser?AppId=24&Name=a").openConnection();
            String line = new BufferedReader(new InputStreamReader(c.getInputStream())).readLine();
            System.out.println("REPLY " + line);
            assertEquals("1001", line);
            java.net.HttpURLConnection h = (java.net.HttpURLConnection) new URL("http://api.homecontent.example/service.asmx/GetHomeContent?AppId=24").openConnection();
            System.out.println("HOME " + new BufferedReader(new InputStreamReader(h.getInputStream())).readLine());
            assertEquals(1, b.users().size());
        } finally { b.stop(); }
        backend.Backend b2 = backend.Backend.start(); b2.stop();
    }
}
