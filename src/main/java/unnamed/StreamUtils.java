/*
 * Helpers that read a response stream as UTF-8 text.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;

public final class StreamUtils {
    public static BufferedReader openReader(final InputStream responseStream) {
        return new BufferedReader(new InputStreamReader(responseStream, Charset.forName("UTF-8")));
    }

    public static String readAll(final BufferedReader reader) throws IOException {
        String line;
        final StringBuilder buffer = new StringBuilder();

        // Reads to the end of the stream without closing the reader. Line terminators are dropped,
        // so "a\nb" becomes "ab".
        while ((line = reader.readLine()) != null) {
            buffer.append(line);
        }

        return buffer.toString();
    }
}
