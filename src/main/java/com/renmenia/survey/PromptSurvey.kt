/*
 * Shows its survey, with no arguments, only when the host reports that a survey is available.
 */
package com.renmenia.survey

class PromptSurvey(private val surveyImpl: SurveyHost) : SurveyHost by surveyImpl {
    val showAction = {
        if (isSurveyAvailable()) {
            showSurvey(PromptSurvey::class, null)
        }
    }
}
