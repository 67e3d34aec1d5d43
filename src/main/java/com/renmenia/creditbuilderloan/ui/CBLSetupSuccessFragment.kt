/*
 * Shows a success page after the credit builder loan is opened. It hides the action bar and back
 * button and styles its text from the current theme when one is set. It creates its own
 * CreditBuilderLoanNavigator and observes that instance's navigationEvent. So the navigateTo call
 * in onNavigateNext reaches the CblSetupDismiss observer registered in onPrepareViews. onFailure
 * instead navigates directly with fixed navigation options.
 */
package com.renmenia.creditbuilderloan.ui

import util.NavControllerHelper
import bf.CblSetupDismiss
import bf.NavigateNextArgs
import theme.AppTheme
import theme.ThemeManager
import com.aldania.baseuilib.basecomponent.standardthemed.PageDomain
import com.aldania.baseuilib.basecomponent.standardthemed.StandardThemedPageFragment
import com.aldania.go2bank.R
import ff.CreditBuilderLoanNavigator
import androidx.navigation.NavOptions

class CBLSetupSuccessFragment : StandardThemedPageFragment() {

    /**
     * A fresh instance built here rather than through a ViewModelProvider, so it is owned by this
     * fragment alone.
     */
    private val viewModel = CreditBuilderLoanNavigator()

    override fun onPrepareViews() {
        val themeProvider = ThemeManager.instance.currentTheme() as AppTheme?
        viewModel.navigationEvent.observe(viewLifecycleOwner, CblSetupDismiss(this))

        pageDomain = PageDomain(
            isShowActionBar = false,
            isShowBackButton = false,
            iconType = StandardThemedPageFragment.IconType.SUCCESS,
            title = getString(R.string.cbl_open_loan_success_title),
            content = getString(R.string.cbl_open_loan_success_desc),
            negativeButtonText = getString(R.string.cbl_make_payment),
            positiveButtonText = getString(R.string.done),
            titleFont = themeProvider?.themeGlobal()?.font?.mediumTitleEmphasis,
            titleTextColor = themeProvider?.themeGlobal()?.color?.black,
            contentFont = themeProvider?.themeGlobal()?.font?.regularText,
            contentTextColor = themeProvider?.themeGlobal()?.color?.grey10
        )
    }

    override fun onFailure() {
        // Pops back to the credit builder loan graph but keeps that graph's start destination,
        // since inclusive is false; the -1 values set no animation.
        val navOptions = NavOptions.Builder()
            .setLaunchSingleTop(false)
            .setRestoreState(false)
            .setPopUpTo(R.id.nav_graph_credit_builder_loan, false, false)
            .setEnterAnim(-1)
            .setExitAnim(-1)
            .setPopEnterAnim(-1)
            .setPopExitAnim(-1)
            .build()
        NavControllerHelper.findNavController(this).navigate(NavigateNextArgs(null), navOptions)
    }

    override fun onNavigateNext() {
        // The event goes through the fragment's own navigator and reaches the observer registered
        // in onPrepareViews.
        viewModel.navigateTo(6)
    }
}
