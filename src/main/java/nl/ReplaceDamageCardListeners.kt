package nl

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.navigation.fragment.NavHostFragment
import com.aldania.baseuilib.basecomponent.BaseDialogHandle
import com.aldania.baseuilib.basecomponent.showMessageDialog
import com.aldania.core.extension.EditAddressConstraintLayout
import com.aldania.core.features.settings.managecard.ReplaceDamageCardFragment
import com.aldania.go2bank.R
import com.aldania.networkcorelib.gateway.APICallStatus
import navhelper.NavigationHelper
import pl.ComingFromTracker

/** The replace damaged card page's buttons ([kind]): 0 report it lost instead, 1 send the new card, 2 another address (its form; the send button then checks it), 3 close. */
internal class ClickListener(private val page: ReplaceDamageCardFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        val nav = NavHostFragment.findNavController(page)
        when (kind) {
            0 -> if (page.viewModel.isReportLostStolenEnabled.value == true) {
                NavigationHelper.navigateWithFallback(nav, nav, R.id.start_card_report_lost_fragment, page.childFragmentManager, null)
            }
            1 -> page.submit()
            2 -> page.editAddress()
            else -> page.navigateBack()
        }
    }
}

/** The address form's check: the send button follows it. */
internal class AddressChangeListener(private val page: ReplaceDamageCardFragment) : EditAddressConstraintLayout.EditAddressListener {
    override fun onValidationChanged(valid: Boolean) = page.setSubmitEnabled(valid)
    override fun transformAddressLine(address: String?): String? = address?.uppercase()
    override fun transformZipCode(address: String?): String? = address?.filter { it.isDigit() || it == '-' }
    override val maxLength: Int get() = 40
}

/** A refused replacement's dialog closed: the customer may send again. */
internal class DialogListener(private val page: ReplaceDamageCardFragment) : BaseDialogHandle.Listener {
    override fun onPositiveClick() = page.setSubmitEnabled(true)
}

/** The address on file loaded: shown, and the card may be sent; else the page says it could not load it. */
internal class EventObserver(private val page: ReplaceDamageCardFragment) : Observer<APICallStatus> {
    override fun onChanged(value: APICallStatus) {
        val loaded = value.isSuccessWithFirstTime() ?: return
        page.setAddress(page.address)
        page.setSubmitEnabled(loaded && page.address.isNotBlank())
        if (!loaded) showMessageDialog(page, message = page.getString(R.string.generic_error_msg))
    }
}

/** The new card sent: its delivery page (the get cash page) opens. */
internal class StateObserver(private val page: ReplaceDamageCardFragment) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        if (!value) return
        page.viewModel.success.value = false
        NavHostFragment.findNavController(page).navigate(R.id.action_replace_damage_card_to_get_cash_now, Bundle().apply {
            putString("accountIdentifier", page.accountIdentifier)
            putSerializable("key_coming_from", ComingFromTracker.Origin.ReplaceDamaged)
        })
    }
}
