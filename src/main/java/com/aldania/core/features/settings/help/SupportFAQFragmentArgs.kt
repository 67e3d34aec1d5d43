/*
 * Carries the support FAQ page's seven arguments through a Bundle. toBundle writes each one under
 * a fixed key and fromBundle reads the same keys back, so a key changed on one side must change on
 * the other.
 */
package com.aldania.core.features.settings.help

import android.os.Bundle
import androidx.navigation.NavArgs
import com.aldania.baseuilib.analytics.Report
import com.aldania.networkcorelib.connections.faq.data.FAQResponse

/** The support FAQ page's navigation arguments (in the style of generated safe args). */
class SupportFAQFragmentArgs(
    val navigationTitle: String,
    val category: String?,
    val useTopic: Boolean,
    val isSearch: Boolean,
    val faqList: Array<FAQResponse.FAQList>?,
    val topicId: String?,
    val reportName: Report.Name?
) : NavArgs {
    /**
     * The title goes under "navigation_title", not under its property name.
     */
    fun toBundle(): Bundle = Bundle().apply {
        putString("navigation_title", navigationTitle)
        putString("category", category)
        putBoolean("useTopic", useTopic)
        putBoolean("isSearch", isSearch)
        putParcelableArray("faqList", faqList)
        putString("topicId", topicId)
        putParcelable("reportName", reportName)
    }

    companion object {
        @JvmStatic
        @Suppress("DEPRECATION")
        fun fromBundle(bundle: Bundle): SupportFAQFragmentArgs {
            // The Bundle needs this class loader to rebuild the FAQ entries and the report name it
            // holds as Parcelables.
            bundle.classLoader = SupportFAQFragmentArgs::class.java.classLoader
            // Absent values read back as an empty title, false flags and null for the rest; each
            // array element is cast to FAQList.
            return SupportFAQFragmentArgs(
                bundle.getString("navigation_title") ?: "",
                bundle.getString("category"),
                bundle.getBoolean("useTopic"),
                bundle.getBoolean("isSearch"),
                bundle.getParcelableArray("faqList")?.map { it as FAQResponse.FAQList }?.toTypedArray(),
                bundle.getString("topicId"),
                bundle.getParcelable("reportName")
            )
        }
    }
}
