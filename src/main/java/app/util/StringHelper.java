/*
 * String helpers: a query string from a Bundle, MD5 as lowercase hex, a byte-width count that
 * treats characters above 0xFF as double width, and bracketed comma lists. arrayToString encodes
 * each element with ByteCodec before writing the list. parseDecodedArray splits such a list and
 * decodes each token, while parseArray splits without decoding.
 */
package app.util;

import android.os.Bundle;
import android.text.TextUtils;

import app.codec.ByteCodec;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.StringTokenizer;

public final class StringHelper {
    /**
     * Each key is written as key=value followed by &, and the final & is removed afterwards. For
     * example, {a=1, b=2} gives a=1&b=2 in the bundle's key order. A null or empty bundle gives an
     * empty string.
     */
    public static String toQueryString(Bundle request) {
        if (request != null) {
            StringBuilder urlParamsBuilder = new StringBuilder();
            for (String keyName : request.keySet()) {
                urlParamsBuilder.append(new StringBuilder(keyName).append("=").append(request.getString(keyName)).toString());
                urlParamsBuilder.append("&");
            }
            if (urlParamsBuilder.length() > 0) {
                urlParamsBuilder.deleteCharAt(urlParamsBuilder.length() - 1);
            }
            return urlParamsBuilder.toString();
        }
        return "";
    }

    /**
     * 计算字节数组的MD5并转为16进制字符串
     *
     * @param bytes 待计算的字节数组
     * @return 16进制表示的MD5值
     */
    private static String md5Hex(byte[] bytes) {
        try {
            MessageDigest md = null;
            md = MessageDigest.getInstance("MD5");
            StringBuffer sb = new StringBuffer();
            // Each digest byte is written as two hex digits from its high and low four bits. So
            // 0x0A becomes 0a, and a 16-byte MD5 gives 32 characters. Masking first keeps negative
            // bytes within 0 to 15 per digit.
            for (byte msg : md.digest(bytes)) {
                sb.append(Integer.toHexString((msg & 0xf0) >>> 4));
                sb.append(Integer.toHexString(msg & 0xf));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new RuntimeException(e.getMessage(), e);
        }
    }

    public static String arrayToString(String[] names) {
        // A null or empty array gives an empty string; otherwise the result looks like [x, y],
        // with ", " between the encoded elements.
        if (names != null && names.length > 0) {
            String[] ename = new String[names.length];
            for (int i = 0; i < names.length; i++) {
                ename[i] = encodeString(names[i]);
            }
            return Arrays.toString(ename);
        }
        return "";
    }

    //判断是否为空白字符串
    public static boolean isBlank(String str) {
        return str == null || str.trim().length() == 0;
    }

    // 字符串长度
    public static int byteLength(String str) {
        // Counts width in full characters: each character outside 0x00-0xFF counts 1, and all
        // others count half, rounded up. For example, "ab中" gives 2/2 + 1 = 2, and "abc" rounds 3
        // up to 4 for 4/2 = 2. Blank strings, including whitespace-only ones, give 0.
        if (isBlank(str)) {
            return 0;
        }
        int realLength = 0, addCount = 0,
                len = str.length();
        for (int i = 0; i < len; i++) {
            if (str.substring(i, i + 1).matches("[^\\x00-\\xff]")) {
                addCount++;
            } else {
                realLength++;
            }
        }
        addCount += 0;
        if (realLength % 2 != 0) {
            realLength++;
        }

        return realLength / 2 + addCount;
    }

    public static String md5(String data) {
        String hashString = null;
        // Null or whitespace-only input returns null instead of a hash.
        if (data != null && data.trim().length() > 0) {
            try {
                hashString = md5Hex(data.getBytes("UTF-8"));
            } catch (UnsupportedEncodingException e) {
                throw new RuntimeException(e.getMessage(), e);
            }
        }
        return hashString;
    }

    public static String[] parseArray(String str) {
        String[] items = null;
        if (!TextUtils.isEmpty(str) && str.startsWith("[") && str.endsWith("]")) {
            // Only text wrapped in [ and ] is parsed; anything else, including null or empty,
            // gives null, while [] gives an empty array.
            String list = str.substring(1, str.length() - 1);
            // StringTokenizer skips empty tokens, so [a,,b] gives two items, and trimming removes
            // the space that Arrays.toString puts after each comma.
            StringTokenizer stok = new StringTokenizer(list, ",");
            List<String> strList = new ArrayList<String>();
            while (stok.hasMoreElements()) {
                String token = stok.nextToken().trim();
                strList.add(token);
            }
            items = strList.toArray(new String[strList.size()]);
        }
        return items;
    }

    public static String[] parseDecodedArray(String str) {
        String[] items = null;
        if (!TextUtils.isEmpty(str) && str.startsWith("[") && str.endsWith("]")) {
            String list = str.substring(1, str.length() - 1);
            StringTokenizer stok = new StringTokenizer(list, ",");
            List<String> strList = new ArrayList<String>();
            while (stok.hasMoreElements()) {
                String token = decodeString(stok.nextToken());
                strList.add(token);
            }
            items = strList.toArray(new String[strList.size()]);
        }
        return items;
    }

    private static String encodeString(String s) {
        String ret = null;
        // Any exception is caught and ignored, so a failed encode leaves null; the bytes use the
        // platform default charset.
        try {
            byte[] bytes = s.getBytes();
            ByteCodec byteCodec = new ByteCodec();
            bytes = byteCodec.encode(bytes);
            ret = new String(bytes);
        } catch (Exception e) {
        }
        return ret;
    }

    private static String decodeString(String s) {
        String ret = null;
        try {
            byte[] bytes = s.getBytes();
            ByteCodec byteCodec = new ByteCodec();
            bytes = byteCodec.decode(bytes);
            ret = new String(bytes);
        } catch (Exception e) {
        }
        return ret;
    }

}
