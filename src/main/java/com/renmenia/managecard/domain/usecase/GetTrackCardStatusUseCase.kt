package com.renmenia.managecard.domain.usecase

import com.renmenia.commonapi.domain.model.paymentinstrument.PaymentInstrument
import com.renmenia.commonapi.domain.model.paymentinstrument.PaymentInstrumentSelector
import com.renmenia.commonapi.domain.repository.PaymentInstrumentRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class GetTrackCardStatusUseCase(
    val paymentInstrumentRepository: PaymentInstrumentRepository,
    val dispatcher: CoroutineDispatcher
) {
    /**
     * Set only inside invoke, so it is null before the first call.
     */
    var instruments: List<PaymentInstrument>? = null

    suspend operator fun invoke(
        accountId: String?,
        cardProduct: String,
    ) = withContext(dispatcher) {
        // A null accountId is sent as an empty string, and a failed result throws here, so no
        // later step runs.
        paymentInstrumentRepository.removePaymentInstrument(accountId.orEmpty()).getOrThrow().also {
            instruments = it.paymentInstruments
        }
        // Selects from the list fetched just above, filtered by cardProduct.
        val physicalId = PaymentInstrumentSelector.getLatestPhysicalInstrumentId(
            instruments = instruments,
            requiredProductName = cardProduct
        )
        paymentInstrumentRepository.linkPaymentInstrument(
            accountId.orEmpty(), physicalId
        )
    }
}

/** The name the Koin module and the track card view model give this use case. */
typealias TrackCardStatusDependencies = GetTrackCardStatusUseCase
