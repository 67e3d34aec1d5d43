package p2pdashboard

import com.aldania.core.features.p2p.P2PDashboardFragment
import theme.ThemeManager

/** Whether the account may cash checks changed: the page's options are listed again. */
class EligibilityForCheckDepositObserver(private val fragment: P2PDashboardFragment) : (Boolean?) -> Unit {
    override fun invoke(available: Boolean?) {
        if (fragment.view == null) return
        EnableOptionsObserver(fragment, ThemeManager.theme.value).invoke(fragment.featureControlManager.env.value)
    }
}
