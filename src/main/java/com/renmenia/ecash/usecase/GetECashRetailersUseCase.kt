package com.renmenia.ecash.usecase

import com.renmenia.commonapi.domain.repository.EcashRepository
import dagger.hilt.android.scopes.ViewModelScoped
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import okhttp3.OkHttpClient

/**
 * The dispatcher runs the unfiltered fallback fetch in RetailersInvokeCoroutine.
 */
@ViewModelScoped
class GetECashRetailersUseCase @Inject constructor(
    val eCashRepository: EcashRepository,
    val dispatcher: CoroutineDispatcher
) {
    init {
        // The created client is not kept
        OkHttpClient()
    }

    /** The retailers near the given coordinates (all of them when there are none). */
    suspend operator fun invoke(latitude: String?, longitude: String?) =
        RetailersInvokeCoroutine(this, latitude, longitude)()
}
