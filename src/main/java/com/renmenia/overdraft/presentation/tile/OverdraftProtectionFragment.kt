/*
 * Overdraft tile fragment that fetches eligibility on every resume. While loading it shows a
 * progress view, then titles the tile with the largest tier coverage, formatted as US dollars. The
 * tile Koin module is loaded in onCreate and unloaded in onDestroy. A click on the tile or on the
 * retry button records an analytics event with the tile position. It then starts a feature
 * eligibility check whose action opens the overdraft route and whose predicate accepts only a
 * Normal account status.
 */
package com.renmenia.overdraft.presentation.tile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.alibaba.android.arouter.facade.annotation.Route
import com.renmenia.core.extentions.CurrencyFormatter
import com.renmenia.commonapi.domain.model.featurecontrol.AccountStatus
import com.renmenia.commonapi.domain.model.featurecontrol.FeatureAccessLevel
import com.renmenia.core.analytics.AnalyticsTracker
import com.renmenia.core.config.AppConfig
import com.renmenia.core.extentions.cleanAmount
import com.renmenia.core.router.ArouterNavigator
import com.renmenia.core.router.OverdraftRoute
import com.renmenia.featurecontrol.core.FeatureKey
import com.renmenia.featurecontrol.presentation.BaseFeatureEligibilityFragment
import com.renmenia.greendotmobilesdk.StringRes
import com.renmenia.overdraft.databinding.OverdraftLoadingBinding
import com.renmenia.overdraft.di.tileModule
import com.renmenia.overdraft.event.OverdraftTileReportingEvent
import com.renmenia.theme.model.ThemeModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.math.BigDecimal
import java.util.Locale

@Route(path = "/overdraftProtection/OverdraftProtectionFragment")
class OverdraftProtectionFragment : BaseFeatureEligibilityFragment() {

    private val themeModel: ThemeModel by inject()
    private val analyticsTracker: AnalyticsTracker by inject()

    private lateinit var binding: OverdraftLoadingBinding

    /**
     * Null when the fragment has no arguments; a missing key yields 0, as Bundle.getInt does.
     */
    private val tilePosition by lazy { arguments?.getInt("tile_position") }

    private val viewModel by viewModel<OverdraftTileViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getKoin().loadModules(
            listOf(tileModule)
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = OverdraftLoadingBinding.inflate(inflater, container)
        binding.setModel(themeModel)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupClickListeners()
    }

    override fun onDestroy() {
        // Unloads the same module list that onCreate loaded, before the base class tears down.
        getKoin().unloadModules(listOf(tileModule))
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()

        (viewModel as OverdraftTileViewModel).apply {

            // Clearing earlier observers first keeps repeated resumes from stacking duplicate
            // observers on the same view lifecycle.
            eligible.removeObservers(viewLifecycleOwner)
            amount.removeObservers(viewLifecycleOwner)
            // The eligible value acts as the loading flag: it is set to true before the request
            // and to false on success.
            eligible.observe(viewLifecycleOwner) { isLoading ->
                binding.progressView.isVisible = isLoading
            }

            amount.observe(viewLifecycleOwner) { amount ->
                val amountFormat = amount.takeIf { !it.isNullOrEmpty() }
                    ?.let {
                        // Null, empty, or amounts that clean to an empty string all become zero,
                        // so the title always shows a formatted number.
                        val cleanAmount = cleanAmount(it)
                        if (cleanAmount.isEmpty()) BigDecimal(0.0) else BigDecimal(cleanAmount)
                    } ?: BigDecimal(0.0)
                val formattedAmount = CurrencyFormatter.format(amountFormat, java.util.Currency.getInstance(Locale.US), true, 2)
                // The formatted amount and the configured base URL are passed as the string's
                // format arguments.
                binding.title.text =
                    getString(StringRes.overdraft_tile_title, formattedAmount, AppConfig.baseUrl)
            }

            // On success, the amount posted is the largest coverage as a string, or "0" when tiers
            // are null or empty; for example, coverages 200 and 500 post "500". Errors go to
            // TileLoadErrorHandler, which receives this view model.
            launchCoroutine(block = {
                mutableEligible.postValue(true)
                eligibilityUseCase()
            }, onSuccess = {
                mutableEligible.postValue(false)
                mutableAmount.postValue(it.overdraftTiers?.maxOfOrNull {
                    it.coverageAmount?.toBigDecimal() ?: BigDecimal(0)
                }?.toString() ?: "0")
            }, onError = TileLoadErrorHandler(this))

        }

    }

    private fun setupClickListeners() {
        // One shared listener makes the retry button and the whole tile take the same path.
        val listener = View.OnClickListener { onTileClicked(it) }
        binding.retryButton.setOnClickListener(listener)
        binding.root.setOnClickListener(listener)
    }

    private fun onTileClicked(view: View) {
        analyticsTracker.trackEvent(OverdraftTileReportingEvent()
            .also {
                it.position = tilePosition
            })

        // Passes the Overdraft feature key together with the Normal-status predicate and the
        // navigation action defined below.
        checkEligibility(
            libraryFeatureName = FeatureKey.Overdraft,
            predicate = NormalStatusFilter,
            featureAllowed = OpenOverdraftInfoAction
        )
    }

    /**
     * Returns false for a null status or for any access level other than Normal.
     */
    private object NormalStatusFilter : (AccountStatus?) -> Boolean {
        override fun invoke(status: AccountStatus?): Boolean {
            return status?.accountStatus == FeatureAccessLevel.Normal
        }
    }

    /**
     * Stateless singleton that navigates to the overdraft route's instance.
     */
    private object OpenOverdraftInfoAction : () -> Unit {
        override fun invoke() {
            ArouterNavigator.navigate(OverdraftRoute.instance)
        }
    }
}
