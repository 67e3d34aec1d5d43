/*
 * Shows the page after adding a vault fails, in one of two forms picked by a boolean argument. For
 * a balance failure it shows a caution page with the message passed in and an add-money button;
 * otherwise it shows a generic error page with an OK button. populateDomain builds the PageDomain
 * that the base class renders, and onPrimaryAction uses the same flag to choose where to go next.
 * The root view takes focus so that key events reach the listener set in onViewCreated.
 */
package com.aldania.vault.ui

import android.os.Bundle
import android.view.View
import com.aldania.baseuilib.basecomponent.standardthemed.PageDomain
import com.aldania.baseuilib.basecomponent.standardthemed.StandardThemedPageFragment
import com.aldania.go2bank.R
import input.KeyListenerAdapter
import service.VaultService
import util.NavControllerHelper
import theme.ThemeManager
import vaultui.BaseStatusPageFragment

/**
 * Fragment for vault add failed page
 */
class VaultAddFailedFragment : BaseStatusPageFragment() {
    private var vaultService: VaultService = VaultService()
    /**
     * Nullable because it comes from possibly missing arguments. Every check compares it with
     * true, so null behaves like false.
     */
    private var isBalanceFailure: Boolean? = false

    override fun populateDomain() {
        val arguments = arguments
        isBalanceFailure = arguments?.getBoolean("intent_key_for_add_vault_failed_balance_reason", false)
        if (isBalanceFailure == true) {
            // Null if the key is missing, in which case the caution page has no body text.
            val errorContent = arguments?.getString("intent_key_add_failed_message")
            pageDomain = PageDomain(
                    iconType = StandardThemedPageFragment.IconType.CAUTION,
                    title = resources.getString(R.string.vault_add_failed_balance_main),
                    content = errorContent,
                    positiveButtonText = resources.getString(R.string.vault_add_money_button_text),
                    titleFont = ThemeManager.themeLiveData.value?.global?.font?.mediumTitleEmphasis,
                    contentFont = ThemeManager.themeLiveData.value?.global?.font?.regularText,
                    buttonOrientation = 3
            )
        } else {
            // Generic failure: the text comes entirely from resources, and no message from the
            // arguments is used.
            pageDomain = PageDomain(
                    iconType = StandardThemedPageFragment.IconType.ERROR,
                    title = resources.getString(R.string.vault_add_failed_content_main),
                    content = resources.getString(R.string.vault_add_failed_content_detail),
                    positiveButtonText = resources.getString(R.string.OK),
                    titleFont = ThemeManager.themeLiveData.value?.global?.font?.mediumTitleEmphasis,
                    contentFont = ThemeManager.themeLiveData.value?.global?.font?.regularText,
                    buttonOrientation = 3
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        /**
         * Listen for key events on the root view
         */
        val backEvent = KeyListenerAdapter(8, this)
        // The root view must be focusable in touch mode and hold focus, or its key listener
        // receives no events.
        requireView().let { view ->
            view.apply {
                isFocusableInTouchMode = true
                requestFocus()
                setOnKeyListener(backEvent)
            }
        }

    }

    override fun onPrimaryAction() {
        if (isBalanceFailure == true) {
            // A balance failure only steps back, so the vault state is kept.
            vaultService.navigateBack(NavControllerHelper.findNavController(this))
        } else {
            navigateToLanding()
        }
    }

    fun navigateToLanding() {
        // The vault state is cleared before navigating, so the landing screen does not start from
        // stale state.
        vaultService.clearVaultState()
        val bundle = Bundle()
        // This argument names the landing screen as the destination within nav_graph_vault.
        bundle.putString("vault_screen", "VAULT_LANDING")
        NavControllerHelper.findNavController(this).navigate(R.id.nav_graph_vault, bundle, null)
    }
}
