package pg

import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide

/** Pictures from an address into a view, with [fallback] shown while it loads and when there is none. */
object ImageLoader {
    @JvmStatic
    fun load(view: ImageView, url: String?, @DrawableRes fallback: Int) {
        if (url.isNullOrEmpty()) {
            view.setImageResource(fallback)
            return
        }
        Glide.with(view).load(url).placeholder(fallback).error(fallback).into(view)
    }
}
