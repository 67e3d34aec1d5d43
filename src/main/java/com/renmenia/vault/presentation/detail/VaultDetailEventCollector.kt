/*
 * Turns detail effects collected from a flow into actions on the vault detail fragment:
 * navigation, a bottom sheet list, modals and error handling. The class is generic, but every
 * value is cast to DetailEffect, so it should only collect flows of that type. Strings come from
 * the fragment and modals go through its activity, so getString and requireActivity throw if an
 * effect arrives while the fragment is detached. Button callbacks are separate action objects
 * wrapping the same fragment.
 */
package com.renmenia.vault.presentation.detail

import androidx.navigation.fragment.findNavController
import com.renmenia.commonui.components.modal.GDBottomSheetListDialog
import com.renmenia.commonui.components.modal.ModalIcon
import com.renmenia.commonui.components.modal.ModalStyle
import com.renmenia.commonui.components.modal.showBottomSheetList
import com.renmenia.commonui.components.modal.showModalFromActivity
import com.renmenia.commonui.components.modal.showModalResult
import com.renmenia.greendotmobilesdk.ResourceIds
import com.renmenia.greendotmobilesdk.StringRes
import com.renmenia.vault.util.handleUnknownError
import com.renmenia.vault.util.showErrorDialog
import kotlinx.coroutines.flow.FlowCollector

class VaultDetailEventCollector<T>(
    private val fragment: VaultDetailFragment
): FlowCollector<T> {

    override suspend fun emit(value: T) {
        // A value that is not a DetailEffect throws ClassCastException here.
        when(val effect = value as DetailEffect) {
            is DetailEffect.NavigateBack -> {
                fragment.showErrorDialog()
            }
            is DetailEffect.NavigateHome -> {
                fragment.handleUnknownError(handleOtherError = NoOpAction)
            }
            is DetailEffect.NavToPage -> {
                // Navigates with the direction carried by the effect, through the fragment's nav
                // controller.
                fragment.findNavController().navigate(effect.direct)
            }
            is DetailEffect.ShowBottomSheetDialog -> {
                val title = fragment.getString(StringRes.gd_sdk_commonui_more)
                // The first value of each pair is passed through as the icon. The second is
                // resolved as a string resource for the label, and all items get the same id
                // value.
                val items = effect.list.map {
                    GDBottomSheetListDialog.BottomSheetItem(
                        id = "",
                        icon = it.first,
                        name = fragment.getString(it.second)
                    )
                }
                fragment.showBottomSheetList(
                    title,
                    items,
                    SheetSelectionHandler(fragment)
                )
            }
            is DetailEffect.ShowDeleteConfirmDialog -> {
                // fullScreenDialog picks one of two modals. One is a full result modal whose title
                // is formatted with effect.remain and whose primary button runs RetryAction. The
                // other is a close-icon alert whose negative button runs RefreshAction.
                if(effect.fullScreenDialog) {
                    fragment.requireActivity().showModalResult(
                        style = ModalStyle(ResourceIds.ic_confirm_dialog),
                        title = fragment.getString(StringRes.vault_detail_confirm_title, effect.remain),
                        message = fragment.getString(StringRes.vault_detail_confirm_message),
                        buttonText = fragment.getString(StringRes.vault_detail_confirm_button),
                        cancelButtonText = fragment.getString(StringRes.dialog_dismiss_button),
                        primaryCallback = RetryAction(fragment)
                    )
                }else{
                    fragment.requireActivity().showModalFromActivity(
                        icon = ModalIcon.CLOSE,
                        title = fragment.getString(StringRes.vault_detail_alert_title),
                        negativeButtonText = fragment.getString(StringRes.vault_detail_alert_button),
                        negativeButtonCallback = RefreshAction(fragment),
                        positiveButtonText = fragment.getString(StringRes.dialog_dismiss_button)
                    )
                }
            }
            is DetailEffect.DismissDialog -> {
                // Uses the same unknown-error handler as NavigateHome, but passes
                // ShowConfirmDialog instead of NoOpAction for the other-error case.
                fragment.handleUnknownError(handleOtherError = ShowConfirmDialog(fragment))
            }
            is DetailEffect.ShowVaultDeleteSuccessDialog -> {
                // resArg is spread as format arguments, so it must supply the resource's
                // placeholders in order.
                fragment.requireActivity().showModalResult(
                    style = ModalStyle.ALTERNATE,
                    title = fragment.getString(StringRes.vault_detail_result_title),
                    message = fragment.getString(effect.msgRes, *effect.resArg.toTypedArray()),
                    buttonText = fragment.getString(StringRes.result_dialog_button),
                    primaryCallback = HideKeyboardAction(fragment)
                )
            }
        }
    }
}
