package imagecache

import android.graphics.Bitmap

/** The ID's pictures as last shown, kept while the ID pictures page is up. */
object ImageCache {
    var frontImage: Bitmap? = null
    var backImage: Bitmap? = null
}
