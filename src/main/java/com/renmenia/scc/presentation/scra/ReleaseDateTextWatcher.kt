/*
 * Keeps the benefits fragment's releaseDate in step with its start-date field: after each edit it
 * copies the field text, re-checks that date, then recomputes whether the submit control is
 * enabled.
 */
package com.renmenia.scc.presentation.scra

import android.text.Editable
import android.text.TextWatcher

class ReleaseDateTextWatcher(private val fragment: SCRABenefitsFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // no-op
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // no-op
    }

    override fun afterTextChanged(s: Editable?) {
        fragment.run {
            releaseDate = binding.startDate.text
            SCRABenefitsFragment.validateReleaseDate(this)
            SCRABenefitsFragment.updateSubmitButton(this)
        }
    }
}
