/*
 * Bundles the address update and verification use cases with a coroutine dispatcher in a single
 * constructor.
 */
package com.renmenia.featurecontrol.domain.usecase

import kotlinx.coroutines.CoroutineDispatcher

class AddressUseCaseCoordinator(
    private val updateUseCase: UpdateAddressUseCase,
    private val verifyAddressUseCase: VerifyAddressUseCase,
    private val dispatcher: CoroutineDispatcher
) {}
