/*
 * Zero-argument callback that calls onRefreshData; in the dashboard fragment this finishes the
 * activity and posts the help section.
 */
package com.renmenia.taxcenter.dashboard

class HelpCenterAction(
    private val fragment: TaxCenterBasicFragment,
) : () -> Unit {
    override fun invoke() {
        fragment.onRefreshData()
    }
}
