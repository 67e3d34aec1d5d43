/*
 * Runs faqInfoUseCase with the name of FeatureKey.HelpCenterTopQuestions as its argument.
 */
package com.renmenia.help.logic

import com.renmenia.featurecontrol.core.FeatureKey

class LoadTopQuestionsCoroutine(private val viewModel: HelpCenterViewModel) {
    suspend fun invoke() = viewModel.faqInfoUseCase.invoke(FeatureKey.HelpCenterTopQuestions.name)
}
