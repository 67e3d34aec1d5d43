package viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.aldania.networkcorelib.connections.account.data.Term
import com.aldania.networkcorelib.connections.account.data.TermsResponse
import com.aldania.networkcorelib.connections.scc.SecuredCreditCardConnection
import kotlin.coroutines.Continuation

/**
 * About the secured card: whether the page offers applying now ([flag]) and the programme's secured
 * card terms once loaded ([cashbackResult]; an empty result when the gateway refused them).
 */
class AboutCardViewModel : ViewModel() {
    val flag = MutableLiveData<Boolean>()
    val cashbackResult = MutableLiveData<TermsResult?>()

    /** The terms loaded ([data]; null when none came). */
    class TermsResult(val data: List<Term>?)
}

/** The about page's load: the programme's secured card terms (documents for the app's terminal). */
class ApiRequestCallback(private val continuation: Continuation<*>?) : suspend () -> TermsResponse {
    override suspend fun invoke(): TermsResponse = SecuredCreditCardConnection().getSccTerms(1)
}

/** The terms go to the about page's view model. */
class ApiSuccessHandler(private val viewModel: AboutCardViewModel) : (TermsResponse) -> Unit {
    override fun invoke(response: TermsResponse) {
        viewModel.cashbackResult.value = AboutCardViewModel.TermsResult(response.terms)
    }
}

/** A refused load leaves the page without terms (its links then do nothing). */
class ApiErrorHandler(private val viewModel: AboutCardViewModel) : (TermsResponse) -> Unit {
    override fun invoke(response: TermsResponse) {
        viewModel.cashbackResult.value = AboutCardViewModel.TermsResult(null)
    }
}
