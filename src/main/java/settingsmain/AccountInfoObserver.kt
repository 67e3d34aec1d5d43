package settingsmain

import com.aldania.core.features.settings.AccountDashboardFragment
import com.aldania.networkcorelib.connections.financialhealth.data.FinancialOptInResponse

/** The customer's financial health opt-in: an opted-in customer gets the financial health row. */
class AccountInfoObserver(private val fragment: AccountDashboardFragment) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val optIn = value as? FinancialOptInResponse ?: return
        fragment.financialHealthEnabled = optIn.optIn == true
        fragment.buildMenu(fragment.featureSet)
    }
}
