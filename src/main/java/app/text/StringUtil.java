/*
 * Two small string helpers: a StringBuilder seeded with text, and concatenation.
 */
package app.text;

public class StringUtil {

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder().append(start);
    }

    public static String concat(String first, String second) {
        return first + second;
    }
}
