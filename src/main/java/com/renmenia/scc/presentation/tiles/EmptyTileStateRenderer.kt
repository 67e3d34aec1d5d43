/*
 * Applies the secured-card account response to the shared SecuredCardCache and then starts the
 * restriction flow. An error clears the cache and reloads the card. A success stores the response
 * and sets the initialized flag from the first account only. It then passes that account's
 * identifier to showRestrictionFlow, whose completion reloads the card again.
 */
package com.renmenia.scc.presentation.tiles

import com.renmenia.commonapi.domain.model.securedcreditcard.SecuredCardApprovalStatus
import com.renmenia.commonapi.domain.model.securedcreditcard.SecuredCardStatus
import com.renmenia.commonapi.domain.repository.SecuredCreditCardRepository
import com.renmenia.commonapi.domain.model.securedcreditcard.SCCAccountResponse
import com.renmenia.core.presentation.UiState

class EmptyTileStateRenderer(private val fragment: SCCEmptyTileFragment) : (UiState<SCCAccountResponse>) -> Unit {
    override fun invoke(state: UiState<SCCAccountResponse>) {
        fragment.handleUiState(
            state,
            onErrorState = { fragment.hideProgress()
                SecuredCreditCardRepository.SecuredCardCache.initialized = false

                SecuredCreditCardRepository.SecuredCardCache.cardsResponse = null

                fragment.reloadCard()
            },
            onSuccess = { data ->
                SecuredCreditCardRepository.SecuredCardCache.cardsResponse = data

                val accounts = data.sccAccounts ?: emptyList()

                var isLockedPending = false
                var approvalStatus = SecuredCardApprovalStatus.EMPTY

                val account = data.sccAccounts?.firstOrNull()

                if (accounts.isNotEmpty()) {
                    // status is compared with the raw status value of LOCKED, while approvalStatus
                    // falls back to EMPTY when enrollmentStatus is null.
                    isLockedPending = account?.status == SecuredCardStatus.LOCKED.status
                    approvalStatus =
                        account?.enrollmentStatus ?: SecuredCardApprovalStatus.EMPTY
                }

                if (data.sccAccounts?.isNotEmpty() == true) {
                    // Branches are tried in order: a LOCKED account still PENDING enrollment
                    // leaves initialized false, CLOSED_ARCHIVED or DECLINED enrollment sets it
                    // true, and any other status sets it false; e.g. an unlocked account with
                    // DECLINED enrollment yields true.
                    when {
                        isLockedPending && approvalStatus == SecuredCardApprovalStatus.PENDING -> {
                            SecuredCreditCardRepository.SecuredCardCache.initialized = false
                        }

                        account?.enrollmentStatus == SecuredCardApprovalStatus.CLOSED_ARCHIVED -> {
                            SecuredCreditCardRepository.SecuredCardCache.initialized = true
                        }

                        account?.enrollmentStatus == SecuredCardApprovalStatus.DECLINED -> {
                            SecuredCreditCardRepository.SecuredCardCache.initialized = true
                        }

                        else -> {
                            if (accounts.isNotEmpty()) {
                                SecuredCreditCardRepository.SecuredCardCache.initialized = false

                            }
                        }
                    }
                } else {
                    // A null or empty account list counts as initialized.
                    SecuredCreditCardRepository.SecuredCardCache.initialized = true
                }

                fragment.showRestrictionFlow(
                    aid = account?.accountIdentifier ?: "",
                    onComplete = { fragment.reloadCard() }
                )
            }
        )
    }
}
