/*
 * Applies one-shot effects from the add-or-edit vault screen to the fragment. It fills the name
 * field and gallery selection, navigates to the goal page, or shows modals whose confirm actions
 * pop the screen off the back stack.
 */
package com.renmenia.vault.presentation.addvault

import androidx.navigation.fragment.findNavController
import com.renmenia.commonui.components.modal.ModalStyle
import com.renmenia.commonui.components.modal.showModalResult
import com.renmenia.greendotmobilesdk.StringRes
import com.renmenia.vault.VaultIcons
import com.renmenia.vault.util.handleUnknownError
import kotlinx.coroutines.flow.FlowCollector

class EffectHandler(private val fragment: VaultAddOrEditVaultFragment) : FlowCollector<VaultAddEffect> {
    override suspend fun emit(value: VaultAddEffect) {
        when (value) {
            is VaultAddEffect.SetInitVaultInfo -> {
                fragment.binding.formField.editText.setText(value.vaultName)

                // Select the icon whose key matches, falling back to the first one
                val recyclerView = fragment.binding.gallery
                val galleryAdapter = VaultIcons.icons
                val galleryCount = galleryAdapter.size
                var i = 0
                while (i < galleryCount) {
                    if (galleryAdapter[i].iconName == value.vaultIconKey) {
                        break
                    }
                    i += 1
                }
                // The loop ends with i equal to the count only when no key matched. With 5 icons
                // and no match, i becomes 5 and is reset to 0.
                if (i == galleryCount) {
                    i = 0
                }
                // Reselecting is skipped when the position is already current. Otherwise layout
                // requests are blocked while the new position is set and laid out, then allowed
                // again.
                if (i != recyclerView.selectedPosition) {
                    recyclerView.blockLayoutRequests = true
                    recyclerView.setNextSelectedPositionInt(i)
                    recyclerView.layoutSelection()
                    recyclerView.blockLayoutRequests = false
                }
            }
            is VaultAddEffect.NavToGoalPage -> {
                fragment.findNavController().navigate(
                    ActionVaultAddToVaultGoal(false, null, value.vaultName, value.selectIconKey),
                )
            }
            is VaultAddEffect.NavigateUp -> {
                // Confirming this alternate-style notice runs ShowDialogAction, which pops the
                // back stack or finishes.
                fragment.requireActivity().showModalResult(
                    ModalStyle.ALTERNATE,
                    title = fragment.getString(StringRes.vault_notice_title),
                    message = fragment.getString(StringRes.vault_notice_message),
                    buttonText = fragment.getString(StringRes.dialog_confirm_button),
                    primaryCallback = ShowDialogAction(fragment),
                )
            }
            is VaultAddEffect.NavigateBack -> {
                // Passes ShowErrorDialogAction, which shows the error modal, to
                // handleUnknownError.
                fragment.handleUnknownError(ShowErrorDialogAction(fragment))
            }
        }
    }
}
