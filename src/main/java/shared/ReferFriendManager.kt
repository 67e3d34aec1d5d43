package shared

import androidx.lifecycle.MutableLiveData
import com.aldania.networkcorelib.connections.referfriend.ReferFriendConnection
import com.aldania.networkcorelib.connections.referfriend.data.ReferFriendContentResponse
import com.aldania.networkcorelib.gateway.GatewayResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * The customer's refer-a-friend programme: [getReferAFriendContent] loads its content into
 * [referFriendContentData]; a customer the gateway does not let refer friends gets the refusal in
 * [notEligibleForReferAFriendData].
 */
object ReferFriendManager {
    val referFriendContentData = MutableLiveData<ReferFriendContentResponse>()
    val notEligibleForReferAFriendData = MutableLiveData<GatewayResponse>()
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    fun getReferAFriendContent() {
        scope.launch {
            val response = ReferFriendConnection().getContent()
            if (response.isResponseSuccessful) referFriendContentData.value = response
            else notEligibleForReferAFriendData.value = response
        }
    }
}
