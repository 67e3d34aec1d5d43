package base

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel

/** The base of the app's page view models that are made with their connections. */
open class BaseViewModel : ViewModel() {
    /** Whether the page's data is loading. */
    val flag = MediatorLiveData<Boolean>()
}
