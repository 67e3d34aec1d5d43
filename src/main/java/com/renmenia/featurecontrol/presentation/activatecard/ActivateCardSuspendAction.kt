/*
 * Runs one card activation as a suspend function value: it takes the activation use case from the
 * view model and calls an ActivateCardContinuation with the card number, that use case and the
 * request, on the use case's own dispatcher, returning whatever the continuation yields.
 */
package com.renmenia.featurecontrol.presentation.activatecard

import com.renmenia.featurecontrol.domain.model.ActivateCardModel
import com.renmenia.featurecontrol.domain.usecase.ActivateCardContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

class ActivateCardSuspendAction(
    private val viewModel: ActivateCardViewModel,
    private val request: ActivateCardModel,
    private val cardNumber: String
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? {
        val activateCardUseCase = viewModel.activateCardUseCase
        return withContext(activateCardUseCase.dispatcher) {
            ActivateCardContinuation(
                cardNumber,
                activateCardUseCase,
                request
            )()
        }
    }
}
