package observers

import androidx.lifecycle.Observer
import com.aldania.securedcard.fragment.NewSccHubFragment

/** The secured card hub's card lock ([kind] 25): the lock row shows whether the card is locked. */
class HubObserver(private val kind: Int, private val hub: NewSccHubFragment) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        if (hub.view != null) hub.updateLockState(value)
    }
}
