package com.aldania.core.features.financialhealth

import android.os.Bundle

/** The financial health web page's arguments: its [title] and the address it loads ([uRL]). */
class FinancialHealthWebViewFragmentArgs(val title: String?, val uRL: String?) {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = FinancialHealthWebViewFragmentArgs(bundle.getString("title"), bundle.getString("uRL"))
    }
}
