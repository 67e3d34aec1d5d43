package profile

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** The customer's settings shared by the home and menu pages. */
class SettingsViewModel : ViewModel() {
    val profileUpdated = MutableLiveData<Boolean>()
}
