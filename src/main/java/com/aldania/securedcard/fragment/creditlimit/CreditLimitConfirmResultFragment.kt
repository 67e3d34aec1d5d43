/*
 * A warning page in the credit-limit flow that offers to add money, with Back intercepted by a
 * confirmation dialog. onPrepareViews fills pageDomain with text, fonts and a back bundle for the
 * base class to render. onNavigateNext returns to the home destination.
 */
package com.aldania.securedcard.fragment.creditlimit

import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.aldania.baseuilib.basecomponent.standardthemed.PageDomain
import com.aldania.baseuilib.basecomponent.standardthemed.StandardThemedPageFragment
import com.aldania.go2bank.R
import limitsupport.ExitConfirmAction
import service.SecuredCardService
import theme.ThemeManager

class CreditLimitConfirmResultFragment : StandardThemedPageFragment() {

    var securedCardService: SecuredCardService = SecuredCardService(this)

    override fun onPrepareViews() {
        val themeProvider = ThemeManager.theme.value
        val title = getString(R.string.credit_set_limit_dialog_add_money_title)
        val content = getString(R.string.credit_set_limit_dialog_add_money_content)
        val primaryLabel = getString(R.string.credit_set_limit_add_money)
        val secondaryLabel = getString(R.string.cancel)
        // Both fonts are null when no theme is set, and pageDomain receives those nulls unchanged.
        val headerFont = themeProvider?.themeGlobal()?.font?.mediumTitleEmphasis
        val contentFont = themeProvider?.themeGlobal()?.font?.regularText
        securedCardService.moveMoneyActionId()
        // The back bundle pairs a navigation-result key with a bundle whose tab2go2 entry holds
        // the move-money action id.
        val result = Pair("navigation_result_from_standard_themed_page", bundleOf("tab2go2" to R.id.action_move_money))
        pageDomain = PageDomain(
            isShowActionBar = false,
            iconType = StandardThemedPageFragment.IconType.WARNING,
            title = title,
            content = content,
            gravity = 3,
            positiveButtonText = primaryLabel,
            negativeButtonText = secondaryLabel,
            isShowBackButton = false,
            buttonOrientation = 4,
            titleFont = headerFont,
            contentFont = contentFont,
            backDestinationStyle = 2,
            backBundle = Pair(result.first, result.second),
            shouldHandleAllCasesOfBackBundle = false
        )
    }

    /**
     * Returning true tells the base page that this method handles the back press, so the
     * confirmation dialog and its ExitConfirmAction decide what happens next.
     */
    override fun isCustomBackHandled(): Boolean {
        val promptTitle = getString(R.string.credit_set_limit_dialog_dialog_confirm)
        val promptPrimary = getString(R.string.OK)
        showDialog(promptTitle, "", promptPrimary, null, ExitConfirmAction(this))
        return true
    }

    override fun onNavigateNext() {
        val navController = findNavController()
        // Passing inclusive = false keeps the home destination on the stack and removes everything
        // above it.
        navController.popBackStack(securedCardService.homeDestinationId(), false)
    }
}
