package com.renmenia.survey

import android.os.Bundle
import kotlin.reflect.KClass

/**
 * Contract for screens that can show surveys.
 */
interface SurveyHost {

    /**
     * Show the specified survey on this screen.
     *
     * @param surveyClass The KClass of the survey to show
     * @param triggerData Optional trigger data
     */
    fun <T : SurveyHost> showSurvey(clazz: KClass<T>, bundle: Bundle? = null)

    /**
     * Whether a survey is currently available for display.
     */
    fun isSurveyAvailable(): Boolean
}
