/*
 * Shows the success page after card activation, with a card-ripple icon, a title and a Continue
 * button, and then offers direct deposit setup in a dialog. Continuing builds and shows that
 * dialog. Cancel pops the navigation stack back to the navpager fragment. Set up now dismisses the
 * dialog, pops back the same way, and then opens one of two direct deposit landing destinations,
 * chosen by a flag in AccountDataHolder. The up arrow is hidden when the fragment is created.
 */
package com.aldania.core.features.activation.pageresult

import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import com.aldania.baseuilib.basecomponent.BaseDialogHandle
import com.aldania.baseuilib.basecomponent.standardthemed.PageDomain
import com.aldania.baseuilib.basecomponent.standardthemed.StandardThemedPageFragment
import com.aldania.core.MainActivity
import com.aldania.go2bank.R
import xf.AccountDataHolder

class ActivateDDALowHurdleSuccessFragment : StandardThemedPageFragment() {

    /**
     * Used as the fragment-manager tag when the dialog is shown.
     */
    @JvmField
    val tag = "ActivateDDALowHurdleSuccessFragment"
    /**
     * Assigned in onNavigateNext before show, so the positive listener can dismiss it when it
     * runs.
     */
    lateinit var dialogMessage: BaseDialogHandle

    override fun onPrepareViews() {
        pageDomain = PageDomain(
            iconType = StandardThemedPageFragment.IconType.CARD_RIPPLE,
            title = resources.getString(R.string.active_card_success_title),
            positiveButtonText = resources.getString(R.string.Continue)
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (activity as MainActivity).supportActionBar?.setDisplayHomeAsUpEnabled(false)
    }

    override fun onNavigateNext() {
        var title = getString(R.string.whitelabel_congratulations)
        val message = getString(R.string.active_card_low_hurdle_set_DD_dialog,getString(
            R.string.brand_name))
        val inactiveLabel = getString(R.string.cancel)
        val activeLabel = getString(R.string.set_up_now)

        dialogMessage = BaseDialogHandle(
            1, 1, title, message, activeLabel, inactiveLabel, null,
            object : BaseDialogHandle.Listener {
                // Leaves navpager_fragment on the stack, because inclusive is false, and drops
                // everything above it.
                override fun onNegativeClick() {
                    NavHostFragment.findNavController(this@ActivateDDALowHurdleSuccessFragment)
                        .popBackStack(R.id.navpager_fragment, false)
                }
                override fun onPositiveClick(dialog: BaseDialogHandle, string: String) {
                    dialogMessage.dismiss()
                    // Popping first means the landing page is pushed directly above
                    // navpager_fragment, not above this success page.
                    NavHostFragment.findNavController(this@ActivateDDALowHurdleSuccessFragment)
                        .popBackStack(R.id.navpager_fragment, false)
                    // When useDirectDepositLanding is true this goes to
                    // direct_deposit_landing_fragment, otherwise to
                    // asap_direct_deposit_landing_page.
                    var destId: Int = if (AccountDataHolder.useDirectDepositLanding) {
                        R.id.direct_deposit_landing_fragment
                    } else {
                        R.id.asap_direct_deposit_landing_page
                    }
                    NavHostFragment.findNavController(this@ActivateDDALowHurdleSuccessFragment)
                        .navigate(destId, null, null)
                }
                override fun onNeutralClick() {}
                override fun onCloseClick() {}
            },
            true, 0, 0, 0
        )
        dialogMessage.show(parentFragmentManager, tag)
    }
}
