package reportlost

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentResultListener
import androidx.lifecycle.Observer
import androidx.navigation.fragment.NavHostFragment
import com.aldania.baseuilib.basecomponent.showMessageDialog
import com.aldania.core.extension.EditAddressConstraintLayout
import com.aldania.core.features.settings.managecard.CardReportLostFragment
import com.aldania.go2bank.R
import com.aldania.networkcorelib.connections.usermanagement.data.UserProfileResponse
import com.aldania.networkcorelib.gateway.APICallStatus
import pl.ComingFromTracker
import shared.UserProfileViewModel

/** The report lost page's taps ([kind]): 0 report the card, 1 the card picked as the lost one, 2 another card (back to the cards). */
class ClickListener(private val page: CardReportLostFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                page.setButtonEnabled(false)
                page.reportLost()
            }
            1 -> {
                page.binding.frontCardImage.isSelected = true
                page.setButtonEnabled(page.viewModel.address.isNotEmpty())
            }
            else -> page.navigateBack()
        }
    }
}

/** An address chosen on the address check page: the new card goes there. */
class AddressListener(private val page: CardReportLostFragment) : FragmentResultListener {
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        val address = result.getString("address") ?: return
        page.viewModel.address = address
        page.setAddress(address)
    }
}

/** The address form's check: Continue follows it. */
class AddressObserver(private val page: CardReportLostFragment) : EditAddressConstraintLayout.EditAddressListener {
    override fun onValidationChanged(valid: Boolean) = page.setButtonEnabled(valid)
    override fun transformAddressLine(address: String?): String? = address?.uppercase()
    override fun transformZipCode(address: String?): String? = address?.filter { it.isDigit() || it == '-' }
    override val maxLength: Int get() = 40
}

/** The address on file loaded: shown; else the page says it could not load it. */
class ErrorObserver(private val page: CardReportLostFragment) : Observer<APICallStatus> {
    override fun onChanged(value: APICallStatus) {
        if (value.isSuccess) page.setAddress(page.viewModel.address)
        else showMessageDialog(page, message = page.getString(R.string.generic_error_msg))
    }
}

/** The card reported: the new card's delivery page opens. */
class ReportLostObserver(private val page: CardReportLostFragment) : Observer<APICallStatus> {
    override fun onChanged(value: APICallStatus) {
        if (!value.isSuccess) return
        // the page's own arguments (the dispute flow's start) go on, with the origin the delivery page reads
        NavHostFragment.findNavController(page).navigate(R.id.action_card_report_lost_to_get_cash_now, Bundle(page.arguments ?: Bundle()).apply {
            putString("accountIdentifier", page.accountIdentifier)
            putSerializable("key_coming_from", ComingFromTracker.Origin.ReportLost)
        })
    }
}

/** The customer's name on the card's title. */
class ProfileObserver(private val profile: UserProfileViewModel, private val page: CardReportLostFragment) : Observer<UserProfileResponse> {
    override fun onChanged(value: UserProfileResponse) {
        val data = value.profileData ?: return
        page.binding.cardTitle.text = "${data.firstname.orEmpty()} ${data.lastname.orEmpty()}".trim().uppercase()
    }
}
