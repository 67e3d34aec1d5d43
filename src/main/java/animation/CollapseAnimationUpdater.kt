package animation

import android.animation.ValueAnimator
import com.aldania.baseuilib.extension.collapseview.CollapseView

/**
 * The update listeners of the app's animations, one case a view: [which] names the case and [host]
 * is the view animated. A collapse view takes each animated height as its own.
 */
class CollapseAnimationUpdater(private val which: Int, private val host: Any) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (which) {
            2 -> {
                val view = host as CollapseView
                val height = animation.animatedValue as Int
                view.currentHeight = height
                view.layoutParams = view.layoutParams.apply { this.height = height }
            }
        }
    }
}
