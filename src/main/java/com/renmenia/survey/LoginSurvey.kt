/*
 * On login, when not suppressed and a survey is available, increments a persisted login counter
 * and shows this survey with that count and the forced flag.
 */
package com.renmenia.survey

import androidx.core.os.bundleOf
import com.renmenia.core.data.local.SharedPrefsStore

class LoginSurvey(
    private val sharedStorage: SharedPrefsStore,
    private val surveyImpl: SurveyHost
) : SurveyHost by surveyImpl {

    private var isSuppressed: Boolean = false

    /**
     * isForced is passed as param_no_alert, and a stored count of 4 makes param_count 5.
     */
    val onLogin = { isForced: Boolean ->
        if (!isSuppressed && isSurveyAvailable()) {
            val key = "key_login_success_count"
            val count = sharedStorage.read(Int::class, key, 0) as? Int ?: 0
            val newCount = count + 1
            sharedStorage.write(key, newCount)
            showSurvey(
                LoginSurvey::class,
                bundleOf(
                    "param_count" to newCount,
                    "param_no_alert" to isForced,
                )
            )
        }
    }

    val onReset = {
        isSuppressed = false
    }
}
