/*
 * Lets the user ask to raise or lower the secured card's credit limit. Each button first passes
 * through the base class's checkEligibility with its feature key and the first cached SCC
 * account's identifier. Only when that allows the feature does the view model start its own
 * eligibility request. The view model reports back through two LiveData streams, each mapped from
 * Loading, Success or Error to progress and modals. An increase Success opens AdjustLimitNavigator
 * or the info modal, and a decrease Success hands its response to HandleAdjustResultAction. The
 * binding is created in onCreateView and used from onViewCreated onward.
 */
package com.renmenia.scc.presentation.creditlimit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.renmenia.commonapi.domain.model.securedcreditcard.CreditLimitDecreaseEligibilityResponse
import com.renmenia.commonapi.domain.repository.SecuredCreditCardRepository.SecuredCardCache
import com.renmenia.commonui.components.modal.showModal
import com.renmenia.core.config.AppConfig
import com.renmenia.core.extentions.AndroidUtils
import com.renmenia.core.presentation.UiState
import com.renmenia.featurecontrol.core.FeatureKey
import com.renmenia.featurecontrol.presentation.BaseFeatureEligibilityFragment
import com.renmenia.greendotmobilesdk.StringRes
import com.renmenia.scc.databinding.ThemeActionBinding
import com.renmenia.theme.model.ThemeModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class AdjustCreditLimitFragment : BaseFeatureEligibilityFragment() {

    /**
     * Only assigned in onCreateView, so touching it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: ThemeActionBinding
    private val themeModel: ThemeModel by inject()
    private val viewModel: CreditLimitEligibilityViewModel by viewModel()

    /**
     * Stays empty until onViewCreated copies AppConfig.baseUrl into it, and is used as the format
     * argument of the limit info message.
     */
    internal var configValue: String = ""

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ThemeActionBinding.inflate(inflater, container, false)
        // Ties data-binding observation to the view's lifecycle, so updates stop when the view is
        // destroyed even if the fragment lives on.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.themeModel = themeModel
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Sent on every resume, so coming back to this page from the increase or decrease flow
        // logs another view.
        viewModel.trackPageView("SCC_request_limit")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set before the observers are registered, so any limit info modal they show already has
        // the value.
        configValue = AppConfig.baseUrl
        setupToolbar()

        // An eligible result opens the increase flow, a refusal shows the limit info modal instead,
        // and Error shows the common error message.
        viewModel.eligibilityResult.observe(viewLifecycleOwner) { state ->
            when (state) {
                is UiState.LoadingState -> showProgress()
                is UiState.Success -> {
                    hideProgress()
                    // For this stream the result is a Boolean eligibility flag.
                    if (state.result) showIncreaseLimitDialog() else showLimitInfoDialog()
                }
                is UiState.Error -> {
                    hideProgress()
                    showModal(
                        title = getString(StringRes.credit_limit_info_title),
                        message = getString(StringRes.generic_error_msg_message),
                        positiveButtonText = getString(StringRes.credit_limit_info_button)
                    )
                }
            }
        }

        // Handles states the same way as eligibility, except that Success passes the returned
        // limit info on to the decrease page (HandleAdjustResultAction).
        viewModel.limitInfoResult.observe(viewLifecycleOwner) { state ->
            when (state) {
                is UiState.LoadingState -> showProgress()
                is UiState.Success -> {
                    hideProgress()
                    // For this stream the result is the decrease eligibility response itself.
                    showDecreaseLimitDialog(state.result)
                }
                is UiState.Error -> {
                    hideProgress()
                    showModal(
                        title = getString(StringRes.credit_limit_info_title),
                        message = getString(StringRes.generic_error_msg_message),
                        positiveButtonText = getString(StringRes.credit_limit_info_button)
                    )
                }
            }
        }

        bindClickListeners()
    }

    private fun setupToolbar() {
        binding.toolbar.setNavigationOnClickListener { onNavigateBackClicked(it) }
    }

    private fun bindClickListeners() {
        // Despite the view ids, the cancel button starts the increase path and the confirm button
        // starts the decrease path.
        binding.cancelButton.setOnClickListener { onIncreaseLimitClicked(it) }
        binding.confirmButton.setOnClickListener { onDecreaseLimitClicked(it) }
    }

    private fun onIncreaseLimitClicked(view: View) {
        // If the cache, the account list or the identifier is null, orEmpty passes an empty id
        // instead of null.
        checkEligibility(
            libraryFeatureName = FeatureKey.CreditLineIncrease,
            aId = SecuredCardCache.cardsResponse?.sccAccounts?.firstOrNull()?.accountIdentifier.orEmpty(),
            featureAllowed = { viewModel.checkIncreaseLimitEligibility() })
    }

    private fun onDecreaseLimitClicked(view: View) {
        checkEligibility(
            libraryFeatureName = FeatureKey.CreditLineDecrease,
            aId = SecuredCardCache.cardsResponse?.sccAccounts?.firstOrNull()?.accountIdentifier.orEmpty(),
            featureAllowed = { viewModel.checkDecreaseLimitEligibility() })
    }

    private fun showIncreaseLimitDialog() {
        // The adjust action, with no arguments (AdjustLimitNavigator).
        AdjustLimitNavigator(this)(true)
    }

    private fun showDecreaseLimitDialog(limitInfo: CreditLimitDecreaseEligibilityResponse) {
        HandleAdjustResultAction(this)(limitInfo)
    }

    /**
     * Fills the message's placeholder with configValue, which is empty if called before
     * onViewCreated.
     */
    internal fun showLimitInfoDialog() {
        showModal(
            title = getString(StringRes.credit_limit_info_title),
            message = getString(StringRes.credit_limit_info_message, configValue),
            positiveButtonText = getString(StringRes.credit_limit_info_button),
        )
    }

    private fun onNavigateBackClicked(view: View) {
        AndroidUtils.popBackStackOrFinish(this)
    }
}
