/*
 * Secondary callback of the add-vault success modal: runs the survey tracker's pending queued
 * action if there is one, then navigates to the goal exit destination.
 */
package com.renmenia.vault.presentation.goal

import androidx.navigation.fragment.findNavController
import com.renmenia.greendotmobilesdk.ViewIds
import com.renmenia.survey.SurveyTracker
import org.koin.core.component.get

class ContinueSurveyAction(private val fragment: VaultAddOrEditGoalFragment) : () -> Unit {
    override fun invoke() {
        fragment.get<SurveyTracker>().pending.value?.queueAction?.invoke()
        fragment.findNavController().navigate(ViewIds.goalExitDestination)
    }
}
