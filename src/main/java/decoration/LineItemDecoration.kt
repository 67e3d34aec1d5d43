package decoration

import android.content.Context
import android.graphics.drawable.InsetDrawable
import androidx.recyclerview.widget.DividerItemDecoration

/** A thin line between a list's rows, [inset] dp in from the left. */
class LineItemDecoration(context: Context, inset: Int) : DividerItemDecoration(context, VERTICAL) {
    init {
        drawable?.let { setDrawable(InsetDrawable(it, (inset * context.resources.displayMetrics.density).toInt(), 0, 0, 0)) }
    }
}
