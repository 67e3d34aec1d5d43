package cbl

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** Where the credit builder loan pages go next (shared by the home pages). */
class CreditBuilderLoanNavigator : ViewModel() {
    val destination = MutableLiveData<String>()
}
