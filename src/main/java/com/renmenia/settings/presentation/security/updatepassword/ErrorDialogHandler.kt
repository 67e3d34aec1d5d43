/*
 * Adapts a UiState.Error callback to the fragment's generic error dialog, ignoring the error's
 * contents.
 */
package com.renmenia.settings.presentation.security.updatepassword

import com.renmenia.core.presentation.UiState

internal class ErrorDialogHandler(
	private val fragment: PasswordUpdateFragment
) : (UiState.Error) -> Unit {
	override fun invoke(error: UiState.Error) {
		fragment.showGenericErrorDialog()
	}
}
