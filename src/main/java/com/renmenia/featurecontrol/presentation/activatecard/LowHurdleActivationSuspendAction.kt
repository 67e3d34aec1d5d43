/*
 * Runs the low-hurdle activation as a suspend function value. It builds an
 * ActivateDDALowHurdleRequest from the six stored strings and calls a
 * LowHurdleActivationContinuation with the view model's use case and that request, on the use
 * case's dispatcher, returning its result.
 */
package com.renmenia.featurecontrol.presentation.activatecard

import com.renmenia.commonapi.domain.model.enrollment.ActivateDDALowHurdleRequest
import com.renmenia.featurecontrol.domain.usecase.LowHurdleActivationContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

class LowHurdleActivationSuspendAction(
    private val viewModel: ActivateCardViewModel,
    private val firstName: String,
    private val lastName: String,
    private val dateOfBirth: String,
    private val address: String,
    private val city: String,
    private val zipCode: String
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? {
        val lowHurdleActivationUseCase = viewModel.lowHurdleActivationUseCase
        // The arguments are positional, so their order must match the order of the request
        // constructor's parameters.
        val request = ActivateDDALowHurdleRequest(
            firstName,
            lastName,
            dateOfBirth,
            address,
            city,
            zipCode
        )
        return withContext(lowHurdleActivationUseCase.dispatcher) {
            LowHurdleActivationContinuation(
                lowHurdleActivationUseCase,
                request
            )()
        }
    }
}
