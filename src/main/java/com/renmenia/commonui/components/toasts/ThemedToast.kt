/*
 * Shows a toast built from the theme_item layout, with the theme bound as its model, placed
 * bottom-centered and 60 px up. During construction its label is set to a fixed wrong-destination
 * notice.
 */
package com.renmenia.commonui.components.toasts

import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import com.renmenia.commonui.databinding.ThemeItemBinding
import com.renmenia.greendotmobilesdk.ResourceIdsMain
import com.renmenia.theme.model.ThemeModel
import org.koin.core.component.KoinComponent

class ThemedToast(
    container: ViewGroup,
    duration: Int,
    theme: ThemeModel
) : Toast(container.context), KoinComponent {

    /**
     * Passing the container with attachToRoot false gives the root layout params from that
     * container without adding the root to it.
     */
    val binding =
        DataBindingUtil.inflate<ThemeItemBinding>(
            LayoutInflater.from(container.context),
            ResourceIdsMain.theme_item,
            container,
            false
        )

    init {
        setGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 60)
        binding.model = theme
        setDuration(duration)
        view = binding.root
        showWrongDestination()
    }

    fun showWrongDestination() {
        binding.label.text = "Wrong destination, recheck condition"
    }
}
