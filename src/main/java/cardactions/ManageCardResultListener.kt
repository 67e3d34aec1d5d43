package cardactions

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import com.aldania.baseuilib.basecomponent.BaseFragment
import com.aldania.core.features.settings.managecard.ManageCardFragment
import xf.AccountDataHolder

/**
 * Answers the pages the manage card page opened ([kind], by request key): 0 the phone wallet's page (the
 * wallet switch follows its answer), 1 the PIN page (a PIN just set lets a pending wallet add go on), 2 a lock
 * changed elsewhere (the switch shows the card's state), 3 card swap asked for, 4 the lost card reported
 * (the page loads the account again), 5 the account closed (the page goes back).
 */
class ManageCardResultListener(private val fragment: ManageCardFragment, private val kind: Int) : FragmentResultListener {
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        when (kind) {
            0 -> fragment.pages.setWalletSwitchChecked(result.getBoolean("result", false))
            1 -> {
                fragment.pages.updateRefreshState(1)
                fragment.isAddToWalletPending = ManageCardFragment.enableWalletAfterPin
            }
            2 -> {
                val locked = AccountDataHolder.isCardLocked(fragment.accountInfoViewModel.accountType)
                fragment.updateLockCardSwitch(locked, false)
                fragment.updateLockCardHeading(locked)
            }
            3 -> fragment.runFeatureAction(BaseFragment.FeatureAction.CardSwap)
            4 -> fragment.pages.updateRefreshState(1)
            5 -> fragment.navigateBack()
        }
    }
}
