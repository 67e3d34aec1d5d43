/*
 * Screen where the user enters income and expenses to request a credit-limit increase. An
 * ATPFragment child holds those inputs, and its validity enables the bottom button. The button
 * submits an SccCreditInfoRequest through the view model. Results come back through LiveData
 * observers registered in onViewCreated. Each observer hands off to a handler built with this
 * fragment or its view model, and the balance load starts that chain. Errors go through showError,
 * which maps service error codes to one of three sets of dialog texts.
 */
package com.renmenia.scc.presentation.creditlimit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.renmenia.commonapi.domain.model.securedcreditcard.SccCreditInfoRequest
import com.renmenia.commonui.components.modal.ModalStyle
import com.renmenia.commonui.components.modal.showModal
import com.renmenia.commonui.components.modal.showModalResult
import com.renmenia.core.data.Money
import com.renmenia.core.extentions.parseAmount
import com.renmenia.core.extentions.popBackStackOrFinish
import com.renmenia.core.presentation.UiState
import com.renmenia.featurecontrol.presentation.BaseFeatureEligibilityFragment
import com.renmenia.greendotmobilesdk.R
import com.renmenia.scc.databinding.ThemeToolbarBinding
import com.renmenia.scc.presentation.apply.atp.ATPFragment
import com.renmenia.theme.model.ThemeModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class UpdateCreditLineFragment : BaseFeatureEligibilityFragment() {

    lateinit var sessionStore: Money
    private val themeModel: ThemeModel by inject()
    /**
     * Koin view model scoped to this fragment. It is internal so that classes in this module that
     * are given the fragment can read it.
     */
    internal val viewModel: SCCUpdateCreditLineViewModel by viewModel()
    private lateinit var mBinding: ThemeToolbarBinding
    /**
     * Built when the fragment is constructed, not each time the view is created, so every view
     * recreation reattaches this same child instance.
     */
    private val atpFragment = ATPFragment.create()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = ThemeToolbarBinding.inflate(inflater, container)
        // Lets LiveData-bound expressions in the layout follow the view's lifecycle rather than
        // the fragment's.
        mBinding.lifecycleOwner = viewLifecycleOwner
        mBinding.themeModel = themeModel

        return mBinding.root
    }

    override fun onResume() {
        super.onResume()
        // Tracked on every resume, including a return from a screen pushed on top of this one.
        viewModel.trackPageView("SCC_increase_limit")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()

        // Configured before it is attached: no info title, the income explanation as message, and
        // an info action that reruns the child's input check and stores it in validity, which
        // observeCanEnable turns into the button state.
        atpFragment.apply {
            infoTitle = ""
            infoMessage = this@UpdateCreditLineFragment.getString(R.string.gd_sdk_scc_cli_what_is_income)
            onInfoAction = {
                atpFragment.viewModel.validity.value = atpFragment.isInputValid()
            }
        }

        // replace removes any fragment already in atp_container, so only this child sits there
        // after onViewCreated runs again.
        childFragmentManager.beginTransaction()
            .replace(R.id.atp_container, atpFragment, "ATPFragment_CLI")
            .commit()

        observeCanEnable()

        // These observers use viewLifecycleOwner, so they stop when the view is destroyed and are
        // added again on the next onViewCreated.
        viewModel.availableBalanceLiveData.observe(viewLifecycleOwner, Observer(UpdateCreditLineResultHandler(this)))
        viewModel.eligibilityLiveData.observe(viewLifecycleOwner, Observer(UpdateCreditLineProgressHandler(this)))
        // A successful credit-info update arrives here. Errors go to showError, and success goes
        // to SecuredCardSelectedHandler, which is given the view model instead of the fragment.
        viewModel.securedCardLiveData.observe(viewLifecycleOwner) {
            handleUiState(it, onErrorState = ::showError, onSuccess = SecuredCardSelectedHandler(viewModel))
        }
        viewModel.creditLimitLiveData.observe(viewLifecycleOwner, Observer(UpdateCreditLineStateHandler(this)))
        // Initial balance load; its handler checks the funds, then the increase eligibility.
        viewModel.launchWithLiveData(
            { viewModel.availableBalanceUseCase() },
            viewModel.availableBalanceLiveData
        )
    }

    private fun observeCanEnable() {
        // The button is enabled only while the child reports valid inputs.
        atpFragment.viewModel.validity.observe(viewLifecycleOwner) { canEnable ->
            mBinding.backButton.isEnabled = canEnable
        }
        mBinding.backButton.setOnClickListener {
            // Valid inputs are not enough; the ATP must also be completed. Otherwise a modal lets
            // the user leave through ReturnToUpdateLimitAction or stay, and staying puts the same
            // message as an error on the second amount field.
            if (atpFragment.isAtpCompleted()) {
                submitCreditRequest()
            } else {
                showModal(
                    title = getString(R.string.gd_sdk_scc_cli_atp_not_accepted_title),
                    message = getString(R.string.gd_sdk_scc_cli_atp_not_accepted_message),
                    positiveButtonText = getString(R.string.gd_sdk_scc_cli_atp_not_accepted_ok),
                    positiveButtonCallback = ReturnToUpdateLimitAction(this),
                    negativeButtonText = getString(R.string.gd_sdk_scc_cli_atp_not_accepted_stay),
                    negativeButtonCallback = {
                        atpFragment.binding.secondAmountField.setErrorWithBorder(getString(R.string.gd_sdk_scc_cli_atp_not_accepted_message))
                    }
                )
            }
        }
    }

    /**
     * Reads the child's current inputs. A null or empty amount is replaced by "0" before
     * parseAmount, so a blank expenses field is still sent.
     */
    internal fun submitCreditRequest() {
        val firstAmount = atpFragment.viewModel.firstAmount.value
        val secondAmount = atpFragment.viewModel.secondAmount.value
        val frequency = atpFragment.viewModel.frequency
        val newStatus = SccCreditInfoRequest(
            income = (if (firstAmount.isNullOrEmpty()) "0" else firstAmount).parseAmount(),
            expenses = (if (secondAmount.isNullOrEmpty()) "0" else secondAmount).parseAmount(),
            incomeFrequency = frequency
        )
        // Success lands in securedCardLiveData, which loads the credit line and opens the amount page;
        // failures are posted to creditLimitLiveData, whose observer calls showError.
        viewModel.launchWithLiveData(
            { viewModel.updateSccCreditInfo(newStatus) },
            viewModel.securedCardLiveData,
            onError = { viewModel.creditLimitLiveData.postValue(it) }
        )
        // Stored as soon as the request is launched, without waiting for it to succeed.
        viewModel.creditLimitEvent.typeFrequency = frequency
    }

    /**
     * Called by EligibilityChangedHandler when eligibility comes back false.
     */
    internal fun showGenericError() {
        showErrorDialog(R.string.gd_sdk_scc_cli_error_title, R.string.gd_sdk_scc_cli_error_message)
    }

    /**
     * Every error dialog uses the ERROR style and an OK button. Its callback pops back to scc_home
     * and keeps that destination on the stack.
     */
    private fun showErrorDialog(
        @StringRes title: Int,
        @StringRes description: Int,
    ) {
        requireActivity().showModalResult(
            style = ModalStyle.ERROR,
            title = getString(title),
            message = getString(description),
            buttonText = getString(R.string.gd_sdk_ok),
            primaryCallback = { findNavController().popBackStack(R.id.scc_home, false) },
        )
    }

    private fun setupToolbar() {
        mBinding.toolbar.setNavigationOnClickListener {
            popBackStackOrFinish()
        }
    }

    /**
     * Hides progress first, then checks the codes branch by branch in order. For example, an error
     * carrying both 1304022 and 1304055 shows the generic texts, and no refresh is launched.
     */
    public override fun showError(errorState: UiState.Error) {
        hideProgress()
        // Service error codes mapped to the dialog texts shown for them
        when {
            errorState.containsErrorCode(1304022) ||
                    errorState.containsErrorCode(1304024) ||
                    errorState.containsErrorCode(1304025) ||
                    errorState.containsErrorCode(1304026) ||
                    errorState.containsErrorCode(1304027) -> {
                showErrorDialog(R.string.gd_sdk_scc_cli_error_title, R.string.gd_sdk_scc_cli_error_message)
            }

            errorState.containsErrorCode(1304054) -> {
                showErrorDialog(R.string.gd_sdk_scc_cli_error_title, R.string.gd_sdk_scc_cli_error_message)
            }

            errorState.containsErrorCode(1304055) ||
                    errorState.containsErrorCode(1304033) -> {
                // For these two codes the view model also runs refreshFeatureControlAndEligibility
                // in the background with an empty first lambda. The dialog shows the unavailable
                // message.
                viewModel.launch(
                    {},
                    { viewModel.refreshFeatureControlAndEligibility() }
                )
                showErrorDialog(R.string.gd_sdk_scc_cli_error_title, R.string.gd_sdk_scc_cli_unavailable_message)
            }

            else -> {
                // Errors with none of the listed codes get the request-failed texts.
                showErrorDialog(
                    R.string.gd_sdk_scc_cli_request_failed_title,
                    R.string.gd_sdk_scc_cli_request_failed_message
                )
            }
        }
    }
}
