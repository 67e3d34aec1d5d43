/*
 * Reads an account identifier from shared preferences and asks the feature-control repository
 * whether two features are visible for it. The answer is exposed as a StateFlow for the landing
 * screen. That state starts as LandingState.Initial and moves to one Success value once both
 * checks finish.
 */
package com.renmenia.ecash.presentation.landing

import androidx.lifecycle.viewModelScope
import com.renmenia.core.data.local.SharedPrefsStore
import com.renmenia.core.presentation.BaseViewModel
import com.renmenia.featurecontrol.core.FeatureKey
import com.renmenia.featurecontrol.domain.FeatureControlRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn

class ECashLandingViewModel(
    private val sharedStorage: SharedPrefsStore,
    private val featureControl: FeatureControlRepository
) : BaseViewModel() {

    /**
     * Lazy, so storage is read on the first flow run rather than at construction; a missing key
     * and a null read both become an empty string.
     */
    private val accountIdentifier by lazy {
        sharedStorage.read("account_identifier", "") ?: ""
    }

    /**
     * Cold flow: each collection runs both visibility checks one after the other, then emits one
     * Success.
     */
    fun getFollowableLandingState(): Flow<LandingState.Success> = flow {
        val appDepositVisible = featureControl
            .isFeatureVisible(
                accountIdentifier,
                FeatureKey.FundAccountVia_eCash
            )
        val cardDepositVisible = featureControl
            .isFeatureVisible(
                accountIdentifier,
                FeatureKey.ATM_Retail_Locator
            )

        emit(
            LandingState.Success(
                cardDepositVisible,
                appDepositVisible,
            )
        )
    }

    /**
     * WhileSubscribed(5000) keeps the upstream alive across gaps shorter than five seconds; a
     * later resubscription reruns both checks.
     */
    val landingState: StateFlow<LandingState> = getFollowableLandingState()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), LandingState.Initial.INSTANCE)
}
