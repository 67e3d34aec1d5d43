package tl

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Space of [spacing] pixels below each item of a list. */
class ItemDecorationAdapter(private val spacing: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.bottom = spacing
    }
}
