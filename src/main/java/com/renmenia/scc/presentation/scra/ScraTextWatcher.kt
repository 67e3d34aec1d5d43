package com.renmenia.scc.presentation.scra

import android.text.Editable
import android.text.TextWatcher

class ScraTextWatcher(private val fragment: SCRABenefitsFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    /**
     * Runs after every edit. searchText is set from the end-date field first, then
     * onEndDateChanged and setSearchState run in that order.
     */
    override fun afterTextChanged(s: Editable?) {
        fragment.searchText = fragment.binding.endDate.text
        fragment.onEndDateChanged()
        fragment.setSearchState()
    }
}
