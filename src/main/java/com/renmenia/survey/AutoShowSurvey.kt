/*
 * Shows its survey, with no arguments, only when the host reports that a survey is available.
 */
package com.renmenia.survey

class AutoShowSurvey(private val surveyImpl: SurveyHost) : SurveyHost by surveyImpl {
    val showAction = {
        if (isSurveyAvailable()) {
            showSurvey(AutoShowSurvey::class, null)
        }
    }
}
