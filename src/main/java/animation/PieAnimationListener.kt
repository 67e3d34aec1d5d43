package animation

import android.animation.ValueAnimator
import com.aldania.cashback.view.PieChartView

/**
 * Draws the pie chart's sweep as its animator runs: the sweep's angle, and the last of the [count] slices it
 * has reached ([which]: the chart kind, 2 the cash back pie).
 */
class PieAnimationListener(private val view: PieChartView, private val count: Int, private val which: Int) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val sweep = animation.animatedValue as Float
        var index = 0
        while (index + 1 < maxOf(count, 1) && view.mStartAngleArray[index + 1] < sweep) index++
        view.sweepAngle = sweep
        view.animationIndex = index
        view.invalidate()
    }
}
