package keyboard

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import kotlin.jvm.internal.Ref

/**
 * Keeps a web page's layout above the soft keyboard: on each layout pass the part of [layout]
 * the keyboard covers becomes its bottom padding. The page's message, link token and address
 * stay with it for the page's life.
 */
class KeyboardLayoutListener(
    private val layout: View,
    val message: Ref.ObjectRef<String>,
    val token: Ref.ObjectRef<String>,
    val url: Ref.ObjectRef<String>
) : ViewTreeObserver.OnGlobalLayoutListener {
    private val visible = Rect()

    override fun onGlobalLayout() {
        layout.getWindowVisibleDisplayFrame(visible)
        val covered = (layout.rootView.height - visible.bottom).coerceAtLeast(0)
        if (layout.paddingBottom != covered) layout.setPadding(layout.paddingLeft, layout.paddingTop, layout.paddingRight, covered)
    }
}
