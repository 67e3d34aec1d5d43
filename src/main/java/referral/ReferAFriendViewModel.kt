package referral

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import com.aldania.networkcorelib.connections.referfriend.ReferFriendConnection
import kotlinx.coroutines.launch

/**
 * The refer-a-friend page's data: the customer's referral content is loaded as the page opens; its page
 * address goes to [stateLiveData], a refusal (the customer is not, or no longer, in the programme,
 * or the call failed) to [eventLiveData].
 */
class ReferAFriendViewModel : BaseViewModel() {

    /** What the page shows: [Loading] until the content is there, then the customer's referral [Page]. */
    sealed class State {
        object Loading : State()
        class Page(val url: String) : State()
    }

    /** The content could not be had: [message] is the server's, when it gave one. Shown once ([takeIfNew]). */
    class LoadFailed(val message: String?) {
        private var handled = false

        /** This refusal the first time it is asked, then null (a page made again does not show it twice). */
        fun takeIfNew(): LoadFailed? = if (handled) null else this.also { handled = true }
    }

    private val state = MutableLiveData<State>(State.Loading)
    val stateLiveData: LiveData<State> = state

    private val event = MutableLiveData<LoadFailed>()
    val eventLiveData: LiveData<LoadFailed> = event

    init {
        load()
    }

    /** Asks for the customer's referral content (as the page opens, and again on the error page's button). */
    fun load() {
        state.value = State.Loading
        viewModelScope.launch {
            val response = ReferFriendConnection().getContent()
            val url = response.pageurl
            if (response.isResponseSuccessful && !url.isNullOrEmpty()) {
                state.value = State.Page(url)
            } else {
                event.value = LoadFailed(response.errors?.firstOrNull()?.message)
            }
        }
    }
}
