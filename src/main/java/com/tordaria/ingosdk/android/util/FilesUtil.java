package com.tordaria.ingosdk.android.util;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The captured images of the deposit in progress (check front and back, void check, ID front and back) and
 * cached card art, as files in the app's private storage.
 */
public final class FilesUtil {

    private static final Logger logger = new Logger(FilesUtil.class);

    private static final String FRONT_CHECK = "front_check.jpg";
    private static final String BACK_CHECK = "back_check.jpg";
    private static final String VOID_CHECK = "void_check.jpg";
    private static final String FRONT_ID = "front_id.jpg";
    private static final String BACK_ID = "back_id.jpg";

    private FilesUtil() {
    }

    private static File file(Context context, String name) {
        File dir = new File(context.getFilesDir(), "ingo");
        if (!dir.exists() && !dir.mkdirs()) {
            logger.error("Could not create " + dir);
        }
        return new File(dir, name);
    }

    private static File cardArt(Context context, String hashId) {
        return file(context, "card_art_" + hashId + ".png");
    }

    /** Writes the bytes; false when there are none or they could not be written. */
    private static boolean write(Context context, String name, byte[] bytes) {
        if (bytes == null) {
            return false;
        }
        try (FileOutputStream out = new FileOutputStream(file(context, name))) {
            out.write(bytes);
            return true;
        } catch (IOException e) {
            logger.error("Could not write " + name, e);
            return false;
        }
    }

    private static byte[] read(File f) {
        if (!f.exists()) {
            return null;
        }
        byte[] bytes = new byte[(int) f.length()];
        try (FileInputStream in = new FileInputStream(f)) {
            int off = 0;
            while (off < bytes.length) {
                int n = in.read(bytes, off, bytes.length - off);
                if (n < 0) {
                    break;
                }
                off += n;
            }
            return bytes;
        } catch (IOException e) {
            logger.error("Could not read " + f, e);
            return null;
        }
    }

    public static boolean writeFrontCheckBytes(Context context, byte[] bytes) {
        return write(context, FRONT_CHECK, bytes);
    }

    public static boolean writeBackCheckBytes(Context context, byte[] bytes) {
        return write(context, BACK_CHECK, bytes);
    }

    public static boolean writeVoidBytes(Context context, byte[] bytes) {
        return write(context, VOID_CHECK, bytes);
    }

    public static boolean writeFrontIdBytes(Context context, byte[] bytes) {
        return write(context, FRONT_ID, bytes);
    }

    public static boolean writeBackIdBytes(Context context, byte[] bytes) {
        return write(context, BACK_ID, bytes);
    }

    public static byte[] getFrontCheckBytes(Context context) {
        return read(file(context, FRONT_CHECK));
    }

    public static byte[] getBackCheckBytes(Context context) {
        return read(file(context, BACK_CHECK));
    }

    public static byte[] getVoidBytes(Context context) {
        return read(file(context, VOID_CHECK));
    }

    public static byte[] getFrontIdBytes(Context context) {
        return read(file(context, FRONT_ID));
    }

    public static byte[] getBackIdBytes(Context context) {
        return read(file(context, BACK_ID));
    }

    public static String getFrontCheckFileName(Context context) {
        return file(context, FRONT_CHECK).getPath();
    }

    public static String getBackCheckFileName(Context context) {
        return file(context, BACK_CHECK).getPath();
    }

    public static File getVoidFile(Context context) {
        return file(context, VOID_CHECK);
    }

    public static boolean isCardArtCached(Context context, String hashId) {
        return hashId != null && cardArt(context, hashId).exists();
    }

    public static byte[] loadCardArt(Context context, String hashId) {
        return read(cardArt(context, hashId));
    }

    public static boolean saveCardArt(Context context, String hashId, byte[] bytes) {
        return write(context, cardArt(context, hashId).getName(), bytes);
    }
}
