/*
 * Stream helpers: one reads a UTF-8 stream into a single string, and one closes anything Closeable
 * while ignoring failures. readStreamToString uses closeQuietly to close its readers and the
 * stream it was given, so the caller's stream is closed when it returns.
 */
package app.image;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;

/**
 * 流处理工具类
 * 
 */
public final class StreamUtils
{

    public static String readStreamToString(InputStream readStream)
    {
        String resultString = "";

        // A null stream gives the literal text "readStream is Null." instead of an empty string or
        // an exception.
        if (readStream == null)
        {
            resultString = "readStream is Null.";
        }
        else
        {
            InputStreamReader inputStreamReader = null;
            BufferedReader bufferedReader = null;
            StringBuilder stb = new StringBuilder();
            try
            {
                inputStreamReader = new InputStreamReader(readStream, "UTF-8");
                bufferedReader = new BufferedReader(inputStreamReader);

                String nextLine = "";

                while ((nextLine = bufferedReader.readLine()) != null)
                {
                    // Lines are appended with no separator, so "a\nb" reads as "ab". A read error
                    // returns the text gathered before the failure.
                    stb.append(nextLine);
                }

            }
            catch (UnsupportedEncodingException e)
            {

            }
            catch (IOException e)
            {

            }
            finally
            {
                closeQuietly(bufferedReader);
                closeQuietly(inputStreamReader);
                closeQuietly(readStream);
            }
            resultString = stb.toString();
        }

        return resultString;
    }

    /**
     * 流的关闭， 如果异常则忽略.
     * 
     * @param closeable
     *            the closeable
     */
    public static void closeQuietly(Closeable closeable)
    {
        // Null is accepted and ignored. Any Throwable from close, not only IOException, is
        // swallowed.
        if (closeable == null)
        {
            return;
        }
        try
        {
            closeable.close();
        }
        catch (Throwable e)
        {
            // Do nothing.
        }
    }
}
