/*
 * Runs a screen where the user picks a secured card's credit limit between one and the loaded
 * balance, then submits it. After the view is created, the fragment attaches its observers and
 * requests the balance. A successful balance sets the range and installs a clamping callback on
 * limitComponent, which the layout and the confirm dialog listener also read. The amount is
 * submitted only when the confirm dialog hands over its callback through setDismissListener. A
 * successful submit runs that stored callback and leaves the screen, while errors show a modal
 * whose callback finishes the activity.
 */
package com.renmenia.scc.presentation.creditlimit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.renmenia.commonapi.domain.model.securedcreditcard.CreditLineInfo
import com.renmenia.commonapi.domain.repository.AccountRepository
import com.renmenia.commonui.bottomdialog.BottomDialogCallback
import com.renmenia.commonui.components.modal.ModalStyle
import com.renmenia.commonui.components.modal.showModalResult
import androidx.lifecycle.Observer
import com.renmenia.core.config.AppConfig
import com.renmenia.core.data.Money
import com.renmenia.core.extentions.AndroidUtils
import com.renmenia.core.extentions.cleanAmount as normalizeAmount
import com.renmenia.core.presentation.UiState
import com.renmenia.featurecontrol.presentation.BaseFeatureEligibilityFragment
import com.renmenia.greendotmobilesdk.R
import com.renmenia.scc.databinding.CreditLimitFormBinding
import com.renmenia.scc.presentation.creditlimit.component.CreditLimitComponentState
import com.renmenia.survey.SurveyTracker
import com.renmenia.theme.model.ThemeModel
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.math.BigDecimal

class SetCreditLimitFragment : BaseFeatureEligibilityFragment() {
    /**
     * Set from the confirm dialog in setDismissListener; observeState calls its onAction after a
     * successful submit and then clears it.
     */
    internal var dialog: BottomDialogCallback? = null
    private val themeModel: ThemeModel by inject()
    internal lateinit var mBinding: CreditLimitFormBinding
    private val viewModel: SetCreditLimitViewModel by viewModel()
    internal val limitComponent = CreditLimitComponentState()
    /**
     * Taken from the account cache first, otherwise from the local store under "LAST4PAN"; the as?
     * cast makes any non-String stored value null.
     */
    internal val last4Pan: String? =
        AccountRepository.AccountCache.getLastFourDigits() ?: localStore.read(String::class, "LAST4PAN", null) as? String
    /**
     * Replaced by the loaded balance in setupLimit.
     */
    var balance = Money(0)

    companion object {
        const val DEFAULT_FLAG = 0
    }

    internal fun showModal(
        title: String,
        body: String,
        style: ModalStyle?,
        shouldShowButton: Boolean?
    ) {
        // Only an explicit false hides the button; null or true shows the OK button. The result
        // callback finishes the hosting activity rather than popping back.
        requireActivity().showModalResult(
            style = style,
            title = title,
            message = body,
            buttonText = if (shouldShowButton == false) null else getString(R.string.gd_sdk_ok)
        ) {
            activity?.finish()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = CreditLimitFormBinding.inflate(
            inflater,
            container,
            false
        ).apply {
            this.theme = themeModel
            lifecycleOwner = viewLifecycleOwner
            creditLimit = limitComponent
            // Reads the "is_show_set_my_limit_later_btn" argument into isLoading; missing
            // arguments or key give false.
            isLoading = arguments?.getBoolean("is_show_set_my_limit_later_btn") ?: false
        }


        return mBinding.root
    }

    override fun onResume() {
        super.onResume()
        // Counted on every resume, so coming back to the screen logs the page view again.
        viewModel.trackPageView("SCC_set_limit")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        bindClickListeners()
        observeLiveData()
        // Requested once the toolbar, listeners and observers are set up.
        viewModel.fetchBalance()
    }

    private fun bindClickListeners() {
        mBinding.submitButton.setOnClickListener { onSetLaterClick(it) }
        mBinding.cancelButton.setOnClickListener { onSetLimitClick(it) }
    }

    private fun setupToolbar() {
        mBinding.toolbar.setNavigationOnClickListener { onBackClick(it) }
    }

    fun onBackClick(view: View) {
        AndroidUtils.popBackStackOrFinish(this)
    }

    private fun observeLiveData() {
        viewModel.balanceLiveData.observe(viewLifecycleOwner, Observer(::setupLimit))
        // The credit line loaded after the balance: its funding range (SetCreditLimitResponseHandler).
        viewModel.sccCLResponseLiveData.observe(viewLifecycleOwner, Observer(SetLimitResultLambda(this)::invoke))
        viewModel.submitLiveData.observe(viewLifecycleOwner, Observer(::observeState))
    }

    private fun setupLimit(state: UiState<Money>) {
        when (state) {
            is UiState.LoadingState -> Unit
            is UiState.Error -> {
                showErrorDialog()
            }
            is UiState.Success -> {
                // The range runs from one to the whole balance; a balance of 250 gives 1 to 250.
                // setupRangeAmount comes after, because it posts maximumLimit.
                viewModel.minimumLimit = BigDecimal.ONE
                viewModel.maximumLimit = state.result.amount
                balance = state.result
                setupRangeAmount()
            }
        }
    }

    /**
     * Defaults to the generic error texts with a null button flag, so the OK button is shown and
     * its callback ends the activity.
     */
    internal fun showErrorDialog(
        title: String = getString(R.string.gd_sdk_scc_set_cl_error_title),
        body: String = getString(R.string.gd_sdk_scc_set_cl_error_body),
        style: ModalStyle? = ModalStyle.ERROR
    ) = showModal(
        title = title,
        body = body,
        style = style,
        shouldShowButton = null
    )

    /**
     * Flags tapSetLimit on the shared event and opens the confirm dialog. Nothing is submitted
     * until the dialog calls setDismissListener on this listener.
     */
    fun onSetLimitClick(view: View) {
        viewModel.setCreditLimitEvent.tapSetLimit = true
        val listener = object : CreditLimitState {
            override fun getMinimumLimit(): Int = R.string.gd_sdk_scc_set_cl_confirm_title
            override fun getMaximumLimit(): Int = R.string.gd_sdk_scc_set_cl_confirm_button
            override fun getIncrement(): Int = R.string.gd_sdk_scc_set_cl_confirm_cancel
            override fun isConfirmEnabled(): Boolean = true
            override fun getSelectedLimit(): Int = R.string.gd_sdk_scc_set_cl_confirm_subtitle
            override fun getLimitComponent(): CreditLimitComponentState = this@SetCreditLimitFragment.limitComponent

            override fun resetLimit() {
                viewModel.setCreditLimitEvent.tapCancelSetLimit = true
            }

            override fun getDisplayText(): String =
                getString(
                    R.string.gd_sdk_scc_set_cl_confirm_text,
                    this@SetCreditLimitFragment.limitComponent.amountText.value,
                    AppConfig.partnerName
                )

            // The callback is stored before submitting so that observeState can still reach it
            // when the submit result arrives.
            override fun setDismissListener(callback: BottomDialogCallback?) {
                dialog = callback
                setLimit(this@SetCreditLimitFragment.limitComponent.amountText.value)
            }
        }
        val confirmDialog = CreditLimitConfirmDialog()
        confirmDialog.listener = listener
        confirmDialog.showDialog(childFragmentManager)
        viewModel.trackPageView("SCC_confirm_set_limit")
    }

    private fun setLimit(
        amount: String?
    ) {
        // A null amount sends nothing; otherwise the normalized text goes to the view model.
        amount?.normalizeAmount()?.let {
            viewModel.setupLimit(it)
        }
    }

    fun onSetLaterClick(view: View) {
        // The event object lives in the view model, so flags set by earlier taps, such as
        // tapSetLimit, are still true when it is tracked here.
        viewModel.setCreditLimitEvent.tapLaterSetLimit = true
        viewModel.trackEvent(viewModel.setCreditLimitEvent)
        // The component's hint text is inserted into the later-tips title.
        val minFounding = limitComponent.hintText.value
        showModal(
            title = getString(R.string.gd_sdk_scc_set_cl_later_tips, minFounding),
            style = ModalStyle.HIGHLIGHT,
            shouldShowButton = false,
            body = ""
        )
        // The survey action runs only if the tracker's opt-in survey currently holds a value.
        val survey = get<SurveyTracker>().optInSurvey.value
        survey?.showAction?.invoke()
    }

    private fun setupRangeAmount() {
        // postValue applies later, so onValueChanged reads limitLiveData.value with zero as the
        // fallback while it is still null.
        limitComponent.limitLiveData.postValue(viewModel.maximumLimit)
        // Caps the typed amount at the maximum limit and flags the error when it is exceeded
        limitComponent.onValueChanged = { amount ->
            val (findError, currentAmount) = clampAmount(
                amount,
                limitComponent.limitLiveData.value ?: BigDecimal.ZERO
            )
            limitComponent.error.postValue(findError)
            // The set-limit button (the binding's enabled flag, the component's isLoading) is on for an amount in range.
            limitComponent.isLoading.postValue(!findError && currentAmount >= viewModel.minimumLimit)
            limitComponent.amountText.value = if (!findError) {
                // With a limit of 250, "300" gives (true, 250), so the error shows, the button
                // stays off and the text becomes "250". "120" gives (false, 120), which enables
                // the button because 120 ≥ 1.
                amount.normalizeAmount()
            } else {
                currentAmount.toPlainString()
            }
        }
    }

    /**
     * Returns whether the amount was over the limit, plus the amount to use: the limit when over,
     * the parsed amount otherwise. The > comparison uses compareTo, so "250.00" against 250 is not
     * over.
     */
    internal fun clampAmount(
        s: String,
        maximumLimit: BigDecimal
    ): Pair<Boolean, BigDecimal> {
        val normalizedAmount = s.normalizeAmount()
        return when {
            // An empty entry is zero and not an error. Because zero is under the minimum of one,
            // the button stays off.
            normalizedAmount.isEmpty() -> {
                false to BigDecimal.ZERO
            }
            BigDecimal(normalizedAmount) > maximumLimit -> {
                true to maximumLimit
            }
            else -> false to BigDecimal(normalizedAmount)
        }

    }

    /**
     * Leaves the screen only when currentcreditline is strictly positive (signum 1). A missing
     * line, zero or a negative value all fall through to the error dialog.
     */
    private fun setLimitResult(state: UiState<CreditLineInfo>) {
        when (state) {
            is UiState.LoadingState -> Unit
            is UiState.Error -> {
                showErrorDialog()
            }
            is UiState.Success -> {
                // A card without a credit line shows the same error dialog as a failed request.
                when (state.result.creditLine?.currentcreditline?.signum() == 1) {
                    true -> AndroidUtils.popBackStackOrFinish(this)
                    else -> showErrorDialog(
                        title = getString(R.string.gd_sdk_scc_set_cl_error_title),
                        body = getString(R.string.gd_sdk_scc_set_cl_error_body)
                    )
                }
            }
        }
    }

    /**
     * The Error branch uses the default error modal, so dismissing it ends the activity.
     */
    private fun observeState(state: UiState<Unit>) {
        when (state) {
            is UiState.LoadingState -> Unit
            is UiState.Error -> {
                showErrorDialog()
            }
            is UiState.Success -> {
                // The dialog callback runs once and is cleared, so a repeated Success does not
                // trigger it again before popping back.
                dialog?.onAction()
                dialog = null
                AndroidUtils.popBackStackOrFinish(this@SetCreditLimitFragment)
            }
        }
    }
}
