package zg

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** The done page: whether it ends the goals flow. */
class ActionDoneViewModel : ViewModel() {
    val isGoalsFlow = MutableLiveData<Boolean>()
}
