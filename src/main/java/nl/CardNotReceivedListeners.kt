package nl

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentResultListener
import com.aldania.core.extension.EditAddressConstraintLayout
import com.aldania.core.features.settings.managecard.CardNotReceivedFragment
import com.aldania.core.features.settings.personalinfo.IntentKeys

/** The card not received page's buttons ([kind]): 0 send the new card, 1 back to the address on file (else close), 2 another address. */
class CardNotReceivedClickListener(private val page: CardNotReceivedFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> page.submit()
            1 -> if (page.getViewModel().isEditMode.value == true) page.cancelEdit() else page.navigateBack()
            else -> page.editAddress()
        }
    }
}

/** The row chosen on the address check page: the new card goes there. */
class AddressSelectionHandler(private val page: CardNotReceivedFragment) : FragmentResultListener {
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        page.onAddressSelected(result.getInt(IntentKeys.INTENT_ADDRESS_QAS_SELECTED_IDX, -1))
    }
}

/** The address form's check: the send button follows it while another address is typed. */
class EditAddressHandler(private val page: CardNotReceivedFragment) : EditAddressConstraintLayout.EditAddressListener {
    override fun onValidationChanged(valid: Boolean) {
        if (page.getViewModel().isEditMode.value == true) page.setSubmitEnabled(valid)
    }
    override fun transformAddressLine(address: String?): String? = address?.uppercase()
    override fun transformZipCode(address: String?): String? = address?.filter { it.isDigit() || it == '-' }
    override val maxLength: Int get() = 40
}
