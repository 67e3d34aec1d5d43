package com.renmenia.creditbuilderloan.ui

import a7.NavControllerHelper
import bf.CblSetupDismiss
import bf.NavigateNextArgs
import theme.AppTheme
import theme.ThemeManager
import com.aldania.baseuilib.basecomponent.standardthemed.PageDomain
import com.aldania.baseuilib.basecomponent.standardthemed.StandardThemedPageFragment
import com.aldania.go2bank.R
import ff.CreditBuilderLoanNavigator
import j1.NavOptions

/**
 * Success page shown after the loan opens, with a Done button and a Make payment button.
 */
class CBLSetupSuccessFragment : StandardThemedPageFragment() {

    /**
     * Created directly rather than through ViewModelProvider, so this instance belongs to this
     * fragment alone.
     */
    private val viewModel = CreditBuilderLoanNavigator()

    override fun onPrepareViews() {
        val themeProvider = ThemeManager.instance.currentTheme() as AppTheme?
        viewModel.navigationEvent.observe(viewLifecycleOwner, CblSetupDismiss(this))

        // With no current theme, the font and color fields are passed as null.
        pageDomain = PageDomain(
            showToolbar = false,
            showCloseButton = false,
            iconType = StandardThemedPageFragment.IconType.SUCCESS,
            header = getString(R.string.cbl_open_loan_success_title),
            description = getString(R.string.cbl_open_loan_success_desc),
            buttonStartCode = 3,
            buttonEndCode = 1,
            buttonEndText = getString(R.string.cbl_make_payment),
            buttonStartText = getString(R.string.done),
            isShowButtons = true,
            buttonStyle = 4,
            headerFontStyle = themeProvider?.themeGlobal()?.font?.mediumTitleEmphasis,
            headerFontColor = themeProvider?.themeGlobal()?.color?.black,
            descFontStyle = themeProvider?.themeGlobal()?.font?.regularText,
            descFontColor = themeProvider?.themeGlobal()?.color?.grey10
        )
    }

    override fun onFailure() {
        val navOptions = NavOptions(
            false,
            false,
            R.id.nav_graph_credit_builder_loan,
            false,
            false,
            -1,
            -1,
            -1,
            -1
        )
        NavControllerHelper.findNavController(this).navigate(NavigateNextArgs(null), navOptions)
    }

    override fun onNavigateNext() {
        // The event goes to the CblSetupDismiss observer that is registered in onPrepareViews.
        viewModel.navigateTo(6)
    }
}
