/*
 * toPublicUrl turns each ".." into "." in one pass ("a...b" gives "a..b"); toDigestUrl appends
 * "?digest=" and the digest unless the digest is null.
 */
package app.config;

public abstract class UrlUtilsKt {
    public static final String toPublicUrl(String str) {
        return normalizeDots(str);
    }

    public static final String toDigestUrl(String str, String str2) {
        return appendDigest(str, str2);
    }

    private static final String normalizeDots(String str) {
        return str.replace("..", ".");
    }

    private static final String appendDigest(String str, String str2) {
        return str + (str2 != null ? "?digest=" + str2 : "");
    }
}
