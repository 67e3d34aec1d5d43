/*
 * Applies a tint list to an image view through ImageViewCompat; a null view is skipped.
 */
package widget

import android.content.res.ColorStateList
import android.widget.ImageView
import androidx.core.widget.ImageViewCompat

/**
 * Tints an image view's drawable.
 */
object ImageTintUtils {
    /**
     * Static for Java callers.
     */
    @JvmStatic
    fun setImageTintList(view: ImageView?, tint: ColorStateList?) {
        view ?: return
        ImageViewCompat.setImageTintList(view, tint)
    }
}
