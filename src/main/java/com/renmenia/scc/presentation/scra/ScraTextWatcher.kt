package com.renmenia.scc.presentation.scra

import android.text.Editable
import android.text.TextWatcher

class ScraTextWatcher(private val fragment: SCRABenefitsFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    /**
     * Runs after every edit. today (the start date) is set from the end-date field first, then
     * the release date is checked against it and the submit button updated, in that order.
     */
    override fun afterTextChanged(s: Editable?) {
        fragment.today = fragment.binding.endDate.text
        SCRABenefitsFragment.validateReleaseDate(fragment)
        SCRABenefitsFragment.updateSubmitButton(fragment)
    }
}
