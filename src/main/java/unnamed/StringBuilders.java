/*
 * Returns a new StringBuilder holding s; a null s becomes the text "null".
 */
package unnamed;

public final class StringBuilders {
    public static StringBuilder newBuilder(final String s) {
        return new StringBuilder().append(s);
    }
}
