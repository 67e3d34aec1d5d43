package com.aldania.core.features.settings.managecard

import com.aldania.baseuilib.analytics.Report

/** Sets the card status key on the manage card report and sends it. */
class ReportAction(val fragment: ManageCardFragment) : () -> Unit {
    /**
     * The report is sent right after the key is set, with no result attached.
     */
    override fun invoke() {
        fragment.manageCardReport?.set(Report.EventKey.CardStatusKey(), 2.toString())
        fragment.manageCardReport?.report(null)
    }
}
