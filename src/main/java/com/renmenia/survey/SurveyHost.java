package com.renmenia.survey;

import android.os.Bundle;

import kotlin.reflect.KClass;

import org.jetbrains.annotations.NotNull;

/**
 * Contract for screens that can show surveys.
 */
public interface SurveyHost {

    /**
     * Show the specified survey on this screen.
     *
     * @param surveyClass The KClass of the survey to show
     * @param triggerData Optional trigger data
     */
    <T extends SurveyHost> void showSurvey(@NotNull KClass<T> surveyClass, Bundle triggerData);

    /**
     * Whether a survey is currently available for display.
     */
    boolean isSurveyAvailable();

    final class SurveyHostDefaults {

        public SurveyHostDefaults() {
            super();
        }

        /**
         * Shows the survey without trigger data.
         */
        public static void showSurvey(SurveyHost host, KClass surveyClass, Bundle triggerData, int mask, Object marker) {
            // Whatever triggerData, mask or marker are passed, the host always receives null
            // trigger data; only host and surveyClass are used.
            host.showSurvey(surveyClass, null);
        }
    }
}
