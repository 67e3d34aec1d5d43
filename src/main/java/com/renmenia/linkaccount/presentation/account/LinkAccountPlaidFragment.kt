/*
 * Runs the Plaid Link bank-linking flow and reports the outcome through dialogs and a shared event
 * bus. onViewCreated attaches observers to the view model's token and account results, then calls
 * requestLinkToken. openPlaidLink launches Plaid with a link token, and plaidLauncher receives the
 * result. On success, handlePlaidSuccess sends the chosen accounts to the view model, and
 * onPublicTokenReceived shows either the success or the failure dialog. Both dialogs post a
 * PlaidCardEvent on EventBusCore before leaving the screen, and the open members let subclasses
 * swap texts and token fetching.
 */
package com.renmenia.linkaccount.presentation.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.renmenia.commonapi.domain.model.ach.AchAccountSelection
import com.renmenia.commonui.components.modal.ModalStyle
import com.renmenia.commonui.components.modal.showModalResult
import com.renmenia.commonui.presentation.BaseFragment
import com.renmenia.core.config.AppConfig
import com.renmenia.core.extentions.popBackStackOrFinish
import com.renmenia.core.floweventbus.core.EventBusCore
import com.renmenia.core.floweventbus.store.FlowStoreOwner
import com.renmenia.core.router.ExternalAccountReference
import com.renmenia.core.router.PlaidCardEvent
import com.renmenia.core.router.RouteHolder
import com.renmenia.greendotmobilesdk.StringRes
import com.renmenia.linkaccount.databinding.LinkAccountLayoutBinding
import com.plaid.link.OpenPlaidLink
import com.plaid.link.configuration.LinkTokenConfiguration
import com.plaid.link.result.LinkExit
import com.plaid.link.result.LinkSuccess
import org.koin.androidx.viewmodel.ext.android.viewModel

open class LinkAccountPlaidFragment : BaseFragment() {

    companion object {
        const val ZERO = 0
    }

    /**
     * Assigned in onCreateView, so reading it before then throws.
     */
    lateinit var binding: LinkAccountLayoutBinding
    private val viewModel by viewModel<LinkAccountPlaidViewModel>()

    /**
     * Set by handlePlaidSuccess and read by successMessage. With several accounts, the last
     * account's name and mask remain.
     */
    private var institutionName: String? = ""
    private var accountMask: String? = ""

    /**
     * Registered as a field because the Activity Result API needs registration before the fragment
     * is created. Result types other than LinkSuccess and LinkExit are ignored.
     */
    private val plaidLauncher = registerForActivityResult(
        OpenPlaidLink()
    ) { result ->
        if (result is LinkSuccess) {
            handlePlaidSuccess(result)
        }
        else if (result is LinkExit) {
            // An exit with an error reports "plaid_failed" with the error code and shows the
            // failure dialog. A plain exit reports "user_exit" and leaves at once.
            if (result.error != null) {
                viewModel.reportResult("plaid_failed", result.error?.errorCode?.toString())
                showPlaidFailedDialog()
            } else {
                viewModel.reportResult("user_exit", null)
                popBackStackOrFinish()
            }
        }
    }

    /**
     * Lazy, so each text is built once on first use. successMessage therefore captures
     * institutionName and accountMask when the success dialog first reads it, which must come
     * after handlePlaidSuccess.
     */
    open val failureMessage: String by lazy { getString(StringRes.plaidFailedHeading) }
    open val successTitle: String by lazy { getString(StringRes.plaidSuccessHeading) }
    open val successMessage: String by lazy {
        getString(StringRes.plaidSuccessBody, institutionName, accountMask, AppConfig.baseUrl)
    }
    /**
     * Overridable token fetch, called only after both observers are attached in onViewCreated.
     */
    open fun requestLinkToken() {
        viewModel.getLinkAccountToken()
    }

    /**
     * Confirming posts PLAID_FAILED on EventBusCore, keyed by the PlaidCardEvent class name, then
     * pops the back stack or finishes.
     */
    internal fun showPlaidFailedDialog() {
        requireActivity().showModalResult(
            style = ModalStyle.ERROR,
            title = failureMessage,
            message = getString(StringRes.plaidFailedBody),
            buttonText = getString(StringRes.failureDialogButton),
            primaryCallback = {
                FlowStoreOwner.viewModelProvider.get(EventBusCore::class.java)
                    .postEvent(PlaidCardEvent::class.java.name, PlaidCardEvent.PLAID_FAILED, 0L)
                popBackStackOrFinish()
            }
        )
    }

    /**
     * Builds one SelectedBankAccount per Plaid account, all sharing the public token. For example,
     * two accounts give a list of two.
     */
    open fun handlePlaidSuccess(data: LinkSuccess) {
        val request = AchAccountSelection().apply {
            val accountsList = mutableListOf<AchAccountSelection.SelectedBankAccount>()
            publicToken = data.publicToken

            data.metadata.accounts.forEach { account ->
                accountsList += AchAccountSelection.SelectedBankAccount().apply {
                    externalBankAccountId = account.id
                    // A missing institution leaves both id and name null.
                    institutionId = data.metadata.institution?.id
                    institutionName = data.metadata.institution?.name
                    // The this@ label is needed because inside apply, institutionName means the
                    // SelectedBankAccount's own property.
                    this@LinkAccountPlaidFragment.institutionName =
                        data.metadata.institution?.name
                    this@LinkAccountPlaidFragment.accountMask = account.mask
                }
            }
            selectedBankAccounts = accountsList

        }
        viewModel.handleExternalAccount(request)
    }

    open fun onPublicTokenReceived(publicToken: String?) {
        // A null or empty token counts as failure, and the progress indicator is hidden in both
        // branches.
        if (publicToken.isNullOrEmpty()) {
            hideProgress()
            showPlaidFailedDialog()
        } else {
            hideProgress()
            // The received value becomes the external account reference id used by the success
            // dialog.
            showSuccessDialog(publicToken)
        }
    }

    internal fun showSuccessDialog(
        externalAccountReferenceId: String?
    ) {
        // The fragment arguments can override the button text; otherwise the default success label
        // is used.
        val destinationButtonText = arguments?.getString("destination_link_account_success_button_text") ?: getString(StringRes.successDialogButton)
        // Confirming reports "success" and posts PLAID_SUCCESS. It then posts a RouteHolder
        // carrying the reference id on the same bus, under the RouteHolder class name, and leaves
        // the screen.
        requireActivity().showModalResult(
            style = ModalStyle.ALTERNATE,
            title = successTitle,
            message = successMessage,
            buttonText = destinationButtonText,
            primaryCallback = {
                viewModel.reportResult("success", null)
                FlowStoreOwner.viewModelProvider.get(EventBusCore::class.java)
                    .postEvent(PlaidCardEvent::class.java.name, PlaidCardEvent.PLAID_SUCCESS, 0L)
                val routeHolder = RouteHolder(
                    route = ExternalAccountReference(externalAccountReferenceId)
                )
                FlowStoreOwner.viewModelProvider.get(EventBusCore::class.java)
                    .postEvent(RouteHolder::class.java.name, routeHolder, 0L)
                bundleOf("intent_extra_external_account_reference_id" to externalAccountReferenceId)
                popBackStackOrFinish()
            },
        )
    }

    /**
     * A null or empty token shows the failure dialog instead of launching. Otherwise Plaid opens
     * with a token-only configuration, and its result arrives in plaidLauncher.
     */
    internal fun openPlaidLink(linkToken: String?) {
        if (linkToken.isNullOrEmpty()) {
            hideProgress()
            showPlaidFailedDialog()
        } else {
            hideProgress()
            val linkTokenConfiguration = LinkTokenConfiguration.Builder()
                .token(linkToken)
                .build()
            plaidLauncher.launch(linkTokenConfiguration)
        }
    }

    /**
     * Marked final so subclasses keep this layout. The view lifecycle owner makes bound views
     * follow the view's lifecycle rather than the fragment's.
     */
    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = LinkAccountLayoutBinding.inflate(inflater, container).apply {
            lifecycleOwner = viewLifecycleOwner
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both results pass through handleUiState with their own handlers. Token errors go to
        // PlaidExitLambda, and account errors go to PlaidRetryLambda.
        viewModel.tokenResult.observe(viewLifecycleOwner) { uiState ->
            handleUiState(
                uiState,
                onErrorState = PlaidExitLambda(this),
                onSuccess = AchTokenResponseLambda(this)
            )
        }
        viewModel.accountsResult.observe(viewLifecycleOwner) { uiState ->
            handleUiState(
                uiState,
                onErrorState = PlaidRetryLambda(this),
                onSuccess = ExternalAccountIdsLambda(this)
            )
        }
        requestLinkToken()
    }

    /**
     * Any modal dismissal leaves the screen, whatever the tag.
     */
    fun onModalDismissed(tag: String?) {
        popBackStackOrFinish()
    }

}
