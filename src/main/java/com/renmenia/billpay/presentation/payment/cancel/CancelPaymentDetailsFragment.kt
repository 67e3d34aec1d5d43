/*
 * Shows a bill payment passed in the fragment arguments, puts its formatted amount in the title
 * and asks the view model for its details, which fill a list. From the subtitle the user can
 * cancel the payment after confirming in a dialog. From the footer they can open the
 * payment-action screen. Results of the details and cancel requests arrive through two observers
 * registered before the details request is issued.
 */
package com.renmenia.billpay.presentation.payment.cancel

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.renmenia.billpay.databinding.CancelPaymentDetailsBinding as FragmentCancelPaymentDetailsBinding
import com.renmenia.billpay.util.BillPayDateUtils as CancelBillPayStatusUtil
import com.renmenia.commonapi.domain.model.billpay.BillPayment
import com.renmenia.commonapi.domain.model.billpay.Payee
import com.renmenia.commonui.adapter.ItemListAdapter
import com.renmenia.commonui.components.modal.ModalStyle
import com.renmenia.commonui.components.modal.showModal
import com.renmenia.commonui.components.modal.showModalResult
import com.renmenia.core.extentions.CurrencyFormatter
import com.renmenia.core.extentions.popBackStackOrFinish
import com.renmenia.featurecontrol.presentation.BaseFeatureEligibilityFragment
import com.renmenia.greendotmobilesdk.R
import com.renmenia.theme.model.ThemeModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.math.BigDecimal
import java.util.Currency
import java.util.Locale

/**
 * A fragment that allows view details of specified payment
 */
internal class CancelPaymentDetailsFragment : BaseFeatureEligibilityFragment() {

    /**
     * Assigned from the arguments in onViewCreated and null before that, or if the key is absent;
     * a null payment sends a null identifier to the view model.
     */
    internal var billPayment: BillPayment? = null

    private lateinit var binding: FragmentCancelPaymentDetailsBinding

    private val theme: ThemeModel by inject()

    private val viewModel: CancelPaymentDetailsViewModel by viewModel()

    internal val payee by lazy {
        arguments?.getParcelable<Payee>("bundle_key_bill_payment_payee")
    }

    /**
     * Falls back to 2 when the key is missing, and is null only when there are no arguments; it is
     * forwarded unchanged to the payment-action screen.
     */
    private val operation by lazy {
        arguments?.getInt(
            "bundle_key_cancel_payment_detail_operation_resource",
            2
        )
    }

    internal val adapter: ItemListAdapter by lazy {
        ItemListAdapter(theme, null)
    }

    internal val statusLabels = CancelBillPayStatusUtil.getFrequencyLabels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return FragmentCancelPaymentDetailsBinding.inflate(inflater, container, false).also {
            binding = it
            it.setItem(theme)
        }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        setupClickListeners()

        // Must be read before the amount is formatted and the details request is made below,
        // because both use it.
        billPayment = arguments?.getParcelable("bundle_key_bill_payment")

        // A missing payment or amount is shown as zero, and the amount is always formatted with
        // the US dollar currency.
        binding.titleView.text = CurrencyFormatter.formatCurrency(billPayment?.amount ?: BigDecimal(0.0), Currency.getInstance(Locale.US))

        binding.listView.adapter = adapter

        // Receives the result of cancelPayment, which the confirm dialog starts; on success the
        // progress indicator is hidden and the result modal's Done button runs
        // DismissFragmentAction.
        viewModel.cancelPaymentResults.observe(viewLifecycleOwner) {
            handleUiState(
                it,
                onErrorState = { showGenericErrorDialogDefault() },
                onSuccess = {
                    hideProgress()
                    requireActivity().showModalResult(
                        ModalStyle.ALTERNATE,
                        message = getString(R.string.bp_cancel_disclosure),
                        buttonText = getString(R.string.done),
                        primaryCallback = DismissFragmentAction(this@CancelPaymentDetailsFragment)
                    )
                }
            )
        }


        // When loading the details fails, an error modal is shown and its button leaves the
        // screen; on success the data goes to CancelDetailsRowBinder.
        viewModel.billPaymentDetailsResults.observe(viewLifecycleOwner) {
            handleUiState(
                it,
                onErrorState = {
                    showModal(
                        title = getString(R.string.gd_sdk_billpay_generic_error_msg_title),
                        message = getString(R.string.gd_sdk_billpay_generic_error_msg_message),
                        positiveButtonCallback = {
                        popBackStackOrFinish()
                    })
                },
                onSuccess = CancelDetailsRowBinder(this@CancelPaymentDetailsFragment)
            )
        }

        // Issued last, once both observers are registered and the payment has been read.
        viewModel.obtainBillPaymentDetails(billPayment?.paymentIdentifier)
    }

    private fun setupClickListeners() {
        // Both handlers read billPayment at click time, so they see the value assigned later in
        // onViewCreated.
        binding.footerView.setOnClickListener(::onCancelClick)
        binding.subtitleView.setOnClickListener(::showConfirmDialog)
    }

    private fun setupToolbar() {
        binding.toolbar.setNavigationOnClickListener(::onNavigationClick)
    }

    private fun onNavigationClick(view: View) {
        popBackStackOrFinish()
    }

    /**
     * Passes the payment, action type 17 and the operation value to the payment-action
     * destination; a null operation is passed as null.
     */
    private fun onCancelClick(view: View) {
        findNavController().navigate(
            R.id.action_cancel_payment_details_to_payment_action,
            bundleOf(
                "bundle_key_bill_payment" to billPayment,
                "bundle_key_payment_action_type" to 17,
                "bundle_key_cancel_payment_detail_operation_resource" to operation
            )
        )
    }

    private fun showConfirmDialog(view: View) {
        val title = getString(R.string.bp_confirm_cancel_request_title)
        // The confirm button reuses the title text, and only that button sends the cancel request,
        // whose outcome reaches the cancelPaymentResults observer.
        showModal(
            title = title,
            message = getString(R.string.bp_confirm_cancel_request_body),
            positiveButtonText = title,
            positiveButtonCallback = {
                viewModel.cancelPayment(billPayment?.paymentIdentifier)
            },
            negativeButtonText = getString(R.string.bp_cancel_return_to_details)
        )
    }

}
