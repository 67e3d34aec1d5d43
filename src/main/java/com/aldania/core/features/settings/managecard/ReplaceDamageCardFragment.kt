/*
 * Fills in the BaseCardFragment hooks for replacing a damaged card. inflateView builds the binding
 * and attaches the CardReplaceViewModel and theme. setupViews reads two feature flags for the
 * account, prepares the dialog listener and loading dialog, wires the buttons and address editor,
 * and starts the address load. requestCardReplace copies the address into the view model and sends
 * a replacement request typed as damaged. observeState watches the view model's success and
 * navigationEvent streams.
 */
package com.aldania.core.features.settings.managecard

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import theme.ThemeManager
import theme.ThemeProvider
import com.aldania.core.extension.EditAddressConstraintLayout
import com.aldania.go2bank.R
import com.aldania.networkcorelib.connections.paymentinstrument.data.CardReplaceRequest
import fl.BaseCardFragment
import jm.FeatureFlagRegistry
import nl.AddressChangeListener
import nl.ClickListener
import nl.DialogListener
import nl.EventObserver
import nl.StateObserver
import qf.ApiCallHelper
import com.aldania.baseuilib.basecomponent.LoadingState
import qm.ScreenHelper as LoadingDialog
import ql.CardReplaceCall
import ql.CardReplaceFailure
import ql.CardReplaceSuccess
import ql.CardReplaceViewModel
import ql.LoadAddressCall
import ql.LoadAddressSuccess
import rh.FragmentReplaceDamageCardBinding
import payment.PaymentInstrumentType

internal class ReplaceDamageCardFragment: BaseCardFragment<CardReplaceViewModel>() {
    private val layoutId = 16

    override fun getLayoutId(): Int = layoutId

    override fun getAddressFragmentId(): Int {
        return R.id.personal_info_address_qas_fragment
    }

    override fun getAddressLayout(): EditAddressConstraintLayout {
        return binding.layoutEditAddress
    }

    override val viewModelClass: Class<CardReplaceViewModel>
        get() = CardReplaceViewModel::class.java

    /**
     * This is lateinit, so inflateView must run before setupViews or any other hook that touches
     * the views, or access throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentReplaceDamageCardBinding
    private lateinit var loadingDialog: LoadingDialog

    var cashOutEnabled = false

    companion object {
        private const val defaultRequestCode = 0
    }

    override fun inflateView(inflater: LayoutInflater, container: ViewGroup?): View? {
        // Inflating without a parent means layout params from the container are not applied to the
        // root. The local variable shadows the field until it is assigned below.
        val binding: FragmentReplaceDamageCardBinding =
            FragmentReplaceDamageCardBinding.inflate(inflater)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel as CardReplaceViewModel
        binding.themeProvider = ThemeManager.getTheme() as ThemeProvider
        this.binding = binding
        return this.binding.root
    }


    override fun observeState() {
        super.observeState()
        (viewModel as CardReplaceViewModel).success.observe(viewLifecycleOwner, StateObserver(this))
        viewModel.navigationEvent.observe(viewLifecycleOwner, EventObserver(this))
    }

    override fun setupViews() {
        // Creates the shared registry on first use, so the lookups below can use !!.
        if (FeatureFlagRegistry.instance == null) {
            FeatureFlagRegistry.instance = FeatureFlagRegistry()
        }
        // When the registry has no flag info for this account, the flag defaults to false.
        viewModel.isReportLostStolenEnabled.setValue(
            FeatureFlagRegistry.instance!!.getFeatureFlagInfo(accountIdentifier)?.isEnabledFromMap("ReportLostStolen") ?: false
        )
        // Built before the listeners and requests below, which may need to show dialogs.
        dialogListener = DialogListener(this)
        loadingDialog = LoadingDialog(requireActivity())
        loadingDialog.setup()

        if (FeatureFlagRegistry.instance == null) {
            FeatureFlagRegistry.instance = FeatureFlagRegistry()
        }
        // Elvis binds tighter than &&, so this reads as (flag ?: false) && type == DDA. For
        // example, a true flag on a non-DDA instrument gives false, and missing flag info gives
        // false.
        cashOutEnabled =
            FeatureFlagRegistry.instance!!.getFeatureFlagInfo(accountIdentifier)?.isEnabledFromMap("LostStolenCashOut") ?: false && paymentInstrumentType == PaymentInstrumentType.DDA
        // All four buttons share one listener class. The integer argument tells the buttons apart.
        binding.topUp.setOnClickListener(ClickListener(this, 0))
        binding.doneButton.setOnClickListener(ClickListener(this, 1))
        binding.selectACard.setOnClickListener(ClickListener(this, 2))
        binding.layoutEditAddress.setOnEditAddressListener(AddressChangeListener(this))
        binding.closeButton.setOnClickListener(ClickListener(this, 3))

        // load the address, showing the loading state while the request runs
        ApiCallHelper.executeRequest(
            viewModel,
            viewModel.navigationEvent,
            LoadAddressCall(viewModel, null),
            LoadAddressSuccess(viewModel),
            loadingState = LoadingState.SHOW_LOADING
        )
    }

    /**
     * Shows the inline cardReplaceLoading view.
     */
    override fun showProgress() { binding.cardReplaceLoading.visibility = View.VISIBLE }

    override fun setAddress(address: String) { binding.addressTextView.text = address }

    /**
     * The address is copied into the view model first, so it is in place when the call runs. The
     * request's type string is the enum constant's name. The outcome goes to cardReplaceResult
     * through the success or failure handler, with the loading state shown meanwhile.
     */
    override fun requestCardReplace() {
        (viewModel as CardReplaceViewModel).address = address
        val request = CardReplaceRequest(CardReplaceRequest.LostType.damaged.name)
        ApiCallHelper.executeRequest(
            viewModel,
            viewModel.cardReplaceResult,
            CardReplaceCall(request, accountIdentifier, null),
            CardReplaceSuccess(viewModel),
            CardReplaceFailure(viewModel),
            LoadingState.SHOW_LOADING
        )
    }
    /**
     * Enables or disables the done button.
     */
    override fun setSubmitEnabled(enabled: Boolean) { binding.doneButton.isEnabled = enabled }


}
