package com.aldania.core.features.rewards

import android.view.View
import android.widget.LinearLayout
import androidx.transition.TransitionManager

/**
 * The product page's description once laid out: a cut one gets the read-more arrow under it (its
 * tap shows the whole description); a whole one shows without it.
 */
class ReadMoreTask(private val fragment: RewardsProductInfoFragment) : Runnable {
    override fun run() {
        if (fragment.view == null) return
        val layout = fragment.fragmentRewardsProductInfoBinding.descriptionLayout
        TransitionManager.beginDelayedTransition(layout)
        val arrow = fragment.readMoreImage ?: return
        if (fragment.descriptionExpanded) {
            layout.removeView(arrow)
            return
        }
        if (arrow.parent == null) {
            arrow.setImageResource(android.R.drawable.arrow_down_float)
            arrow.contentDescription = fragment.getString(com.aldania.go2bank.R.string.rewards_read_more)
            arrow.setOnClickListener {
                fragment.descriptionExpanded = true
                fragment.truncateDescription()
            }
            layout.addView(arrow, LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT))
        }
        arrow.visibility = View.VISIBLE
    }
}
