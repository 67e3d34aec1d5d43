package collapse

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.ViewGroup
import com.aldania.baseuilib.extension.collapseview.CollapseView

/**
 * Ends a collapse view's toggle: the animator is let go and the view wraps its content again, so it
 * measures itself as open or closed from then on.
 */
class CollapseAnimatorListener(private val view: CollapseView) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        if (view.animator === animation) {
            view.animator = null
            view.layoutParams = view.layoutParams.apply { height = ViewGroup.LayoutParams.WRAP_CONTENT }
        }
    }
}
