package viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * The auto-exit web page's state: [getUrlLiveData] an address the page is to load next,
 * [tokenLiveData] the token the page's script asked for ("" when none could be had).
 */
class ExitViewModel : ViewModel() {
    val getUrlLiveData = MutableLiveData<String>()
    val tokenLiveData = MutableLiveData<String>()
}

/** A token was issued for [token]'s session: the page gets it. */
class TokenSuccessCallback(private val viewModel: ExitViewModel, private val token: String) : (String) -> Unit {
    override fun invoke(issued: String) {
        viewModel.tokenLiveData.postValue(issued.ifEmpty { token })
    }
}

/** No token could be had: the page gets an empty one (its script shows the error). */
class TokenErrorCallback(private val viewModel: ExitViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.tokenLiveData.postValue("")
    }
}
