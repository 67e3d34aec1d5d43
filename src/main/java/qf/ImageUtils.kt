package qf

import android.widget.ImageView

/** Images by their resource name (as the theme names them). */
object ImageUtils {
    /** Shows the drawable called [name]; a missing or unknown name leaves the view as it is. */
    fun loadByName(view: ImageView, name: String?) {
        if (name.isNullOrEmpty()) return
        val context = view.context
        val id = context.resources.getIdentifier(name, "drawable", context.packageName)
        if (id != 0) view.setImageResource(id)
    }
}
