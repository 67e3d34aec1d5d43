package businessinfo

import com.aldania.core.features.settings.businessinfo.BusinessInfoFragment
import com.aldania.go2bank.R
import com.aldania.networkcorelib.connections.businessinfo.data.BusinessInfoResponse
import zm.SpannableBuilder

/** The business's details arrived: its name and phone on the page, or the gateway's reason for refusing them. */
class BusinessInfoObserver(private val fragment: BusinessInfoFragment) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val details = value as? BusinessInfoResponse ?: return
        if (!details.isResponseSuccessful) {
            fragment.showErrorDialog(subTitle = details.errors?.firstOrNull()?.message ?: fragment.getString(R.string.generic_error_msg))
            return
        }
        fragment.binding.businessName.setLabelBody(details.businessname.orEmpty())
        fragment.binding.businessPhone.setLabelBody(SpannableBuilder.formatPhone(details.businessphone.orEmpty(), 1))
    }
}
