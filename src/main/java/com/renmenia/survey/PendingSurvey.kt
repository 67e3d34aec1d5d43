/*
 * Wraps another SurveyHost, forwarding show and availability calls to it, and keeps a list of
 * queued actions that decides whether the pending survey is shown when dismissPending runs.
 */
package com.renmenia.survey

import android.os.Bundle
import kotlin.reflect.KClass

class PendingSurvey(private val surveyImpl: SurveyHost): SurveyHost {

    private val pending: MutableList<Action> = ArrayList()
    private val key: String = "KEY_CREATE_VAULT_WITHOUT_TRANSFER"

    val queueAction: () -> Unit = {
        pending.add(Action(key, null))
    }

    /**
     * Shows the pending survey only when a queued action with the key existed and popped is
     * exactly 1; the list is cleared every time.
     */
    fun dismissPending(popped: Int) {
        if (pending.removeIf { it.id == key }) {
            if (popped == 1) {
                showSurvey(PendingSurvey::class, null)
            }
        }
        pending.clear()
    }

    override fun <T : SurveyHost> showSurvey(clazz: KClass<T>, bundle: Bundle?) {
        surveyImpl.showSurvey(clazz, bundle)
    }

    override fun isSurveyAvailable(): Boolean {
        return surveyImpl.isSurveyAvailable()
    }
}
