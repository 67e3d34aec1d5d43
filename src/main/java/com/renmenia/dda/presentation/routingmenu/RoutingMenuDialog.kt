/*
 * Shows a bottom sheet with the account number, routing number and last four card digits that
 * RoutingAndAccountViewModel loads. onCreateView inflates and themes the binding that every later
 * step uses. onViewCreated wires the click handlers, registers the state observer and only then
 * calls loadData, so no emission arrives before the observer is attached. The observer switches
 * between the progress view and the content container and maps known error codes to specific modal
 * messages. Tapping a number copies whatever its text view currently shows.
 */
package com.renmenia.dda.presentation.routingmenu

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.renmenia.commonui.components.modal.showModal
import com.renmenia.commonui.ext.copyTextToClipboard
import com.renmenia.commonui.ext.setButtonClassName
import com.renmenia.commonui.presentation.BaseBottomSheetDialogFragment
import com.renmenia.core.presentation.UiState
import com.renmenia.dda.databinding.RoutingMenuBinding
import com.renmenia.dda.presentation.routingandaccount.RoutingAndAccountViewModel
import com.renmenia.greendotmobilesdk.StringRes
import com.renmenia.greendotmobilesdk.ThemeResources
import com.renmenia.theme.model.ThemeModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

internal class RoutingMenuDialog : BaseBottomSheetDialogFragment() {

    private lateinit var binding: RoutingMenuBinding

    private val viewModel: RoutingAndAccountViewModel by viewModel()
    private val themeModel: ThemeModel by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set in onCreate, before the dialog is built, so that the dialog uses
        // ThemeResources.dialogStyle.
        setStyle(STYLE_NORMAL, ThemeResources.dialogStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        binding =
            RoutingMenuBinding.inflate(inflater, container, false)
        binding.theme = themeModel
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so returning to the sheet records another page view.
        viewModel.trackPageView("Routing_acct_number")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupViews()
        viewModel.state.observe(viewLifecycleOwner) { state ->
            when (state) {
                is UiState.LoadingState -> {
                    setLoading(true)
                }

                is UiState.Success -> {
                    // The pair is destructured, and a null directDepositInformation leaves the
                    // account and routing fields untouched while the last four digits are still
                    // filled in; the inner lambda name shadows the outer accountDetails.
                    state.result.let { (accountDetails, paymentInstrument) ->
                        accountDetails.directDepositInformation?.let { accountDetails ->
                            binding.subtitle.text = accountDetails.accountNumber
                            binding.status.text = accountDetails.routingNumber
                        }
                        binding.description.text = paymentInstrument.last4Pan
                    }
                    setLoading(false)
                }

                is UiState.Error -> {
                    setLoading(false)
                    // The error codes are tested in order, so an error containing both 10052 and
                    // 80000 gets the 10052 message; any other code leaves messageId null.
                    val messageId = if (state.containsErrorCode(ERROR_CODE_UNABLE_TO_COMPLETE)) {
                        StringRes.errorCode10052Message
                    } else if (state.containsErrorCode(ERROR_CODE_UNABLE_TO_LOAD_DETAILS)) {
                        StringRes.errorCode80000Message
                    } else {
                        null
                    }

                    // Falls back to the generic error when no specific message applies
                    if (messageId == null || showModal(message = getString(messageId)) == null) {
                        // This also runs when the specific showModal call returns null, so the
                        // user still sees the generic title and message.
                        showModal(
                            title = getString(StringRes.genericErrorTitle),
                            message = getString(StringRes.genericErrorMessage)
                        )
                    }
                }

            }
        }
        // The request starts only after the observer is registered, so its loading, success or
        // error states reach this dialog.
        viewModel.loadData()
    }

    private fun setupViews() {
        binding.title.setButtonClassName()
        binding.amount.setButtonClassName()

        binding.icon.setOnClickListener { onCloseClicked(it) }
        // The copy handlers read the displayed text rather than the model, so a tap before Success
        // copies whatever the view holds at that moment.
        binding.amount.setOnClickListener { copyRoutingNumber(it) }
        binding.title.setOnClickListener { copyAccountNumber(it) }
    }

    private fun setLoading(isLoading: Boolean) {
        // The progress view and the content container are always opposite, so exactly one of them
        // is visible.
        binding.progress.visibility = if (isLoading) View.VISIBLE else View.GONE
        binding.container.visibility = if (isLoading) View.GONE else View.VISIBLE
    }

    fun onCloseClicked(view: View) {
        dismiss()
    }

    private fun copyAccountNumber(view: View) {
        copyTextToClipboard(
            textToCopy = binding.subtitle.text.toString(),
            message = getString(StringRes.copyLabel),
            theme = themeModel
        )
    }

    private fun copyRoutingNumber(view: View) {
        copyTextToClipboard(
            textToCopy = binding.status.text.toString(),
            message = getString(StringRes.copyLabel),
            theme = themeModel
        )
    }

    private companion object {
        /**
         * These error codes select the specific modal messages in the Error branch.
         */
        const val ERROR_CODE_UNABLE_TO_COMPLETE = 10052
        const val ERROR_CODE_UNABLE_TO_LOAD_DETAILS = 80000
    }
}
