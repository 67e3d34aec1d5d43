/*
 * Puts 16 dp above every row except the first.
 */
package base

import android.graphics.Rect
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

/** Space between an about page's rows (none above the first). */
class AboutItemDecoration(fragment: Fragment) : RecyclerView.ItemDecoration() {
    /**
     * Converted to pixels once, at creation, so at density 2.0 it is 32 px.
     */
    private val space = (16 * fragment.resources.displayMetrics.density).toInt()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Position 0 and NO_POSITION (-1) keep a zero top offset.
        if (parent.getChildAdapterPosition(view) > 0) outRect.top = space
    }
}
