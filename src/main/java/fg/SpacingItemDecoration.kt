package fg

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * The space between the items of a list: [startIndex] is the first item that gets space above it
 * (8dp; the items before it sit flush).
 */
class SpacingItemDecoration(context: Context, private val startIndex: Int) : RecyclerView.ItemDecoration() {
    private val space = (8 * context.resources.displayMetrics.density).toInt()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.getChildAdapterPosition(view) >= startIndex) outRect.top = space
    }
}
