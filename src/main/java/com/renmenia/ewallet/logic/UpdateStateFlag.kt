/*
 * Makes the wallet button visible on every call and stores the argument as isWalletAdded. For
 * example, invoke(false) gives visible true and added false.
 */
package com.renmenia.ewallet.logic

import kotlinx.coroutines.flow.update

internal class UpdateStateFlag(private val viewModel: EWalletViewModel) : (Boolean) -> Unit {
    override fun invoke(isWalletButtonEnabled: Boolean) {
        viewModel.mutableState.update {
            it.copy(
                isWalletButtonVisible = true,
                isWalletAdded = isWalletButtonEnabled
            )
        }
    }
}
