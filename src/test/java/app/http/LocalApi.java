package app.http;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.weibo.post.AccessTokenRequest;
import com.jalnenia.sharebean.AccessToken;
import com.jalnenia.sharebean.Constants;
import com.jalnenia.sharecore.AsyncCallback;
import com.jalnenia.sharecore.AsyncRequest;
import com.jalnenia.sharecore.IErroValue;
import com.jalnenia.sharecore.IProgressValue;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;

/**
 * Test helper, not a test: reaches the local replacement API server (stubs/api-server/ApiServer.java).
 * surefire's argLine names its relay port (http.proxyPort), HTTPS port and keystore. Each call here
 * makes sure the server runs: when nothing answers on the relay port, it starts the server as its
 * own process (an HTTPS server inside the Robolectric JVM resets the handshake); that process ends by
 * itself after ten idle minutes, so runs that share it are not cut off. It also does the sign-in page's part of the login, which a WebView
 * under Robolectric cannot.
 */
public final class LocalApi {
    public static final String APP_KEY = "local-test-app";
    public static final String REDIRECT_URI = "https://api.weibo.com/oauth2/default.html";

    private LocalApi() {
    }

    private static boolean running;

    public static synchronized void ensureRunning() throws Exception {
        if (running) {
            return;
        }
        if (System.getProperty("http.proxyPort") == null) {
            // Without the setting the requests would go to the real hosts.
            throw new IllegalStateException("http.proxyPort is unset: run the tests through Maven (surefire's argLine)");
        }
        int relay = Integer.parseInt(System.getProperty("http.proxyPort"));
        if (answers(relay)) {
            running = true;
            return;
        }
        String java = Paths.get(System.getProperty("java.home"), "bin", "java").toString();
        new ProcessBuilder(java, "-Dapiserver.idleExit=600", "stubs/api-server/ApiServer.java", String.valueOf(relay),
                System.getProperty("apiserver.httpsPort"), System.getProperty("javax.net.ssl.trustStore"),
                System.getProperty("javax.net.ssl.trustStorePassword"))
                .redirectErrorStream(true)
                .redirectOutput(ProcessBuilder.Redirect.appendTo(new File(System.getProperty("java.io.tmpdir"), "api-server.log")))
                .start();
        for (int i = 0; i < 600 && !answers(relay); i++) {
            Thread.sleep(100);
        }
        if (!answers(relay)) {
            throw new IllegalStateException("the local API server did not start; see api-server.log in java.io.tmpdir");
        }
        running = true;
    }

    /** True once the relay answers a request, which it does only when the HTTPS side is up too. */
    private static boolean answers(int port) {
        try (Socket s = new Socket()) {
            s.connect(new InetSocketAddress("127.0.0.1", port), 500);
            s.setSoTimeout(5000);
            OutputStream out = s.getOutputStream();
            out.write("HEAD /ready HTTP/1.0\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
            out.flush();
            byte[] head = new byte[8];
            InputStream in = s.getInputStream();
            return in.readNBytes(head, 0, 8) == 8 && new String(head, StandardCharsets.ISO_8859_1).startsWith("HTTP/");
        } catch (Exception e) {
            return false;
        }
    }

    /** Opens url through the relay, as the app's requests go, following no redirect. */
    public static HttpURLConnection connect(String url) throws Exception {
        ensureRunning();
        Proxy relay = new Proxy(Proxy.Type.HTTP,
                new InetSocketAddress("127.0.0.1", Integer.parseInt(System.getProperty("http.proxyPort"))));
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection(relay);
        c.setInstanceFollowRedirects(false);
        return c;
    }

    /** The browser's part of a sign-in: opens the authorize URL and returns where it redirects (with the code). */
    public static String redirect(String authorizeUrl) throws Exception {
        HttpURLConnection c = connect(authorizeUrl);
        try {
            return c.getHeaderField("Location");
        } finally {
            c.disconnect();
        }
    }

    /**
     * The authorize URL as AuthController builds it, opened as the sign-in page would: returns the
     * redirect uri with the code. uid picks who signs in (null: the first user).
     */
    public static String authorize(String appKey, String redirectUri, String uid) throws Exception {
        return redirect("https://api.weibo.com/oauth2/authorize?client_id=" + appKey + "&redirect_uri=" + redirectUri
                + "&display=mobile&forcelogin=false&response_types=code" + (uid == null ? "" : "&uid=" + uid));
    }

    /** A token for uid, got the way the app gets one: the authorize redirect, then AccessTokenRequest. */
    public static AccessToken signIn(String uid) throws Exception {
        String location = authorize(APP_KEY, REDIRECT_URI, uid);
        Constants app = new Constants(APP_KEY, "local-test-secret", REDIRECT_URI);
        return (AccessToken) run(new AccessTokenRequest(app, location.substring(location.indexOf("code=") + 5)));
    }

    /**
     * Runs the request as the app does (execute, which uses its own threads), idles the main looper
     * until a final callback came, and returns what onSuccess got or the IErroValue onError got.
     */
    public static Object run(AsyncRequest request) throws Exception {
        ensureRunning();
        final Object[] result = new Object[1];
        request.setListener(new AsyncCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onError(IErroValue errInfo) {
                result[0] = errInfo;
            }

            @Override
            public void onProgress(IProgressValue progressInfo) {
            }

            @Override
            public void onSuccess(Object value) {
                result[0] = value;
            }
        });
        request.execute();
        for (int i = 0; i < 1200 && result[0] == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        if (result[0] == null) {
            throw new AssertionError(request.getClass().getSimpleName() + " got no answer");
        }
        return result[0];
    }
}
