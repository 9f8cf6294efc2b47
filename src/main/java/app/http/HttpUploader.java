/*
 * Sends one HTTP GET or POST request and hands the response text to a ProgressListener. send
 * builds a URL query from a BundleList and opens a connection, through an HTTP proxy when system
 * properties name one. It then either posts the parameters as a form body or, when a "pic" entry
 * is present, streams a multipart body through writeFields and writeFile. Progress reaches the
 * listener via reportProgress, gated by progressEnabled, and the result or exception text always
 * reaches onComplete. cancel may run from another thread and shares the connection field with send
 * under this object's lock.
 */
package app.http;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;

import app.image.StreamUtils;
import app.json.BundleList;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.util.UUID;
import java.util.zip.GZIPInputStream;

import javax.net.ssl.HttpsURLConnection;

public final class HttpUploader {
    public String boundary = null;
    public String boundaryLine = null;
    public String endBoundary = null;
    /**
     * Must be set before send, because the finally block in send calls onComplete on it with no
     * null check, and reportProgress calls onProgress on it the same way.
     */
    public ProgressListener listener = null;
    /**
     * Set by send and cleared either by send's finally block or by cancel; both clear it while
     * holding this object's lock.
     */
    private HttpURLConnection connection;
    /**
     * send turns this off while a "pic" upload is being set up, so the fixed tenths are not
     * reported; it turns back on just before the file bytes are copied.
     */
    private boolean progressEnabled = true;
    /**
     * Set by cancel and never cleared, so it stays set for the rest of this instance's life and
     * writeFile copies no further bytes.
     */
    private boolean cancelled = false;

    /**
     * A random UUID gives each instance its own boundary; a boundary "x" yields boundaryLine "--x"
     * and endBoundary "--x--", and every request from this instance reuses them.
     */
    public HttpUploader() {
        boundary = UUID.randomUUID().toString();
        boundaryLine = "--" + boundary;
        endBoundary = "--" + boundary + "--";
    }

    /**
     * Returns the byte count FileInputStream.available reports, or 0 when the file is missing or
     * cannot be opened; writeFile divides it by 1024 to get the progress total in kilobytes.
     */
    private static long fileSize(File file) {
        long size = 0;
        if (file.exists()) {
            FileInputStream fis = null;
            try {
                fis = new FileInputStream(file);
                size = fis.available();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (fis != null) {
                    StreamUtils.closeQuietly(fis);
                }
            }
        }
        return size;
    }

    /**
     * Encodes as UTF-8 form data, so a space becomes "+"; returns null only if that encoding
     * throws.
     */
    private static String urlEncode(String str) {
        String result = null;
        try {
            result = URLEncoder.encode(str, "UTF-8");
        } catch (UnsupportedEncodingException e) {
        }
        return result;
    }

    /**
     * Decompresses the stream when the response is gzip-encoded, then reads it to a string via
     * StreamUtils.
     */
    private static String readResponse(HttpURLConnection connection, InputStream errorStream) {
        return StreamUtils.readStreamToString(maybeGunzip(connection, errorStream));
    }

    /**
     * Joins the entries in index order as key=value pairs separated by "&", encoding both sides;
     * an empty value is sent as a single space. Example: a="1", b="" gives "a=1&b=+". A null list
     * gives an empty string.
     */
    private static String buildQuery(BundleList params) {
        String result = "";
        if (params != null) {
            StringBuilder sb = new StringBuilder();
            boolean first = true;
            for (int i = 0; i < params.size(); i++) {
                if (first) {
                    first = false;
                } else {
                    sb.append("&");
                }
                String key = params.keyAt(i);
                String value = params.valueAt(i);
                if (TextUtils.isEmpty(value)) {
                    value = " ";
                }
                sb.append(urlEncode(key) + "=" + urlEncode(value));
            }
            result = sb.toString();
        }
        return result;
    }

    /**
     * Clamps current to total before notifying, so 3.2 of 2.9 is reported as 2.9 of 2.9; does
     * nothing while progressEnabled is false.
     */
    private void reportProgress(float current, float total) {
        if (progressEnabled) {
            if (current > total) {
                current = total;
            }
            listener.onProgress(current, total);
        }
    }

    /**
     * Writes one multipart part per bundle key: boundary line, a header naming the key, a blank
     * line, then the string value and CRLF. Parts are built in memory and written in one call; an
     * exception while building skips the remaining keys but still writes the parts already built,
     * and a write error is only printed.
     */
    private void writeFields(OutputStream output, Bundle fields) {
        if (fields != null) {
            StringBuilder sb = new StringBuilder();
            try {
                for (String key : fields.keySet()) {
                    sb.append(boundaryLine).append("\r\n");
                    sb.append("content-disposition: form-data; name=\"").append(key).append("\"\r\n\r\n");
                    sb.append(fields.getString(key)).append("\r\n");
                }
            } catch (Exception e) {
            }
            // Uses the platform default charset for headers and values.
            byte[] bytes = sb.toString().getBytes();
            try {
                output.write(bytes);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Writes the part header with the file's own name and an octet-stream type, then copies the
     * file in 1 KB reads, reporting progress in kilobytes against fileSize.
     */
    private void writeFile(OutputStream output, String formParameter, String filePath) {
        FileInputStream fis = null;
        try {
            File file = new File(filePath);
            StringBuilder sb = new StringBuilder();
            sb.append(boundaryLine).append("\r\n");
            sb.append("Content-Disposition: form-data; ");
            sb.append("name=\"").append(formParameter).append("\"; ");
            sb.append("filename=\"").append(file.getName());
            sb.append("\"\r\n");
            sb.append("Content-Type:").append("application/octet-stream").append("\r\n\r\n");
            output.write(sb.toString().getBytes());
            // Example: a 3000-byte file gives a total of about 2.93; three reads report 1, 2 and
            // about 2.93.
            float filesize = fileSize(file) / 1024f;
            fis = new FileInputStream(file);
            byte[] buffer = new byte[1024];
            float total = 0;
            int record;
            // cancelled is checked after each read, so a cancel leaves the file part truncated. IO
            // errors are rethrown unchecked so send reports them.
            while ((record = fis.read(buffer)) != -1 && !cancelled) {
                output.write(buffer, 0, record);
                total += record;
                reportProgress(total / 1024f, filesize);
            }
        } catch (IOException e) {
            throw new RuntimeException(e);
        } finally {
            if (fis != null) {
                StreamUtils.closeQuietly(fis);
            }
        }
    }

    /**
     * GZIPInputStream reads the gzip header on construction; if that fails, the raw stream is
     * returned and the caller reads the compressed bytes as text.
     */
    private static InputStream maybeGunzip(HttpURLConnection connection, InputStream input) {
        if (input != null && "gzip".equals(connection.getContentEncoding())) {
            try {
                input = new GZIPInputStream(input);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return input;
    }

    /**
     * Can be called from another thread while send runs. Disconnecting makes send's pending
     * connect, write or read fail, which lands in send's catch blocks, so onComplete still runs
     * with the exception text.
     */
    public final void cancel() {
        synchronized (this) {
            cancelled = true;
            if (connection != null) {
                connection.disconnect();
                connection = null;
            }
        }
    }

    @SuppressLint("TrulyRandom")
    public final void send(String url, String method, BundleList params) {
        InputStream errorStream = null;
        DataOutputStream dos = null;
        String result = "";
        try {
            String formName = "pic";
            String picPath = null;
            // A "pic" entry marks a multipart upload: its value is the file path and "formname"
            // names the file's form field; both are removed so they are not sent as ordinary
            // parameters.
            if (params.contains("pic")) {
                progressEnabled = false;
                picPath = params.get("pic");
                params.remove("pic");
                formName = params.get("formname");
                params.remove("formname");
            } else {
                progressEnabled = true;
            }
            // The query is appended for every method, so a form POST carries its parameters in the
            // URL as well as in the body.
            String urlQpParam = url + "?" + buildQuery(params);
            // Fixed steps out of 10 give coarse progress for requests that carry no file.
            reportProgress(1, 10);
            connection = null;
            // A proxy is used only when both properties are non-empty; a non-numeric port throws
            // NumberFormatException, which the generic catch turns into the result text.
            String proxyHost = System.getProperty("http.proxyHost");
            String proxyPort = System.getProperty("http.proxyPort");
            Proxy proxy = null;
            if (!TextUtils.isEmpty(proxyHost) && !TextUtils.isEmpty(proxyPort)) {
                proxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress(proxyHost, Integer.valueOf(proxyPort)));
            }
            if (urlQpParam.startsWith("https")) {
                if (proxy == null) {
                    connection = (HttpsURLConnection) new URL(urlQpParam).openConnection();
                } else {
                    connection = (HttpsURLConnection) new URL(urlQpParam).openConnection(proxy);
                }
            } else {
                if (proxy == null) {
                    connection = (HttpURLConnection) new URL(urlQpParam).openConnection();
                } else {
                    connection = (HttpURLConnection) new URL(urlQpParam).openConnection(proxy);
                }
            }
            // Any method string other than "POST" is sent as a request with no body.
            if (method.equals("POST")) {
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setDoInput(true);
                connection.setUseCaches(false);
                connection.setConnectTimeout(120000);
                connection.setReadTimeout(120000);
                connection.setRequestProperty("Connection", "Keep-Alive");
                connection.setRequestProperty("Charset", "UTF-8");
                connection.setRequestProperty("Accept-Encoding", "gzip, deflate");
                byte[] postParamBytes;
                // A blank or whitespace-only path falls back to the url-encoded form body.
                if (picPath != null && picPath.trim().length() > 0) {
                    progressEnabled = true;
                    // Chunked streaming sends the body without a Content-Length and without
                    // buffering the whole file first.
                    connection.setChunkedStreamingMode(1024);
                    connection.setRequestProperty("Content-Type", "multipart/form-data;boundary=" + boundary);
                    connection.connect();
                    dos = new DataOutputStream(connection.getOutputStream());
                    writeFields(dos, params.bundle);
                    writeFile(dos, formName, picPath);
                    // The closing boundary starts with CRLF because the file content has no
                    // trailing line break of its own.
                    String endLine = "\r\n" + endBoundary + "\r\n";
                    dos.write(endLine.getBytes());
                    dos.flush();
                } else {
                    reportProgress(2, 10);
                    postParamBytes = buildQuery(params).getBytes();
                    reportProgress(3, 10);
                    connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                    reportProgress(4, 10);
                    connection.setRequestProperty("Content-Length", String.valueOf(postParamBytes.length));
                    reportProgress(5, 10);
                    connection.connect();
                    reportProgress(6, 10);
                    dos = new DataOutputStream(connection.getOutputStream());
                    reportProgress(7, 10);
                    dos.write(postParamBytes);
                    reportProgress(8, 10);
                    dos.flush();
                    reportProgress(9, 10);
                }
            } else {
                reportProgress(5, 10);
                connection.setDoOutput(false);
                connection.setDoInput(true);
                connection.setConnectTimeout(120000);
                connection.setReadTimeout(120000);
                connection.setRequestProperty("Connection", "Keep-Alive");
                connection.setRequestProperty("Charset", "UTF-8");
                connection.setRequestProperty("Accept-Encoding", "gzip, deflate");
                connection.setRequestProperty("Accept-Language", "zh-cn");
                reportProgress(9, 10);
            }
            // For status codes of 400 and above getInputStream throws IOException, so those bodies
            // are read from getErrorStream by the IOException handler; the else branch covers
            // non-2xx codes that do not throw.
            errorStream = connection.getInputStream();
            if (connection.getResponseCode() / 100 == 2) {
                result = readResponse(connection, errorStream);
            } else {
                result = readResponse(connection, connection.getErrorStream());
            }
        } catch (UnknownHostException e) {
            result = e.toString();
        } catch (ConnectException e) {
            result = e.toString();
        } catch (SocketTimeoutException e) {
            result = e.toString();
        } catch (IOException e) {
            result = e.toString();
            // connection is null here if cancel ran first; then only the exception text is
            // returned.
            if (connection != null) {
                result = readResponse(connection, connection.getErrorStream());
            }
        } catch (Exception e) {
            result = e.toString();
            if (connection != null) {
                result = readResponse(connection, connection.getErrorStream());
            }
        } finally {
            // Takes the same lock as cancel, so only one of them disconnects and clears the
            // connection.
            synchronized (this) {
                if (connection != null) {
                    connection.disconnect();
                    connection = null;
                }
            }
            StreamUtils.closeQuietly(dos);
            StreamUtils.closeQuietly(errorStream);
            // Called on success and failure alike, with either the response body or the
            // exception's toString.
            listener.onComplete(result);
        }
    }

}
