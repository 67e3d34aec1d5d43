/*
 * Screen that takes a three-character security code for a debit card transfer and then carries out
 * the transfer. Navigation arguments supply the amount, the source card id and the card label,
 * each read lazily with a zero or empty fallback. Typing enables the action button only at exactly
 * three characters, and tapping it runs submitCvvCoroutine and sets addCvv on the shared event. As
 * the confirm dialog's Listener, onConfirmed runs the transfer through the screen's own view model
 * and onCancelled records the cancellation. That screen model is built from the activity-scoped
 * model, so both share state with the activity's other screens.
 */
package com.renmenia.debitcardtransfer.presentation

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.renmenia.commonui.components.modal.ModalStyle
import com.renmenia.commonui.components.modal.showModalResult
import com.renmenia.commonui.presentation.BaseFragment
import com.renmenia.core.extentions.AndroidUtils
import com.renmenia.debitcardtransfer.databinding.TransferFormBinding
import com.renmenia.debitcardtransfer.logic.DebitCardTransferVerifyCvvViewModel
import com.renmenia.debitcardtransfer.logic.DebitCardTransferViewModel
import com.renmenia.debitcardtransfer.presentation.views.DebitCardTransferConfirmTransferDialog
import com.renmenia.featurecontrol.presentation.activatecard.CvvQuestionSheetDialog
import com.renmenia.greendotmobilesdk.StringRes
import com.renmenia.security.fraud.AnalyticsEvent
import com.renmenia.theme.model.ThemeModel
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf
import java.math.BigDecimal

class DebitCardTransferVerifyCvvFragment : BaseFragment(), DebitCardTransferConfirmTransferDialog.Listener {

    private val themeModel by inject<ThemeModel>()
    internal lateinit var binding: TransferFormBinding
    /**
     * Scoped to the hosting activity, so its event object outlives this fragment and is shared
     * with other screens in the same activity.
     */
    private val viewModel by activityViewModel<DebitCardTransferViewModel>()
    /**
     * Resolved on first use, when the parameters lambda hands the activity-scoped model to the
     * factory, so the fragment must already be attached to its activity by then.
     */
    internal val transferViewModel by viewModel<DebitCardTransferVerifyCvvViewModel>(
        parameters = { parametersOf(requireViewModel()) }
    )
    internal val amount by lazy {
        // With no arguments bundle the amount falls back to zero instead of failing, and the
        // string fields below fall back to empty in the same way.
        arguments?.let { DebitCardTransferVerifyCvvFragmentArgs.fromBundle(it).amount } ?: BigDecimal.ZERO
    }
    internal val sourceCardId by lazy {
        arguments?.let { DebitCardTransferVerifyCvvFragmentArgs.fromBundle(it).externalCardId } ?: ""
    }
    internal val cardPrefix by lazy {
        arguments?.let { DebitCardTransferVerifyCvvFragmentArgs.fromBundle(it).fromAccountName } ?: ""
    }
    internal val cardSuffix by lazy {
        arguments?.let { DebitCardTransferVerifyCvvFragmentArgs.fromBundle(it).fromAccountNameSuffix } ?: ""
    }
    @Suppress("UNUSED")
    internal val recipientName by lazy {
        arguments?.let { DebitCardTransferVerifyCvvFragmentArgs.fromBundle(it).toAccountName } ?: ""
    }
    @Suppress("UNUSED")
    internal val recipientAccount by lazy {
        arguments?.let { DebitCardTransferVerifyCvvFragmentArgs.fromBundle(it).toAccountNameSuffix } ?: ""
    }
    @Suppress("UNUSED")
    internal val memo by lazy {
        arguments?.let { DebitCardTransferVerifyCvvFragmentArgs.fromBundle(it).feePercentage } ?: ""
    }
    @Suppress("UNUSED")
    internal val fee by lazy {
        arguments?.let { DebitCardTransferVerifyCvvFragmentArgs.fromBundle(it).minFeeAmount } ?: BigDecimal.ZERO
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = TransferFormBinding.inflate(inflater, container)
        binding.setThemeModel(themeModel)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupNavigation()
        bindSubtitle()
        setupListeners()

        // Starts disabled, and only the text watcher set up in setupListeners turns it on.
        binding.actionButton.isEnabled = false
    }

    private fun requireViewModel() = viewModel

    private fun setupNavigation() {
        binding.toolbar.setNavigationOnClickListener {
            AndroidUtils.popBackStackOrFinish(this)
        }
    }

    private fun bindSubtitle() {
        // Prefix and suffix are joined with no separator before formatting, so a prefix "Card "
        // and a suffix "1234" give the single argument "Card 1234".
        binding.titleText.text =
            getString(StringRes.offer_you_dollar_next_cash_network_fee, "$cardPrefix$cardSuffix")
    }

    private fun setupListeners() {
        binding.inputField.setEndIconButtonClickListener {
            showCvvQuestion(it)
        }
        binding.actionButton.setOnClickListener { view ->
            submitCvv(view)
        }
        binding.inputField.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // Do nothing
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Do nothing
            }

            override fun afterTextChanged(s: Editable?) {
                // Enabled only at exactly three characters: "12" or "1234" leave it off, "123"
                // turns it on, and a null Editable also leaves it off.
                binding.actionButton.isEnabled = s != null && s.length == 3
            }
        })
    }

    private fun showCvvQuestion(view: View) {
        AndroidUtils.hideKeyboardFromFragment(this, null)
        // Shown through the activity's fragment manager, not this fragment's child manager.
        CvvQuestionSheetDialog()
            .show(requireActivity().supportFragmentManager, "CvvQuestionDialog")
    }

    private fun submitCvv(view: View) {
        // The work is tied to the view lifecycle: it waits until the view is at least started and
        // is cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            submitCvvCoroutine(this@DebitCardTransferVerifyCvvFragment)
        }
        AnalyticsEvent.DebitCardDeposit_Action_CvvSubmitTap.report()
        // The flag is set on the shared event on every tap, including repeated taps.
        requireViewModel().apply {
            event.addCvv = true
        }
    }

    /**
     * On success a result modal appears whose button runs CvvFlowFinishAction. On failure
     * handleError is called, with showError and the returned message as its fallback for other
     * errors. Each outcome reports its own analytics event after the modal is requested.
     */
    override fun onConfirmed() {
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // The typed text from the input field is passed as toCard, next to the source card id
            // and amount taken from the arguments.
            transferViewModel.doDebitCardTransfer(
                fromCard = sourceCardId,
                amount = amount,
                toCard = binding.inputField.text,
                onSuccess = { message ->
                    activity?.showModalResult(
                        style = ModalStyle.ALTERNATE,
                        title = getString(StringRes.transfer_successful),
                        message = message,
                        buttonText = getString(StringRes.done),
                        primaryCallback = CvvFlowFinishAction(this@DebitCardTransferVerifyCvvFragment)
                    )
                    AnalyticsEvent.DebitCardDeposit_State_DepositSuccessShown.report()
                },
                onFailure = { message ->
                    handleError(
                        handleOtherError = { showError(message) }
                    )
                    AnalyticsEvent.DebitCardDeposit_State_DepositFailedShown.report()
                },
            )
        }
    }

    override fun onCancelled() {
        requireViewModel().apply {
            event.cancelTransfer = true
            // The event is tracked with cancelTransfer already set, and reported is raised on the
            // shared model afterwards.
            trackEvent(event)
            reported = true
        }
    }

    /** Shows why the security code was refused, under the field, and marks the field in error. */
    fun showCvvError(message: String) {
        binding.inputField.updateBorderState(false)
        // An empty message still puts the border into its error state, but it passes false as the
        // third argument.
        binding.inputField.updateLabel(true, message, message.isNotEmpty())
    }

    private fun showError(message: String?) {
        // Dismissing this modal pops the back stack or finishes the activity, so a failure leaves
        // this screen. The message may be null.
        activity?.showModalResult(
            title = getString(StringRes.something_went_wrong_10039),
            message = message,
            primaryCallback = { AndroidUtils.popBackStackOrFinish(this) }
        )
    }
}
