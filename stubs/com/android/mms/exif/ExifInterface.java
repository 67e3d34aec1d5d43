/*
 * Stand-in for com.android.mms.exif.ExifInterface (an AOSP-internal EXIF reader that no registry serves).
 * Called members only: readExif(byte[]) reads a JPEG's EXIF block and getTagIntValue(TAG_ORIENTATION) gives
 * the orientation it records (null when the picture has none).
 */
package com.android.mms.exif;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class ExifInterface {

    /** The orientation tag (0x0112) of IFD0. */
    public static final int TAG_ORIENTATION = 0x0112;

    private final Map<Integer, Integer> intTags = new HashMap<>();

    public ExifInterface() {
    }

    /** Reads the EXIF block of a JPEG; a picture without one leaves no tags. */
    public void readExif(byte[] jpeg) throws IOException {
        intTags.clear();
        if (jpeg == null || jpeg.length < 4 || (jpeg[0] & 0xff) != 0xFF || (jpeg[1] & 0xff) != 0xD8) {
            throw new IOException("Not a JPEG");
        }
        int pos = 2;
        while (pos + 4 <= jpeg.length && (jpeg[pos] & 0xff) == 0xFF) {
            int marker = jpeg[pos + 1] & 0xff;
            int length = ((jpeg[pos + 2] & 0xff) << 8) | (jpeg[pos + 3] & 0xff);
            if (marker == 0xE1 && pos + 10 <= jpeg.length && jpeg[pos + 4] == 'E' && jpeg[pos + 5] == 'x'
                    && jpeg[pos + 6] == 'i' && jpeg[pos + 7] == 'f') {
                readTiff(jpeg, pos + 10, Math.min(jpeg.length, pos + 2 + length));
                return;
            }
            if (marker == 0xDA || marker == 0xD9) {
                return;
            }
            pos += 2 + length;
        }
    }

    private void readTiff(byte[] b, int tiff, int end) {
        if (tiff + 8 > end) {
            return;
        }
        boolean little = b[tiff] == 'I';
        int ifd = tiff + read(b, tiff + 4, 4, little);
        if (ifd + 2 > end) {
            return;
        }
        int count = read(b, ifd, 2, little);
        for (int i = 0; i < count; i++) {
            int entry = ifd + 2 + i * 12;
            if (entry + 12 > end) {
                return;
            }
            int tag = read(b, entry, 2, little);
            int type = read(b, entry + 2, 2, little);
            if (type == 3) {
                intTags.put(tag, read(b, entry + 8, 2, little));
            } else if (type == 4) {
                intTags.put(tag, read(b, entry + 8, 4, little));
            }
        }
    }

    private static int read(byte[] b, int at, int size, boolean little) {
        int v = 0;
        for (int i = 0; i < size; i++) {
            int by = b[at + (little ? size - 1 - i : i)] & 0xff;
            v = (v << 8) | by;
        }
        return v;
    }

    /** The tag's integer value, or null when the picture does not record it. */
    public Integer getTagIntValue(int tag) {
        return intTags.get(tag);
    }
}
