package verification

import android.content.Context
import android.util.Base64
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cashback.CashbackResult
import com.aldania.networkcorelib.connections.enrollment.EnrollmentConnection
import com.aldania.networkcorelib.connections.enrollment.data.SubmitIdDocumentResponse
import com.aldania.networkcorelib.gateway.APICallStatus
import kotlinx.coroutines.launch
import okhttp3.RequestBody

/**
 * Sends the ID's pictures to the gateway (user/idv): [cardHolder] the customer's as one JSON
 * document, [singleUser] another person's pictures. [documentLiveData] and [verifyLiveData] get the
 * answers, [statusLiveData] whether the document was taken, [errorLiveData] a refusal's error code;
 * each is read once (a page shown again does not act on an old answer).
 */
class IdVerificationViewModel : ViewModel() {
    val documentLiveData = MutableLiveData<CashbackResult<SubmitIdDocumentResponse>>()
    val verifyLiveData = MutableLiveData<CashbackResult<SubmitIdDocumentResponse>>()
    val statusLiveData = MutableLiveData<APICallStatus>()
    val errorLiveData = MutableLiveData<CashbackResult<Int>>()

    /** The file (in the app's files folder) the JSON document is written to. */
    val jsonFileName = "idv_document.json"

    fun cardHolder(requestBody: RequestBody) {
        viewModelScope.launch {
            val response = EnrollmentConnection().submitIdDocumentUsingRequestBody(requestBody)
            if (response.isResponseSuccessful) documentLiveData.value = CashbackResult(response)
            else errorLiveData.value = CashbackResult(response.errorCode)
            statusLiveData.value = APICallStatus(response.isResponseSuccessful)
        }
    }

    fun singleUser(frontImage: String, backImage: String?, countryCode: String, documentType: String, userIdentifier: String) {
        viewModelScope.launch {
            val connection = EnrollmentConnection()
            val response = if (userIdentifier.isEmpty()) connection.submitIdDocument(frontImage, backImage, countryCode, documentType, null)
            else connection.submitIdDocumentBusiness(frontImage, backImage, countryCode, documentType, userIdentifier)
            if (response.isResponseSuccessful) verifyLiveData.value = CashbackResult(response)
            else errorLiveData.value = CashbackResult(response.errorCode)
        }
    }

    /** The picture in the app's file [name], Base64-encoded; null when there is none. */
    fun encodeImage(name: String?, context: Context?): String? {
        if (name == null || context == null) return null
        return try {
            Base64.encodeToString(context.openFileInput(name).use { it.readBytes() }, Base64.NO_WRAP)
        } catch (e: java.io.IOException) {
            null
        }
    }
}
