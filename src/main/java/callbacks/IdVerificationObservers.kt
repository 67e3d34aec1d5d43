package callbacks

import com.aldania.core.features.idv.IdVerificationFragment
import com.aldania.core.features.idv.IdVerificationMultiUserResultFragment.ResultState
import com.aldania.networkcorelib.connections.enrollment.data.SubmitIdDocumentResponse
import com.aldania.networkcorelib.connections.featuremanagement.data.RetailCardStatus
import com.aldania.networkcorelib.connections.usermanagement.data.UserProfileResponse
import com.aldania.networkcorelib.gateway.APICallStatus
import com.aldania.networkcorelib.gateway.GDNetworkErrorCodes
import cashback.CashbackResult
import featurecontrol.FeatureControlManager
import xf.AccountDataHolder

/** Takes the ID pictures page's wait message away (the page's own and the activity's). */
private fun IdVerificationFragment.endWait() {
    hideLoading()
    (activity as? com.aldania.baseuilib.basecomponent.BaseActivity)?.hideProgressMessage()
}

/** The account's retail card state as the gateway last gave it. */
private fun IdVerificationFragment.readRetailCardStatus() {
    retailCardStatus = RetailCardStatus.values().getOrNull(FeatureControlManager.accountStatus?.retailcardstate ?: 0)
}

/** A picture the camera page took: it becomes the side's picture on the page. */
class MultiUserObserver(private val fragment: IdVerificationFragment) : (CashbackResult<String>?) -> Unit {
    override fun invoke(result: CashbackResult<String>?) {
        val name = result?.getContentIfNotHandled()?.takeIf { it.isNotEmpty() } ?: return
        if (fragment.multiUserViewModel?.isFrontSide != false) {
            fragment.frontImagePath = name
            IdVerificationFragment.saveImage(fragment, true)
            fragment.loadFrontAndBack(name)
        } else {
            fragment.backImagePath = name
            IdVerificationFragment.saveImage(fragment, false)
            fragment.loadBackAndFront(name)
        }
        fragment.updateSubmitState()
    }
}

/** The customer's document was taken: the account's features are asked for again (the hold is lifted). */
class IdVerificationObserver(private val fragment: IdVerificationFragment) : (CashbackResult<SubmitIdDocumentResponse>?) -> Unit {
    override fun invoke(result: CashbackResult<SubmitIdDocumentResponse>?) {
        if (result?.getContentIfNotHandled() != null) fragment.featureEligibilityViewModel.load()
    }
}

/** The document sent: taken, the result page says the identity is verified. */
class DocumentUploadObserver(private val fragment: IdVerificationFragment) : (APICallStatus?) -> Unit {
    override fun invoke(status: APICallStatus?) {
        if (status?.isSuccessWithFirstTime() == true) {
            fragment.endWait()
            fragment.showResult(ResultState.ID_APPROVED)
        }
    }
}

/** Another person's document taken: the result page says the identity is verified. */
class VerificationObserver(private val fragment: IdVerificationFragment) : (CashbackResult<SubmitIdDocumentResponse>?) -> Unit {
    override fun invoke(result: CashbackResult<SubmitIdDocumentResponse>?) {
        if (result?.getContentIfNotHandled() == null) return
        fragment.endWait()
        fragment.showResult(ResultState.ID_APPROVED)
    }
}

/**
 * The document refused (the gateway's error code): an unreadable ID is to be taken again, a failed
 * verification cannot go on, anything else failed to upload.
 */
class DocumentErrorObserver(private val fragment: IdVerificationFragment) : (CashbackResult<Int>?) -> Unit {
    override fun invoke(result: CashbackResult<Int>?) {
        val code = result?.getContentIfNotHandled() ?: return
        fragment.endWait()
        fragment.reportFailure(code)
        fragment.showResult(
            when (code) {
                GDNetworkErrorCodes.ERROR_IDV_NOT_READABLE -> ResultState.ID_NOT_READABLE
                GDNetworkErrorCodes.ERROR_IDV_VERIFICATION_FAILED, GDNetworkErrorCodes.ERROR_IDV_NAME_MISMATCH -> ResultState.IDV_UNABLE_TO_VERIFY
                else -> ResultState.ID_UPLOAD_FAILED
            }
        )
    }
}

/** The customer's profile: the country of their ID, for the pictures sent. */
class UserProfileObserver(private val fragment: IdVerificationFragment) : (UserProfileResponse?) -> Unit {
    override fun invoke(response: UserProfileResponse?) {
        val country = response?.userProfile?.identities?.firstOrNull()?.countryCode ?: return
        if (AccountDataHolder.cachedSessionId.isEmpty()) AccountDataHolder.cachedSessionId = country
    }
}

/** The account's eligibility loaded: the page takes the account's retail card state. */
class FeatureEligibilityObserver(private val fragment: IdVerificationFragment) : (Boolean?) -> Unit {
    override fun invoke(loaded: Boolean?) {
        if (loaded == true) fragment.readRetailCardStatus()
    }
}

/** The library's features loaded: the page takes the account's retail card state. */
class ProfileObserverCallback(private val fragment: IdVerificationFragment) : (Any?) -> Unit {
    override fun invoke(flags: Any?) {
        fragment.readRetailCardStatus()
    }
}

/** "See instructions": the ID instructions in the page's place (their Continue opens the page again). */
class DocumentTextSpanListener(private val fragment: IdVerificationFragment) : () -> Unit {
    override fun invoke() {
        androidx.navigation.fragment.NavHostFragment.findNavController(fragment).navigate(
            com.aldania.go2bank.R.id.idv_instructions, fragment.arguments,
            androidx.navigation.NavOptions.Builder().setPopUpTo(com.aldania.go2bank.R.id.id_verification_fragment, true).build()
        )
    }
}
