package home

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** State the home pages share through their activity: the tab shown. */
class HomeHostViewModel : ViewModel() {
    val selectedTab = MutableLiveData<Int>()
}
