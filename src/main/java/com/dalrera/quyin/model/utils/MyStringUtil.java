/*
 * String helpers for scanned codes, URL parsing, hex conversion and encoding guesses. Scanned
 * content is tested for a fixed code prefix or a marker prefix, and the part after the marker is
 * extracted. getUrlTimeStamp combines getUrlParam and hexToDecimal to read a hex time parameter
 * from a URL and asks DateUtil whether that time has passed.
 */
package com.dalrera.quyin.model.utils;

import com.tencent.mm.opensdk.utils.Log;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public class MyStringUtil {

    private static final String TAG = "MyStringUtil";
    private static final String URL_THIRD = "bad:::::";

    public static boolean isEmpty(String content) {
        // Null, the empty string and the literal text null all count as empty.
        return content == null || "".equals(content) || "null".equals(content);
    }

    public static boolean isQuyinQrcode(String content){
        // Throws on null content, as do isThirdUrl and getFriendID.
        return content.startsWith("quyin_qrcode:");
    }

    public static boolean isThirdUrl(String content) {
        return content.startsWith(URL_THIRD);
    }

    public static String getThirdUrl(String url) {
        // Only a split into exactly two parts yields a value: a:::::b gives b, while no separator
        // or extra separators give null.
        String[] arr = url.split(":::::");
        if (arr != null && arr.length == 2) {
            return arr[1];
        }
        return null;
    }

    public static String getFriendID(String content) {
        // Assumes isQuyinQrcode passed; a shorter string throws.
        return content.substring("quyin_qrcode:".length());
    }


    /**
     * 将字符串转换成16进制字符串
     *
     * @param s
     * @return
     */
    public static String strToHex(String s) {
        String str = "";
        for (int i = 0; i < s.length(); i++) {
            // Each char becomes its hex code with no padding, so AB gives 4142. A newline gives
            // only a, so the output can't always be split back into chars.
            int ch = s.charAt(i);
            String hex = Integer.toHexString(ch);
            str = str + hex;
        }
        return str;
    }

    /**
     * 在字符串前加上"0x"
     *
     * @param str
     * @return
     */
    public static String strFormatToHex(String str) {
        return "0x" + str;
    }

    /**
     * 16进制转10进制
     *
     * @param hexNumString
     * @return
     */
    public static int hexToDecimal(String hexNumString) {
        // Accepts an optional 0x prefix, so 0x1f and 1f both give 31. Non-hex digits or values
        // beyond int range throw NumberFormatException.
        if (hexNumString.startsWith("0x")) {
            return Integer.parseInt(hexNumString.substring(2), 16);
        }
        return Integer.parseInt(hexNumString, 16);
    }

    public static String getCdnFileName(String url) {
        // Drops the query after ? and keeps the last path segment, so a/b/c.mp3?x=1 gives c.mp3.
        String[] splitOne = url.split("[?]");
        if (splitOne != null && splitOne.length > 0) {
            String[] splitTwo = splitOne[0].split("[/]");
            if (splitTwo.length > 0) {
                return splitTwo[splitTwo.length - 1];
            }
        }

        String[] newSplit = url.split("[/]");
        if (newSplit != null && newSplit.length > 0) {
            return newSplit[newSplit.length - 1];
        }

        return null;
    }

    public static String getUrlParam(String query, String name) {
        Map<String, String> mapRequest = new HashMap<String, String>();

        String strParam = null;
        String value = null;
        // A null query gives an empty string, while a name that is not present gives null.
        if (query == null) {
            return "";
        }
        strParam = query;
        String[] arrSplit = null;

        arrSplit = strParam.split("[&]");
        for (String strSplit : arrSplit) {
            String[] arrSplitEqual = null;
            // Splits each pair on =, so a=b=c stores b and a bare key is stored with an empty
            // value. A later duplicate key overwrites the earlier one.
            arrSplitEqual = strSplit.split("[=]");

            //解析出键值
            if (arrSplitEqual.length > 1) {
                //正确解析
                mapRequest.put(arrSplitEqual[0], arrSplitEqual[1]);

            } else {
                if (arrSplitEqual[0] != "") {
                    //只有参数没有值，值记为空串
                    mapRequest.put(arrSplitEqual[0], "");
                }
            }
        }

        value = mapRequest.get(name);

        return value;
    }

    /**
     * 判断字符串的编码
     *
     * @param str
     * @return
     */
    public static String getEncoding(String str) {
        // Each candidate round-trips the string through the default-charset bytes and returns the
        // first charset whose decoding matches. An unsupported charset throws, and the method
        // moves on to the next one.
        String encode = "UTF-16";
        try {
            if (str.equals(new String(str.getBytes(), encode))) {
                //判断是不是UTF-16
                return encode;
            }
        } catch (Exception exception) {
        }
        // A match on ASCII returns a message string rather than a charset name.
        encode = "ASCII";
        try {
            if (str.equals(new String(str.getBytes(), encode))) {
                //判断是不是ASCII
                encode = "字符串<< " + str + " >>中仅由数字和英文字母组成，无法识别其编码格式";
                return encode;
            }
        } catch (Exception exception) {
        }
        encode = "ISO-8859-1";
        try {
            if (str.equals(new String(str.getBytes(), encode))) {
                //判断是不是ISO-8859-1
                return encode;
            }
        } catch (Exception exception) {
        }
        encode = "GB2312";
        try {
            if (str.equals(new String(str.getBytes(), encode))) {
                //判断是不是GB2312
                return encode;
            }
        } catch (Exception exception) {
        }
        encode = "UTF-8";
        try {
            if (str.equals(new String(str.getBytes(), encode))) {
                //判断是不是UTF-8
                return encode;
            }
        } catch (Exception exception) {
        }
        return "未识别编码格式";
    }

    /**
     * The "t" parameter is hex Unix seconds: 5f5e1000 is 1600000000 s. Multiplying by 1000L keeps
     * the result long, because 1600000000*1000 overflows int. A malformed URL, or one without a
     * "t" value, counts as out of date.
     */
    public boolean getUrlTimeStamp(String url){
        URL mUrl = null;
        try {
            mUrl = new URL(url);
            String query = mUrl.getQuery();
            // 获取查询字符串参数
            String timeHex = MyStringUtil.getUrlParam(query, "t");
            if (timeHex == null || timeHex.length() == 0) {
                return true;
            }
            // A non-hex t value throws NumberFormatException out of this method, since only
            // MalformedURLException is caught.
            int timeStamp = MyStringUtil.hexToDecimal(timeHex);
            long milSecTimeStamp = timeStamp*1000L;
            Log.i(TAG,"---过期了吗---" +DateUtil.isOutOfDate(milSecTimeStamp));
            return DateUtil.isOutOfDate(milSecTimeStamp);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        return true;
    }
}
