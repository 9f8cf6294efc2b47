/*
 * Finds the device's IP addresses in two ways: fetchPublicIp downloads a web page over HTTP and
 * cuts out the bracketed address, while getLocalIpAddress walks the local network interfaces. Both
 * catch their own errors and return a fallback string rather than throwing.
 */
package com.telnorix.location;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.URL;
import java.util.Enumeration;

public final class IpAddressUtils {
    /**
     * Can block for up to 10 s connecting and 10 s per read, and Android rejects network calls on
     * the main thread, so call it from a worker thread.
     */
    public static String fetchPublicIp() {
        HttpURLConnection connection;
        InputStream inputStream;
        BufferedReader bufferedReader;
        StringBuilder result;
        connection = null;
        inputStream = null;
        bufferedReader = null;
        // Stays empty on any non-200 status, any I/O error or a body without a bracketed address.
        String publicIp = "";
        try {
            connection = (HttpURLConnection) new URL("http://iframe.ip138.com/ic.asp").openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.connect();

            if (connection.getResponseCode() == 200) {
                inputStream = connection.getInputStream();
                bufferedReader = new BufferedReader(new InputStreamReader(inputStream, "utf-8"));
                result = new StringBuilder();
                while (true) {
                    String temp=bufferedReader.readLine();
                    if (temp == null) {
                        break;
                    }
                    result.append(temp + "\n");
                }
                // the address is the text between the first '[' and the following ']'
                int pos = result.indexOf("[");
                // For a body "x [abc] y", pos is 2, pos2 is 6 and the result is "abc"; a missing
                // '[' or a missing later ']' leaves publicIp empty.
                if (pos != -1) {
                    int pos2 = result.indexOf("]", pos + 1);
                    if (pos2 != -1) {
                        publicIp = result.substring(pos + 1, pos2);
                    }
                }

            }else {
                publicIp = "";
            }

        } catch (MalformedURLException e) {
            e.printStackTrace();
            publicIp = "";
        } catch (IOException e) {
            e.printStackTrace();
            publicIp = "";
        } finally {
            // Each close has its own try, so a failure closing the reader still lets the stream
            // close and the connection disconnect.
            if (bufferedReader != null)
                try {
                    bufferedReader.close();
                } catch (Throwable e) {
                    // ignore
                }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Throwable e) {
                    // ignore
                }
            }

            if (connection != null) {
                try {
                    connection.disconnect();
                } catch (Throwable e) {
                    // ignore
                }
            }
        }
        return publicIp;
    }

    public static String getLocalIpAddress() {
        // The four-letter text "null", not a null reference, comes back when no address qualifies
        // or the interfaces cannot be listed.
        String result = "null";
        try {
            Enumeration enNetI = NetworkInterface.getNetworkInterfaces();
            while (enNetI.hasMoreElements()) {
                NetworkInterface netI = (NetworkInterface) enNetI.nextElement();
                Enumeration enumIpAddr = netI.getInetAddresses();
                while (enumIpAddr.hasMoreElements()) {
                    InetAddress inetAddress = (InetAddress)enumIpAddr.nextElement();

                    // Loopback and IPv6 addresses are skipped and the first match wins, so with
                    // several interfaces the result follows their enumeration order.
                    if (!inetAddress.isLoopbackAddress()
                            && inetAddress instanceof Inet4Address) {
                        return inetAddress.getHostAddress().toString();
                    }
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }

        return result;
    }

}
