package com.aldania.core.features.settings.personalinfo

import android.os.Bundle
import androidx.fragment.app.Fragment

/** Hands a page's result back to the page below it (a fragment result of the host's child manager). */
object NavigationResultHelper {
    /** The request key the address check page's result goes under. */
    const val REQUEST_KEY_QA_LIST = "request_key_for_personal_qalist"

    fun setNavigationResult(host: Fragment?, result: Pair<String, Int>) {
        host?.childFragmentManager?.setFragmentResult(REQUEST_KEY_QA_LIST, Bundle().apply { putInt(result.first, result.second) })
    }
}
