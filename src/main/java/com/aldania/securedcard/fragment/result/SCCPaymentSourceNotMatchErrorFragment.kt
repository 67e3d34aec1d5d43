/*
 * Shows a warning page when the payment source does not match and then turns the outcome of
 * cancelling auto-pay into a result page. The page content is a PageDomain built in
 * onPrepareViews. onViewCreated loads the theme provider and subscribes to the activity-scoped
 * SecuredCardViewModel. Each cancelAutoPayResult it receives picks a success or an error
 * PageDomain, which is handed to standard_themed_page_fragment through navigation arguments.
 * onFailure opens a confirmation dialog whose CancelAutoPayDialogListener receives this fragment.
 */
package com.aldania.securedcard.fragment.result

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import com.aldania.baseuilib.basecomponent.BaseDialogHandle
import com.aldania.baseuilib.basecomponent.standardthemed.PageDomain
import com.aldania.baseuilib.basecomponent.standardthemed.StandardThemedPageFragment
import com.aldania.go2bank.R
import com.aldania.networkcorelib.gateway.APICallStatus
import sccresult.CancelAutoPayDialogListener
import service.SecuredCardService
import theme.ThemeManager
import theme.ThemeProvider
import viewmodel.SecuredCardViewModel

class SCCPaymentSourceNotMatchErrorFragment :
    StandardThemedPageFragment() {
    /**
     * Resolved on first read, so it needs an attached context; it is passed as the format argument
     * of the warning text.
     */
    private val brandName by lazy { getString(R.string.brand_name) }

    private lateinit var viewModel: SecuredCardViewModel
    /**
     * Stays null until onViewCreated runs, and the ?. chains then leave every font null.
     */
    private var themeProvider: ThemeProvider? = null

    /**
     * Built when the fragment is constructed and bound to it; it prepares full-screen mode before
     * the result page opens.
     */
    var securedCardService: SecuredCardService = SecuredCardService(this)
    private var cancelDialog: BaseDialogHandle? = null

    override fun onPrepareViews() {
        pageDomain =
            // Error page
            PageDomain(
                isShowActionBar = false,
                iconType = StandardThemedPageFragment.IconType.WARNING,
                title = getString(R.string.scc_auto_pay_payment_title),
                content = getString(R.string.scc_auto_pay_payment_content, brandName),
                positiveButtonText = getString(R.string.OK),
                negativeButtonText = getString(R.string.cancel_auto_dialog_pos),
                negativeButtonOutlined = true,
                titleFont = themeProvider?.getThemeGlobal()?.font?.smallTitle,
                contentFont = themeProvider?.getThemeGlobal()?.font?.regularText
            )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The nullable cast keeps a missing provider from throwing; pages then use the default
        // fonts.
        themeProvider = ThemeManager.getProvider() as ThemeProvider?
        viewModel = ViewModelProvider(requireActivity())[SecuredCardViewModel::class.java]
        // Tied to the view lifecycle, so the observer is removed when the view is destroyed and
        // re-added when it is recreated.
        viewModel.cancelAutoPayResult.observe(viewLifecycleOwner) { onViewModelCreated(it) }
    }

    private fun onViewModelCreated(result: APICallStatus?) {
        if (result == null) return
        // A null from isSuccessWithFirstTime ends handling without navigating, so only a definite
        // true or false opens a result page.
        val successWithFirstTime = result.isSuccessWithFirstTime() ?: return
        val domain: PageDomain
        if(successWithFirstTime){
            // On success, Done leads to newSccHub, and popToDestination also points there.
            domain =
                // Success page
                PageDomain(
                    isShowActionBar = false,
                    iconType = StandardThemedPageFragment.IconType.SUCCESS,
                    title = getString(R.string.cancel_auto_success_title),
                    content = getString(R.string.cancel_auto_success_body),
                    positiveButtonText = getString(R.string.done),
                    positiveButtonDestination = R.id.newSccHub,
                    positiveButtonDestinationStyle = 6,
                    titleFont = themeProvider?.getThemeGlobal()?.font?.mediumTitleEmphasis,
                    contentFont = themeProvider?.getThemeGlobal()?.font?.regularText,
                    popToDestination = R.id.newSccHub
                )

        }else{
            // The error page has no popToDestination; only its button points at newSccHub.
            domain =
                // Error page
                PageDomain(
                    isShowActionBar = false,
                    iconType = StandardThemedPageFragment.IconType.WARNING,
                    title = getString(R.string.cancel_auto_error_content),
                    content = getString(R.string.schedule_error_try_again_with_dot),
                    positiveButtonText = getString(R.string.ok),
                    positiveButtonDestination = R.id.newSccHub,
                    positiveButtonDestinationStyle = 6,
                    titleFont = themeProvider?.getThemeGlobal()?.font?.mediumTitleEmphasis,
                    contentFont = themeProvider?.getThemeGlobal()?.font?.regularText
                )
        }
        // The chosen domain goes under "page_key", the key the standard themed page reads its
        // content from.
        val arguments = bundleOf(
            "page_key" to domain,
            "navigation_title" to ""
        )
        val navController = NavHostFragment.findNavController(this)
        // Runs before navigate so the next page opens in full-screen mode.
        securedCardService.prepareFullScreenPage()
        navController.navigate(
            R.id.standard_themed_page_fragment,
            arguments,
            null
        )
    }

    // Returns to the secured card hub
    override fun onNavigateNext() {
        // Passing false keeps newSccHub on the back stack and removes only the screens above it.
        findNavController().popBackStack(R.id.newSccHub, false)
    }

    override fun onFailure() {
        // The handle is kept in cancelDialog, and its listener gets this fragment to act on the
        // user's choice.
        cancelDialog = BaseDialogHandle(
            type = 1,
            style = 7,
            title = getString(R.string.cancel_auto_dialog_title),
            positiveText = getString(R.string.cancel_auto_dialog_pos),
            negativeText = getString(R.string.cancel_auto_dialog_neg),
            listener = CancelAutoPayDialogListener(this),
            titleGravity = 2,
            buttonOrientation = 2
        )
        // Shown through childFragmentManager, so the dialog belongs to this fragment.
        cancelDialog?.show(childFragmentManager, "autoCancelDialog")
    }
    companion object {
        const val INITIAL_STATE = 0
    }
}
