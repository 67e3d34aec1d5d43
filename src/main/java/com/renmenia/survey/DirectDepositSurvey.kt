/*
 * On each exit while a survey is available, increments a persisted exit counter and shows this
 * survey with the new count as param_count.
 */
package com.renmenia.survey

import androidx.core.os.bundleOf
import com.renmenia.core.data.local.SharedPrefsStore

class DirectDepositSurvey(
    private val sharedStorage: SharedPrefsStore,
    private val surveyImpl: SurveyHost
) : SurveyHost by surveyImpl {

    val onExit = {
        if (isSurveyAvailable()) {
            val key = "key_direct_deposit_landing_exit_count"
            // A missing or non-Int stored value counts as 0, so the first exit passes 1.
            val count = sharedStorage.read(Int::class, key, 0) as? Int ?: 0
            val newCount = count + 1
            sharedStorage.write(key, newCount)
            showSurvey(
                DirectDepositSurvey::class,
                bundleOf(
                    "param_count" to newCount
                )
            )
        }
    }
}
