package com.renmenia.scc.presentation.creditlimit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.renmenia.commonapi.domain.model.securedcreditcard.SccLimitInfoResponse
import com.renmenia.commonapi.domain.repository.SecuredCreditCardRepository.SecuredCardCache
import com.renmenia.commonui.components.modal.showModal
import com.renmenia.core.config.AppConfig
import com.renmenia.core.extentions.AndroidUtils
import com.renmenia.core.extentions.gone
import com.renmenia.core.extentions.visible
import com.renmenia.core.utils.Resource
import com.renmenia.featurecontrol.core.FeatureKey
import com.renmenia.featurecontrol.presentation.BaseFeatureEligibilityFragment
import com.renmenia.greendotmobilesdk.StringRes
import com.renmenia.scc.databinding.ThemeActionBinding
import com.renmenia.theme.model.ThemeModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class AdjustCreditLimitFragment : BaseFeatureEligibilityFragment() {

    private lateinit var binding: ThemeActionBinding
    private val themeModel: ThemeModel by inject()
    private val viewModel: CreditLimitEligibilityViewModel by viewModel()

    private var configValue: String = ""

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ThemeActionBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.themeModel = themeModel
        return binding.root
    }

    /**
     * The page view is tracked on every resume, not only on first display.
     */
    override fun onResume() {
        super.onResume()
        viewModel.trackPageView("SCC_request_limit")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Read before any dialog can open, because the limit info message formats this value into
        // its text.
        configValue = AppConfig.baseUrl
        setupToolbar()

        // A Success result opens the increase dialog, Critical shows the limit info modal instead,
        // and Error shows the common error message.
        viewModel.eligibilityResult.observe(viewLifecycleOwner) { state ->
            when (state) {
                is Resource.Idle -> binding.loadingLayout.loadingLayout.gone()
                is Resource.Loading -> binding.loadingLayout.loadingLayout.visible()
                is Resource.Success -> {
                    binding.loadingLayout.loadingLayout.gone()
                    showIncreaseLimitDialog()
                }
                is Resource.Critical -> {
                    binding.loadingLayout.loadingLayout.gone()
                    showLimitInfoDialog()
                }
                is Resource.Error -> {
                    binding.loadingLayout.loadingLayout.gone()
                    requireActivity().showModal(
                        title = getString(StringRes.credit_limit_info_title),
                        content = getString(com.renmenia.greendotmobilesdk.StringRes.common_error),
                        confirmText = getString(StringRes.credit_limit_info_button)
                    )
                }
            }
        }

        // Handles states the same way as eligibility, except that Success passes the returned
        // limit info on to the decrease dialog.
        viewModel.limitInfoResult.observe(viewLifecycleOwner) { state ->
            when (state) {
                is Resource.Idle -> binding.loadingLayout.loadingLayout.gone()
                is Resource.Loading -> binding.loadingLayout.loadingLayout.visible()
                is Resource.Success -> {
                    binding.loadingLayout.loadingLayout.gone()
                    showDecreaseLimitDialog(state.data)
                }
                is Resource.Critical -> {
                    binding.loadingLayout.loadingLayout.gone()
                    showLimitInfoDialog()
                }
                is Resource.Error -> {
                    binding.loadingLayout.loadingLayout.gone()
                    requireActivity().showModal(
                        title = getString(StringRes.credit_limit_info_title),
                        content = getString(com.renmenia.greendotmobilesdk.StringRes.common_error),
                        confirmText = getString(StringRes.credit_limit_info_button)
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
        // The cancel button starts the increase flow and the confirm button starts the decrease
        // flow.
        binding.cancelButton.setOnClickListener { onIncreaseLimitClicked(it) }
        binding.confirmButton.setOnClickListener { onDecreaseLimitClicked(it) }
    }

    private fun onIncreaseLimitClicked(view: View) {
        // The feature check uses the first cached account, or an empty identifier when none is
        // cached. The view model check runs only if eligibility succeeds.
        checkEligibility(
            featureKey = FeatureKey.CreditLineIncrease,
            accountIdentifier = SecuredCardCache.cardsResponse?.sccAccounts?.firstOrNull()?.accountIdentifier.orEmpty(),
            featureAllowed = { viewModel.checkIncreaseLimitEligibility() })
    }

    private fun onDecreaseLimitClicked(view: View) {
        checkEligibility(
            featureKey = FeatureKey.CreditLineDecrease,
            accountIdentifier = SecuredCardCache.cardsResponse?.sccAccounts?.firstOrNull()?.accountIdentifier.orEmpty(),
            featureAllowed = { viewModel.checkDecreaseLimitEligibility() })
    }

    private fun showIncreaseLimitDialog() {
        // Shown on the parent fragment manager with an empty argument bundle.
        CreditLimitFragment().apply {
            arguments = bundleOf()
            show(parentFragmentManager, "CreditLimitFragment")
        }
    }

    private fun showDecreaseLimitDialog(limitInfo: SccLimitInfoResponse) {
        CreditLimitAdjustmentFragment().apply {
            // The limit info reaches the adjustment dialog only through its arguments, under the
            // dialog's own key.
            arguments = bundleOf(
                Pair(CreditLimitAdjustmentFragment.SccLimitInfoResponseArg, limitInfo)
            )
            show(parentFragmentManager, "CreditLimitAdjustmentFragment")
        }
    }

    internal fun showLimitInfoDialog() {
        showModal(
            title = getString(StringRes.credit_limit_info_title),
            content = getString(StringRes.credit_limit_info_message, configValue),
            confirmText = getString(StringRes.credit_limit_info_button),
        )
    }

    private fun onNavigateBackClicked(view: View) {
        AndroidUtils.popBackStackOrFinish(this)
    }
}
