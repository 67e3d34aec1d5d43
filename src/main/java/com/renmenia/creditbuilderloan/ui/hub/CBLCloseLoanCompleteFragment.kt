/*
 * Picks the page shown after a loan closure attempt from the closeType navigation argument, then
 * hands control back to the loan hub. onPrepareViews assigns pageDomain once: closeType 1 gives a
 * success page naming the brand and displayed account number, 2 gives a success page with the
 * email text, and any other value gives a caution page. All three hide the action bar and back
 * button and use backDestinationStyle 4. Pressing the positive button runs onNavigateNext, which
 * posts the refresh result that CBLHubFragment listens for and pops this page off the back stack.
 */
package com.renmenia.creditbuilderloan.ui.hub

import xf.AccountDataHolder
import android.os.Bundle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.aldania.baseuilib.basecomponent.standardthemed.PageDomain
import com.aldania.baseuilib.basecomponent.standardthemed.StandardThemedPageFragment
import com.aldania.go2bank.R
import hub.CloseLoanCompleteArgs

/************************************************************************
 *
 * Description:
 * A fragment to show CBL loan closure complete result pages:
 * 1. Direct closure result
 * 2. Email-based closure result
 * 3. Failure result for any other close type
 *
 ************************************************************************/
class CBLCloseLoanCompleteFragment : StandardThemedPageFragment() {
    /**
     * Read lazily from the navigation arguments; only closeType is used.
     */
    private val args : CloseLoanCompleteArgs by navArgs()

    override fun onPrepareViews() {
        when(args.closeType) {
            2 ->{
                showResult(false)
            }
            1 ->{
                showResult(true)
            }
            else ->{
                // Any closeType other than 1 or 2, for example 0 or 3, ends here with the caution
                // icon and a try-again message.
                pageDomain = PageDomain(
                    isShowActionBar = false,
                    isShowBackButton = false,
                    iconType = StandardThemedPageFragment.IconType.CAUTION,
                    title = getString(R.string.close_failed_title),
                    content = getString(R.string.cbl_pls_try_again),
                    positiveButtonText = getString(R.string.ok),
                    backDestinationStyle = 4
                )
            }
        }
    }

    override fun onNavigateNext() {
        // The result is posted before popping, so the hub's listener on this key reruns its loan
        // detail fetch once it is visible again. This works only while both fragments share the
        // same parent fragment manager.
        parentFragmentManager.setFragmentResult("request_key_loan_detail_refresh", Bundle.EMPTY)
        findNavController().popBackStack()
    }

    private fun showResult(isDirect : Boolean) {
        // For the direct case the format string takes two arguments, the brand name and the
        // account number from AccountDataHolder. The email case uses a fixed string with no
        // arguments.
        val explicitLines = if (isDirect){
            getString(R.string.close_cbl_success_content_account, getString(R.string.brand_name), AccountDataHolder.getDisplayAccountNumber())
        } else {
            getString(R.string.close_cbl_success_content_email)
        }
        pageDomain = PageDomain(
            isShowActionBar = false,
            isShowBackButton = false,
            iconType = StandardThemedPageFragment.IconType.SUCCESS,
            title = getString(R.string.close_cbl_success_title),
            content = explicitLines,
            positiveButtonText = getString(R.string.ok),
            backDestinationStyle = 4
        )

    }
}
