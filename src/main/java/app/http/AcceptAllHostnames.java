/*
 * Implements HostnameVerifier by passing each hostname and session to the platform default
 * verifier captured when the class loads, so it accepts exactly what the default accepts; verify
 * does not read the stored uploader.
 */
package app.http;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public final class AcceptAllHostnames implements HostnameVerifier {
    private static final HostnameVerifier DEFAULT_VERIFIER = HttpsURLConnection.getDefaultHostnameVerifier();

    final HttpUploader uploader;

    public AcceptAllHostnames(HttpUploader uploader) {
        this.uploader = uploader;
    }

    @Override
    public final boolean verify(String hostname, SSLSession session) {
        return DEFAULT_VERIFIER.verify(hostname, session);
    }
}
