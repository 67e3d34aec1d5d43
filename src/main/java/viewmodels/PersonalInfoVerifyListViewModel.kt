package viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.aldania.networkcorelib.connections.account.AccountConnection
import com.aldania.networkcorelib.connections.account.data.GetProfileDetailsResponse
import kotlinx.coroutines.launch
import zm.SpannableBuilder

/**
 * The personal info page's list: the customer's mobile number and e-mail address from the profile, each with whether
 * it is verified. [verify] sends the page on through [verifyListEvent]: 2 the code page for the mobile number while it
 * is not verified, 0 the done page when it is, 1 the done page's failure when the profile could not be read.
 */
class PersonalInfoVerifyListViewModel : ViewModel() {
    val phone = MutableLiveData("")
    val email = MutableLiveData("")
    val isPhoneVerified = MutableLiveData<Boolean?>(null)
    val isEmailVerified = MutableLiveData<Boolean?>(null)
    val verifyListEvent = MutableLiveData<ConsumableEvent<Int>>()
    private var failed = false

    init {
        viewModelScope.launch {
            val user = AccountConnection().getUserProfile().takeIf { it.isResponseSuccessful }?.users?.firstOrNull()
            if (user == null) {
                failed = true
                return@launch
            }
            val mobile = user.phonenumbers.firstOrNull { it.type == GetProfileDetailsResponse.PHONE_MOBILE }
                ?: user.phonenumbers.firstOrNull()
            phone.value = mobile?.number?.let { SpannableBuilder.maskPhone(SpannableBuilder.formatPhone(it, 1)) } ?: ""
            isPhoneVerified.value = mobile?.isverified ?: false
            email.value = user.email?.emailaddress ?: ""
            isEmailVerified.value = user.email?.isverified ?: false
        }
    }

    fun verify() {
        val event = when {
            failed -> 1
            isPhoneVerified.value == false -> 2
            isPhoneVerified.value == true -> 0
            else -> return
        }
        verifyListEvent.value = ConsumableEvent(event)
    }
}

/** A value the page acts on once (a navigation), though the LiveData holding it is observed again. */
class ConsumableEvent<T>(private val value: T) {
    private var consumed = false

    fun getValueIfNotConsumed(): T? = if (consumed) null else value.also { consumed = true }
}
