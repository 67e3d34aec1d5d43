package peer

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** Person-to-person transfers of the customer (recent recipients). */
class PeerViewModel : ViewModel() {
    val recipients = MutableLiveData<List<String>>()
}
