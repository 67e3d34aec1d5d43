package dashboard

import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import com.aldania.baseuilib.appreview.AppReviewReportingEvent
import com.aldania.core.features.rewards.RewardsDashboardFragment
import com.aldania.go2bank.R
import com.aldania.networkcorelib.connections.rewards.data.RewardsSummaryResponse
import com.google.android.play.core.review.ReviewManagerFactory
import featurecontrol.FeatureControlManager
import featureflags.FeatureFlags
import review.ReviewRequestListener
import java.math.BigDecimal
import java.text.NumberFormat
import java.util.Locale

/** The available balance in the dashboard's header. */
class BalanceHandler(private val fragment: RewardsDashboardFragment) : (BigDecimal?) -> Unit {
    override fun invoke(balance: BigDecimal?) {
        fragment.fragmentRewardsDashboardBinding.availableBalance.text = balance?.let {
            fragment.getString(R.string.rewards_available_balance, NumberFormat.getCurrencyInstance(Locale.US).format(it))
        }
    }
}

/** A check's confirmation, shown to the customer. */
class CheckResultConfirmationHandler(private val fragment: RewardsDashboardFragment) : (String) -> Unit {
    override fun invoke(message: String) {
        fragment.showSuccessDialog(message)
    }
}

/** A failed check: its message, or the generic one. */
class CheckResultErrorHandler(private val fragment: RewardsDashboardFragment) : (String?) -> Unit {
    override fun invoke(message: String?) {
        if (message.isNullOrEmpty()) fragment.showGenericError() else fragment.showErrorMsg(message)
    }
}

/** The pull to refresh ends when a load ends. */
class RefreshCompleteHandler(private val fragment: RewardsDashboardFragment) : (Boolean) -> Unit {
    override fun invoke(complete: Boolean) {
        if (complete) fragment.fragmentRewardsDashboardBinding.swipeRefreshLayout.isRefreshing = false
    }
}

/** Rewards switched off in the feature library: the customer is told and the page closes. */
class FeatureControlHandler(private val fragment: RewardsDashboardFragment) : (FeatureFlags) -> Unit {
    override fun invoke(flags: FeatureFlags) {
        if (flags.getValue("Rewards") != false || !fragment.isAdded) return
        FeatureControlManager.showFeatureUnavailableDialog(fragment.requireContext(), fragment.parentFragmentManager)
        NavHostFragment.findNavController(fragment).popBackStack()
    }
}

/** Asks for the in-app review when the view model asks for it. */
class ReviewRequestHandler(private val fragment: RewardsDashboardFragment) : (Boolean) -> Unit {
    override fun invoke(requested: Boolean) {
        if (!requested || !fragment.isAdded) return
        val manager = ReviewManagerFactory.create(fragment.requireContext())
        fragment.reviewManager = manager
        fragment.appReviewEvent = AppReviewReportingEvent()
        val request = manager.requestReviewFlow()
        request.addOnCompleteListener(ReviewRequestListener(5, fragment, request))
        fragment.appReviewEvent.report(null)
        fragment.viewmodel.reviewRequested.value = false
    }
}

/** A product found by the search opens its page. */
class SearchResultClickHandler(private val fragment: RewardsDashboardFragment) : (RewardsSummaryResponse.CatalogItem) -> Unit {
    override fun invoke(item: RewardsSummaryResponse.CatalogItem) {
        fragment.hideKeyboard()
        NavHostFragment.findNavController(fragment).navigate(
            R.id.action_dashboard_to_rewards_product_info, bundleOf("intent_extra_rewards_catalog_item" to item))
    }
}
