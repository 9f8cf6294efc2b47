/*
 * Receives progress values and the final response or error text.
 */
package app.http;

public interface ProgressListener {

    void onProgress(float current, float total);

    void onComplete(String result);

}
