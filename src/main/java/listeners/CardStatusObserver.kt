package listeners

import androidx.lifecycle.Observer
import com.aldania.core.features.home.HomeNavPagerFragment
import com.aldania.networkcorelib.connections.featuremanagement.data.RetailCardStatus

/** The retail card's status, kept for the home pages ([kind] 3: the pager's). */
class CardStatusObserver(private val kind: Int) : Observer<RetailCardStatus?> {
    override fun onChanged(value: RetailCardStatus?) {
        if (value != null) HomeNavPagerFragment.cardStatus = value
    }
}
