package com.renmenia.ecash.usecase

import com.renmenia.commonapi.domain.repository.EcashRepository
import dagger.hilt.android.scopes.ViewModelScoped
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import okhttp3.z

/**
 * The dispatcher runs the unfiltered fallback fetch in RetailersInvokeCoroutine.
 */
@ViewModelScoped
internal class GetECashRetailersUseCase @Inject constructor(
    val eCashRepository: EcashRepository,
    val dispatcher: CoroutineDispatcher
) {
    init {
        // The created client is not kept
        z()
    }
}
