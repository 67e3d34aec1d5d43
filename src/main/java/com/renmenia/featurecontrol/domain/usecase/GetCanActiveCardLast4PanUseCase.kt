/*
 * Supplies GetCanActiveCardLast4PanContinuation with its repository and holds cachedCanActivate, a
 * companion-level flag that the continuation clears and then sets on each call.
 */
package com.renmenia.featurecontrol.domain.usecase

import com.renmenia.commonapi.domain.repository.PaymentInstrumentRepository
import kotlinx.coroutines.CoroutineDispatcher

class GetCanActiveCardLast4PanUseCase(
    val paymentInstrumentRepository: PaymentInstrumentRepository,
    val dispatcher: CoroutineDispatcher
) {
    companion object {
        var cachedCanActivate: Boolean? = null
    }
}
