/*
 * Suspends while the view model's use case runs on the use case's own dispatcher, passing the
 * three strings in order and returning its result.
 */
package com.renmenia.managecard.presentation.changepin

import com.renmenia.managecard.domain.usecase.invoke
import kotlinx.coroutines.withContext

suspend fun ChangePinViewModel.changePin(
    oldPIN: String,
    securePIN: String,
    reTypeSecurePIN: String
) = withContext(useCase.dispatcher) {
    useCase(oldPIN, securePIN, reTypeSecurePIN)
}
