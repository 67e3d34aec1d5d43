/*
 * Backs the gift-recipient screen with two observable streams: the customer's recent gift
 * recipients and a one-shot result of looking up a single rewards account. Both loads pass a
 * repository call, a target LiveData and a transform to launchTransformed from BaseViewModel. The
 * fragments' observers only see the read-only LiveData views.
 */
package com.renmenia.egift.presentation.product.purchase

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.renmenia.commonapi.domain.model.rewards.RewardsRecentTransactorsResponse
import com.renmenia.commonapi.domain.model.rewards.request.RewardsQueryUserRequest
import com.renmenia.commonapi.domain.repository.RewardsRepository
import com.renmenia.core.presentation.BaseViewModel
import com.renmenia.core.presentation.UiState
import com.renmenia.core.utils.SingleLiveEvent
import com.renmenia.egift.model.EGiftTransactorInfo
import java.util.concurrent.atomic.AtomicBoolean

class EGiftRewardsPurchaseAsGiftViewModel(
    internal val rewardsRepository: RewardsRepository
) : BaseViewModel() {

    private val recentTransactorsState =
        MutableLiveData<UiState<List<RewardsRecentTransactorsResponse.RecentTransactors>>>()
    val recentTransactors: LiveData<UiState<List<RewardsRecentTransactorsResponse.RecentTransactors>>> =
        recentTransactorsState

    var firstLoad = AtomicBoolean(true)

    private val transactorsEvent = SingleLiveEvent<UiState<EGiftTransactorInfo>>()
    val transactorsEventView: LiveData<UiState<EGiftTransactorInfo>> = transactorsEvent

    /**
     * Looks the account up by request.accountID alone. The transform then builds a new
     * EGiftTransactorInfo that keeps the request's accountID and recentTransactors and adds the
     * transform's input as the third argument, so observers still know which contact, if any,
     * started the lookup.
     */
    fun queryTransactors(request: EGiftTransactorInfo) {
        launchTransformed(
            block = { rewardsRepository.findRewardsUser(RewardsQueryUserRequest(request.accountID)) },
            liveData = transactorsEvent,
            transform = {
                EGiftTransactorInfo(
                    request.accountID, request.recentTransactors, it
                )
            },
        )
    }

    /** The customer's recent gift recipients, into [recentTransactors]. */
    fun getRecentTransactors() {
        launchTransformed(
            block = { GetRecentTransactorsContinuation(this@EGiftRewardsPurchaseAsGiftViewModel)() },
            liveData = recentTransactorsState,
            transform = RecentTransactorsMapper(this),
        )
    }

    /**
     * isContactName picks the analytics prefix: true sends "contact name" and false sends "email".
     * reason may be null.
     */
    fun trackHandleFailure(isContactName: Boolean, reason: String?) {
        val contactMethodType = if (isContactName) "contact name" else "email"
        analytics.trackEvent("Rewards_Handle", contactMethodType, "failed", reason)
    }
}
