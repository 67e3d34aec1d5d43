/*
 * Carries one analytics event's name and string parameters to the partner's reporter.
 */
package com.renmenia.greendotmobilesdk.publicAccess.analytics

import androidx.annotation.Keep
import java.util.HashMap

@Keep
data class GDReportEvent(
    var name: String,
    var params: HashMap<String, String>
)
