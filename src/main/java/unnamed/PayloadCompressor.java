/*
 * Gzips the UTF-8 bytes of a text in memory and returns them Base64-encoded on one line.
 */
package unnamed;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.GZIPOutputStream;

public final class PayloadCompressor {
    private PayloadCompressor() {}

    /** Gzip of the UTF-8 text, as one line of Base64. */
    public static String compress(String text) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (GZIPOutputStream gzip = new GZIPOutputStream(bytes)) {
            gzip.write(text.getBytes(StandardCharsets.UTF_8));
        }
        // Read only after the try block, because closing the gzip stream writes its last block and
        // trailer into the buffer.
        return Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP);
    }
}
