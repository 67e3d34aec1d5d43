package dk

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import cashback.CashbackResult
import com.aldania.networkcorelib.connections.idv.IdvConnection
import com.aldania.networkcorelib.connections.idv.IdvUser

/**
 * The identity verification of the activity's pages, shared by them (the bank transfer's confirmation
 * takes it so that a verification started from it keeps its state). The landing page lists the
 * account's people ([loadIdentities]: [users], [identityStatus] when they came, [errorMessage] a
 * refusal's message, empty when it gave none), one is picked ([selectedUser]) and [proceed] hands it to [navigationEvent].
 */
class IdVerificationViewModel : ViewModel() {
    val users = ArrayList<IdvUser>()
    val identityStatus = MutableLiveData<CashbackResult<List<IdvUser>>>()
    val errorMessage = MutableLiveData<CashbackResult<String>>()
    val selectedUser = MutableLiveData<IdvUser?>()
    val navigationEvent = MutableLiveData<CashbackResult<IdvUser>>()

    suspend fun loadIdentities() {
        val response = IdvConnection().getIdvUsers()
        if (!response.isResponseSuccessful) {
            errorMessage.value = CashbackResult(response.errors?.firstOrNull()?.message.orEmpty())
            return
        }
        users.clear()
        users.addAll(response.users)
        if (selectedUser.value != null && users.none { it.userIdentifier == selectedUser.value?.userIdentifier }) selectedUser.value = null
        identityStatus.value = CashbackResult(ArrayList(users))
    }

    fun select(user: IdvUser) {
        selectedUser.value = user
    }

    /** Goes on with the person picked (nothing happens while none is). */
    fun proceed() {
        val user = selectedUser.value ?: return
        navigationEvent.value = CashbackResult(user)
    }
}
