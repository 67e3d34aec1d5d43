package viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** The personal info result page: its title, text and icon, and whether the action succeeded. */
class PersonalActionDoneViewModel : ViewModel() {
    val title = MutableLiveData<String>()
    val content = MutableLiveData<String>()
    val isSuccessful = MutableLiveData<Boolean>()
    var iconRes: Int = 0
}
