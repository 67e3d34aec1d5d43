/*
 * Shows the fragment's title with the given text only when the text is non-empty and infoVisible
 * holds; otherwise hides it, keeping its old text.
 */
package com.renmenia.atmlocations.presentation.map

import android.view.View
import androidx.core.view.isVisible

class SubtitleUpdater(private val fragment: AtmLocationsMapFragment) : (String?) -> Unit {
    override fun invoke(text: String?) {
        fragment.binding.titleView.visibility = if (text.isNullOrEmpty() || !fragment.infoVisible.get()) {
            View.GONE
        } else View.VISIBLE
        if (fragment.binding.titleView.isVisible) {
            fragment.binding.titleView.text = text
        }
    }
}
