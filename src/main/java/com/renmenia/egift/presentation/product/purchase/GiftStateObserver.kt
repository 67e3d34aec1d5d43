/*
 * Shows the recent gift recipients once they load and fills two adapters on the fragment. A load
 * error goes to the fragment's showError. On success, listAdapter gets one list as both its
 * transactors and allTransactors, and the error text and item list are hidden together when that
 * list is empty.
 */
package com.renmenia.egift.presentation.product.purchase

import androidx.core.view.isGone
import com.renmenia.commonapi.domain.model.rewards.RewardsRecentTransactorsResponse
import com.renmenia.core.presentation.UiState

internal class GiftStateObserver(private val fragment: EGiftRewardsPurchaseAsGiftFragment) :
    (UiState<List<RewardsRecentTransactorsResponse.RecentTransactors>>) -> Unit {
    override fun invoke(state: UiState<List<RewardsRecentTransactorsResponse.RecentTransactors>>) {
        with(fragment) {
            handleUiState(
                uiState = state,
                onErrorState = fragment::showError,
                onSuccess = { recentContacts ->
                    transactorAdapter.let { transactorsAdapter ->
                        transactorsAdapter.contacts = recentContacts
                        transactorsAdapter.notifyDataSetChanged()
                    }

                    val filteredList = ArrayList<RewardsRecentTransactorsResponse.RecentTransactors>()
                    recentContacts.forEach { transactors ->
                        transactors.buildFullName()?.apply { transactors.fullNameTitle = this }
                        // Every contact is kept, so the list matches recentContacts in order.
                        // These are the same objects handed to transactorAdapter above, so the
                        // titles set here show there too. fullNameTitle is only overwritten when
                        // buildFullName returns non-null.
                        transactors.referenceidTitle = transactors.referenceid.formatReferenceId()
                        filteredList.add(transactors)
                    }

                    binding.errorText.isGone = filteredList.isEmpty()
                    binding.itemList.isGone = filteredList.isEmpty()
                    listAdapter.transactors = filteredList
                    listAdapter.allTransactors = filteredList

                    hideProgress()
                }
            )
        }
    }
}
