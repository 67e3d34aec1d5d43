/*
 * Shows the result page after a money transfer, driven by four arguments read in onCreate:
 * success, message text, fee error and deposit. onPrepareViews turns these into a PageDomain with
 * either a success or a caution icon. onNavigateNext sends success back to the home pager on the
 * MoveMoney tab and failure back to the debit card transfer screen, while back handling and
 * cleanup always return to the home pager.
 */
package com.aldania.core.features.moneymovement

import android.os.Bundle
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import com.forter.mobile.fortersdk.ForterSDK
import com.forter.mobile.fortersdk.models.NavigationType
import com.aldania.baseuilib.basecomponent.standardthemed.PageDomain
import com.aldania.baseuilib.basecomponent.standardthemed.StandardThemedPageFragment
import com.aldania.go2bank.R
import xf.AccountDataHolder
import navhelper.NavigationHelper.navigateWithPopUpTo
import homenav.HomeTab

class MoneyMovementSuccessFragment : StandardThemedPageFragment() {
    /**
     * All four fields keep these defaults when the fragment has no arguments.
     */
    private var transferSuccess: Boolean = false
    private var transferFeeError = false
    private var transferText: String = ""
    private var transferIsDeposit = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = this.arguments
        if (args != null) {
            // Keys contain spaces and must match exactly what the caller puts in the bundle.
            transferSuccess = args.getBoolean("Transfer success", false)
            transferText = args.getString("Transfer text", "")
            transferFeeError = args.getBoolean("Transfer fee error", false)
            transferIsDeposit = args.getBoolean("Transfer is deposit", false)
        }
    }

    override fun onPrepareViews() {
        if (transferSuccess) {
            val doneString = resources.getString(R.string.done)
            val titleText = resources.getString(R.string.money_transfer_success_title)
            pageDomain = PageDomain(
                isShowActionBar = false, iconType = StandardThemedPageFragment.IconType.SUCCESS,
                title = titleText, content = transferText, gravity = 3, positiveButtonText = doneString
            )
            val type = NavigationType.PRODUCT
            // Forter tracks a navigation event only for successful deposits and only when it is
            // enabled for the account.
            if (AccountDataHolder.isForterEnabled && transferIsDeposit) {
                ForterSDK.getInstance().trackNavigation(type, "debitCardDeposit.state.depositConfirmShown")
            }
        } else{
            // Fee errors and other failures currently render the same caution page with a Close
            // button.
            if (transferFeeError) {
                pageDomain = PageDomain(
                    isShowActionBar = false, iconType = StandardThemedPageFragment.IconType.CAUTION,
                    title = resources.getString(R.string.money_transfer_failure_title), content = transferText,
                    gravity = 3, positiveButtonText = resources.getString(R.string.close)
                )
            }
            else{
                pageDomain = PageDomain(
                    isShowActionBar = false, iconType = StandardThemedPageFragment.IconType.CAUTION,
                    title = resources.getString(R.string.money_transfer_failure_title), content = transferText,
                    gravity = 3, positiveButtonText = resources.getString(R.string.close)
                )
            }
        }
    }

   /**
    * Cleanup reuses the back navigation, so leaving the page always lands on the home pager.
    */
   override fun onCleanup() {
        isCustomBackHandled()
    }

    /**
     * Navigates to the pager, popping back to the nav_graph entry and passing the MoveMoney tab,
     * then returns false.
     */
    override fun isCustomBackHandled(): Boolean {
        val args = Bundle()
        args.putSerializable("tab2go2", HomeTab.MoveMoney)
        navigateWithPopUpTo(
            findNavController(),
            com.aldania.go2bank.R.id.nav_graph,
            com.aldania.go2bank.R.id.navpager_fragment,
            args,
            false
        )
        return false
    }

    /**
     * Always reports the back press as consumed.
     */
    override fun onBackPressedConsumed(): Boolean {
        return true
    }

    override fun onNavigateNext() {
        if (transferSuccess) {
            val args = Bundle()
            args.putSerializable("tab2go2", HomeTab.MoveMoney)
            findNavController().navigate(
                com.aldania.go2bank.R.id.navpager_fragment,
                args,
                null
            )
        } else {
            // Both failure paths pop any existing transfer screen, inclusive, before opening it
            // again, so only one copy stays on the back stack.
            if (transferFeeError) {
                findNavController().navigate(
                    com.aldania.go2bank.R.id.debit_card_transfer_fragment,
                    null,
                NavOptions.Builder()
                        .setPopUpTo(
                            com.aldania.go2bank.R.id.debit_card_transfer_fragment,
                            true
                        )
                        .build()
                )
            }
            else{
                findNavController().navigate(
                    com.aldania.go2bank.R.id.debit_card_transfer_fragment,
                    null,
                    NavOptions.Builder()
                        .setPopUpTo(
                            com.aldania.go2bank.R.id.debit_card_transfer_fragment,
                            true
                        )
                        .build()
                )
            }
        }
    }

}
