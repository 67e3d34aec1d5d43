package vl

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import androidx.lifecycle.Observer
import androidx.navigation.fragment.NavHostFragment
import com.aldania.core.features.settings.personalinfo.UpdateAddressFragment
import com.aldania.go2bank.R
import com.aldania.networkcorelib.connections.contactverification.data.VerifyAddressResponse
import com.aldania.networkcorelib.gateway.APICallStatus
import hm.PasswordVerifier
import xf.AccountDataHolder

/**
 * The update address page's answers ([kind] 0: the address on file loaded, 1: the address typed checked,
 * 2: the profile updated).
 */
class UpdateAddressObserver(private val page: UpdateAddressFragment, private val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> if ((value as APICallStatus).isSuccess) page.populateAddressFields(AccountDataHolder.addressDetail) else page.showGenericError()
            1 -> {
                // taken once: the page's view made again (back from the password page) does not ask again
                val response = value as? VerifyAddressResponse ?: return
                page.viewModel.addressResult.value = null
                val address = response.addresses?.firstOrNull()
                if (response.isResponseSuccessful && response.isValidAddress && address != null) {
                    // The gateway's standard form of the address is the one saved.
                    page.verifiedAddress = address
                    page.populateVerifiedAddress()
                    page.showPasswordConfirmation()
                } else {
                    page.showMessageDialog(text = page.getString(R.string.personal_info_address_general_invalid_hint))
                }
            }
            else -> {
                page.hideProgress()
                NavHostFragment.findNavController(page).navigate(
                    R.id.standard_themed_page_fragment, page.buildResultPageBundle((value as APICallStatus).isSuccess)
                )
            }
        }
    }
}

/** Shows the page's progress while a call is under way. */
class ProgressDialogObserver(private val page: UpdateAddressFragment) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        if (value) page.showProgress() else page.hideProgress()
    }
}

/**
 * The results the update address page waits for ([kind] 0: the address picked from the suggestions, which is
 * then saved after the password; 1: the confirm password page's answer).
 */
class UpdateAddressResultListener(private val page: UpdateAddressFragment, private val kind: Int) : FragmentResultListener {
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        if (kind == 1) {
            PasswordVerifier.onResult(result)
            return
        }
        val address = result.getSerializable("address") as? VerifyAddressResponse.AddressData ?: return
        page.verifiedAddress = address
        page.populateVerifiedAddress()
        page.showPasswordConfirmation()
    }
}
