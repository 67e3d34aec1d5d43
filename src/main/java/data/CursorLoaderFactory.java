package data;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

/**
 * Builds the loader for the device's albums: the images on the device, newest first, with the
 * album (bucket) each belongs to.
 */
public final class CursorLoaderFactory {
    private CursorLoaderFactory() {
    }

    public static Loader<Cursor> create(Context context) {
        String[] projection = {
                MediaStore.Images.Media._ID,
                MediaStore.Images.Media.BUCKET_ID,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
                MediaStore.Images.Media.MIME_TYPE,
        };
        return new CursorLoader(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
                MediaStore.Images.Media.SIZE + " > 0", null, MediaStore.Images.Media.DATE_MODIFIED + " DESC");
    }
}
