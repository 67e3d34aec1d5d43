/*
 * Runs the help center view model's helpCenterInfoUseCase, returning its result.
 */
package com.renmenia.help.logic

class LoadHelpCenterInfoCoroutine(private val viewModel: HelpCenterViewModel) {
    suspend fun invoke() = viewModel.helpCenterInfoUseCase.invoke()
}
