package settingsmain

import com.aldania.core.features.settings.AccountDashboardFragment
import featureflags.FeatureFlags

/** The feature library arrived: the menu is built again with its flags, and the refer-a-friend row. */
class FeatureStatusObserver(private val fragment: AccountDashboardFragment) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val flags = value as? FeatureFlags ?: return
        fragment.featureSet = flags
        fragment.buildMenu(flags)
        fragment.setupReferFriend(flags)
        // the financial health row waits for the customer's opt-in, asked for once the flags allow it
        if (fragment.isFinancialHealthEnabled(flags)) {
            val viewModel = fragment.inboxViewModel
            viewModel.requestScope.launch(rules.RuleDisplayStateMapper(viewModel, null))
        }
    }
}
