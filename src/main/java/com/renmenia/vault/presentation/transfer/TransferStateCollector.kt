/*
 * Renders each VaultTransferUiState emitted on a flow onto the fragment's view binding. Every
 * emission rewrites the labels, button and colour, so each state must be complete, and a resource
 * id of 0 means there is nothing to show.
 */
package com.renmenia.vault.presentation.transfer

import android.view.View
import com.renmenia.theme.ThemeBindingAdapters
import kotlinx.coroutines.flow.FlowCollector

class TransferStateCollector(private val fragment: VaultTransferFragment) :
    FlowCollector<VaultTransferUiState> {

    override suspend fun emit(value: VaultTransferUiState) = fragment.run {
        // render error message
        if (value.errorMsgRes != 0) {
            binding.subtitleText.visibility = View.VISIBLE
            binding.subtitleText.text = getString(value.errorMsgRes)
        } else {
            binding.subtitleText.visibility = View.GONE
        }
        // render title
        if (value.contentRes != 0) {
            // When contentRes is 0, the previous title text is left as it was, and
            // balanceInContent fills the format placeholder.
            binding.titleText.text =
                getString(value.contentRes, value.balanceInContent)
        }
        // render other components
        binding.amountLabel.text = value.fromAccountName
        binding.footerText.text = value.toAccountName
        binding.actionButton.isEnabled = value.transferButtonEnable
        ThemeBindingAdapters.bindTextColor(binding.amountInput, value.amountColor)
        // render loading view
        if (value.isShowLoading) showLoading() else hideLoading()
    }
}
