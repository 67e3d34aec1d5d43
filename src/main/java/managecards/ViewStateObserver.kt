package managecards

import androidx.lifecycle.Observer
import com.aldania.core.features.moneymovement.ManageDebitCardsFragment

/** The page's state: 1 while a load or removal runs (the loading spinner), otherwise none. */
class ViewStateObserver(private val fragment: ManageDebitCardsFragment) : Observer<Int> {
    override fun onChanged(value: Int) {
        if (value == 1) fragment.showLoading() else fragment.hideLoading()
    }
}
