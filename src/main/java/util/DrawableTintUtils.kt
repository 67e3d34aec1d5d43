package util

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat

/**
 * Drawables and fonts looked up by name for the chat theme, and drawable tinting.
 */
object DrawableTintUtils {
    @JvmStatic
    fun getDrawableIdByName(context: Context?, name: String?): Int {
        if (context == null || name.isNullOrEmpty()) return 0
        return context.resources.getIdentifier(name, "drawable", context.packageName)
    }

    @JvmStatic
    fun getDrawableByName(context: Context?, name: String?): Drawable? {
        val id = getDrawableIdByName(context, name)
        return if (id == 0) null else ContextCompat.getDrawable(context!!, id)
    }

    /** A font from the app's assets (e.g. "fonts/x.ttf"); the default typeface when absent. */
    @JvmStatic
    fun loadTypeface(context: Context?, assetPath: String?): Typeface {
        if (context == null || assetPath.isNullOrEmpty()) return Typeface.DEFAULT
        return try {
            Typeface.createFromAsset(context.assets, assetPath)
        } catch (e: RuntimeException) {
            Typeface.DEFAULT
        }
    }

    /** A font by file name in the assets, or by family name. */
    @JvmStatic
    fun getTypefaceByName(context: Context?, name: String?): Typeface {
        if (name.isNullOrEmpty()) return Typeface.DEFAULT
        if (name.contains('.')) return loadTypeface(context, name)
        return Typeface.create(name, Typeface.NORMAL)
    }

    @JvmStatic
    fun tint(drawable: Drawable?, color: Int): Drawable? {
        if (drawable == null) return null
        val wrapped = DrawableCompat.wrap(drawable.mutate())
        DrawableCompat.setTint(wrapped, color)
        return wrapped
    }
}
