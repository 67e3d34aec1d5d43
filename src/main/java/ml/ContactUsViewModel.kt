package ml

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.aldania.networkcorelib.gateway.APICallStatus

/**
 * The app's contact us page: the help centre's links (top questions, quick help guides, FAQs) once
 * loaded; [apiStatus] hears whether the load succeeded.
 */
class ContactUsViewModel : ViewModel() {
    val apiStatus = MutableLiveData<APICallStatus>()
    var linkTopQuestions: String? = null
    var linkQuickHelpGuides: String? = null
    var linkFaqs: String? = null
}
