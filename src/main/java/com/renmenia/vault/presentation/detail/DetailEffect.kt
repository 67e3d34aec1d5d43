/*
 * One-off actions the detail screen hands to its host: navigating back, home or to given
 * directions, and showing or dismissing dialogs.
 */
package com.renmenia.vault.presentation.detail

import androidx.navigation.NavDirections

sealed class DetailEffect {
    data class ShowBottomSheetDialog(val list: List<Pair<Int, Int>>) : DetailEffect()
    object NavigateBack : DetailEffect()
    object NavigateHome : DetailEffect()
    object DismissDialog : DetailEffect()
    data class ShowDeleteConfirmDialog(
        val fullScreenDialog: Boolean,
        val remain : String?
    ) : DetailEffect()
    data class ShowVaultDeleteSuccessDialog(
        val msgRes: Int,
        val resArg : List<String>
    ) : DetailEffect()
    /**
     * Carries ready-built navigation directions, so the receiver only has to navigate.
     */
    data class NavToPage(val direct: NavDirections) : DetailEffect()

}
