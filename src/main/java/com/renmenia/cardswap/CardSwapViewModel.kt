/*
 * Shared state for the card swap flow: the handlers post into mutableResult, and screens observe
 * the same object through result.
 */
package com.renmenia.cardswap

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.renmenia.commonapi.domain.repository.CardSwapRepository
import com.renmenia.commonapi.domain.usecase.SdkConfigurationUseCase
import com.renmenia.core.presentation.BaseViewModel

class CardSwapViewModel(
     val repo: CardSwapRepository,
     val configUsecase: SdkConfigurationUseCase
) : BaseViewModel() {

    val mutableResult: MutableLiveData<String> = MutableLiveData()
    /**
     * The same LiveData instance, exposed read-only to observers.
     */
    val result: LiveData<String> = mutableResult
    val entranceUrlKey: String = "entranceUrl"

}
