package helpcenter

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cashback.CashbackResult
import com.aldania.networkcorelib.connections.faq.data.CategoryLinks
import com.aldania.networkcorelib.connections.faq.data.HelpCenterResponse
import com.aldania.networkcorelib.connections.help.HelpCenterConnection
import kotlinx.coroutines.launch

/** The help center's links of each FAQ category, shared by the activity's FAQ pages. */
class FaqCategoryViewModel : ViewModel() {
    /** The links, once the help center is loaded. */
    var categoryLinks: CategoryLinks? = null
    /** The help center, once each time it is loaded. */
    val helpCenterLiveData = MutableLiveData<CashbackResult<HelpCenterResponse>>()

    /** Loads the help center; its links become [categoryLinks]. */
    fun loadCategories() {
        viewModelScope.launch {
            val response = HelpCenterConnection().getHelpCenterInfo()
            if (response.isResponseSuccessful) {
                categoryLinks = response.categoryLinks
                helpCenterLiveData.value = CashbackResult(response)
            }
        }
    }
}
