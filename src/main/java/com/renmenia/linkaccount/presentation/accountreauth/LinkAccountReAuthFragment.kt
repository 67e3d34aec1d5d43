/*
 * Runs Plaid re-authentication for a linked bank account, reusing LinkAccountPlaidFragment with
 * re-auth titles and messages. The re-auth token comes from the argument bundle instead of a fresh
 * request. After a regular re-auth succeeds, the view model sets the ACH account back to ACTIVE,
 * and ReAuthResultHandler routes the result; a migration instead defers to the parent flow. During
 * a migration, a public token that differs from the stored account id brings up a failure modal,
 * and its button posts the new id through ReAuthSuccessEventSender.
 */
package com.renmenia.linkaccount.presentation.accountreauth

import android.os.Bundle
import android.view.View
import androidx.annotation.Keep
import com.renmenia.commonapi.domain.model.ach.request.AchBankAccountUpdate
import com.renmenia.commonapi.domain.model.ach.request.ExternalBankAccountStatus
import com.renmenia.commonui.components.modal.ModalStyle
import com.renmenia.commonui.components.modal.showModalResult
import com.renmenia.core.router.ReAuthAppPathBundle
import com.renmenia.greendotmobilesdk.StringRes
import com.renmenia.linkaccount.presentation.account.LinkAccountPlaidFragment
import com.plaid.link.result.LinkSuccess
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Handles ACH transfers Re-authentication
 */
@Keep
class LinkAccountReAuthFragment : LinkAccountPlaidFragment() {

    private val viewModel: LinkAccountReAuthViewModel by viewModel()

    /**
     * Read on first use; requireArguments throws when the fragment has no arguments. A missing key
     * yields null, which later code treats as a non-migration with an empty account id.
     */
    private val reAuthBundle: ReAuthAppPathBundle? by lazy {
        requireArguments().getParcelable<ReAuthAppPathBundle>("DESTINATION_PLAID_RE_AUTH_BUNDLE")
    }

    private val reAuthFailedTitle by lazy {
        getString(StringRes.link_account_external_account_re_auth_failed_title)
    }

    override val failureMessage: String
        get() = reAuthFailedTitle

    private val reAuthSuccessTitle by lazy {
        getString(StringRes.link_account_external_account_re_auth_success_title)
    }

    override val successTitle: String
        get() = reAuthSuccessTitle

    private val reAuthSuccessSubtitle by lazy {
        getString(StringRes.link_account_external_account_re_auth_success_subtitle)
    }

    override val successMessage: String
        get() = reAuthSuccessSubtitle

    override fun requestLinkToken() {
        try {
            // Any exception here, including one thrown while reading the arguments, ends in the
            // failure dialog.
            openPlaidLink(reAuthBundle?.reAuthToken)
        }
        catch (e: Exception) {
            hideProgress()
            showPlaidFailedDialog()
        }
    }

    override fun handlePlaidSuccess(data: LinkSuccess) {
        val migration = reAuthBundle?.isMigration ?: false
        if (migration.not()) {
            // An absent id becomes the empty string, so the update request is still built and
            // sent.
            val achId = reAuthBundle?.achAccountId.orEmpty()
            val request = AchBankAccountUpdate(achId, ExternalBankAccountStatus.ACTIVE.id)
            viewModel.launchWithLiveData(
                block = { UpdateExternalBankAccountStatusCoroutine(viewModel, request)() },
                liveData = viewModel.resultEvent,
            )
        } else
            super.handlePlaidSuccess(data)
    }

    override fun onPublicTokenReceived(publicToken: String?) {
        val migration = reAuthBundle?.isMigration ?: false
        // Example: with isMigration true, a token "abc" against a stored id "xyz" shows the modal;
        // a null, empty or matching token falls back to the parent handling.
        if (migration && !publicToken.isNullOrEmpty() && publicToken !=reAuthBundle?.achAccountId)
        {
            hideProgress()
            requireActivity().showModalResult(
                style = ModalStyle.ALTERNATE,
                title = this.getString(StringRes.link_account_external_account_migration_re_auth_failed),
                message = this.getString(StringRes.link_account_external_account_migration_re_auth_failed_subtitle),
                buttonText = arguments?.getString("destination_link_account_success_button_text") ?: this.getString(StringRes.link_account_external_account_add_success_button_title),
                primaryCallback = ReAuthSuccessEventSender(accountId = publicToken, fragment = this),
            )
        } else
            super.onPublicTokenReceived(publicToken)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        // The observer is bound to the view lifecycle and registered before the parent's setup
        // runs.
        viewModel.result.observe(viewLifecycleOwner, ReAuthResultHandler(this))
        super.onViewCreated(view, savedInstanceState)
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
