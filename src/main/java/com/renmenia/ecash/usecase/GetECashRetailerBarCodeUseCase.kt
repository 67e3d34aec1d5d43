package com.renmenia.ecash.usecase

import com.renmenia.commonapi.domain.repository.AccountRepository
import com.renmenia.commonapi.domain.repository.EcashRepository
import com.renmenia.inappreview.AppReviewManager
import dagger.hilt.android.scopes.ViewModelScoped
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Holds the repositories RetailerBarCodeInvokeCoroutine calls; Hilt provides one instance per
 * ViewModel.
 */
@ViewModelScoped
class GetECashRetailerBarCodeUseCase @Inject constructor(
    val accountRepository: AccountRepository,
    val eCashRepository: EcashRepository,
    val inAppReviewManager: AppReviewManager,
    val dispatcher: CoroutineDispatcher,
) {
    /** A barcode for cash at this retailer, for the customer, sent with where the phone is. */
    suspend operator fun invoke(latitude: String?, partnerId: String, longitude: String?) =
        RetailerBarCodeInvokeCoroutine(this, latitude, partnerId, longitude)()
}
