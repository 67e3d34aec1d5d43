package faq

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.aldania.networkcorelib.connections.faq.FAQConnection
import com.aldania.networkcorelib.connections.faq.data.FAQCategoryResponse
import com.aldania.networkcorelib.connections.faq.data.FAQResponse
import com.aldania.networkcorelib.gateway.APICallStatus

/**
 * The FAQ pages' model: the FAQ categories from the gateway ([fetchCategories]), the questions of
 * a page written out as HTML, and a question found by its id.
 */
class FaqViewModel : ViewModel() {
    /** The outcome of a load of questions, read once by the page. */
    val faqStatus = MutableLiveData<APICallStatus>()
    /** The outcome of a load of the help center, read once by the page. */
    val helpCenterStatus = MutableLiveData<APICallStatus>()
    /** The categories last loaded. */
    val categoriesResult = MutableLiveData<List<FAQResponse.CategoryItem>?>()
    var categoryResponse: FAQCategoryResponse? = null
    /** The help center article the page goes on to (none while empty). */
    var helpCenterId: String = ""

    /** The program's FAQ categories; they are published to [categoriesResult] too. */
    suspend fun fetchCategories(): FAQCategoryResponse {
        val response = FAQConnection().getFAQCategoryList()
        if (response.isResponseSuccessful) categoriesResult.postValue(response.categorys.orEmpty())
        return response
    }

    /** The questions, each as a heading over its answer. */
    fun toHtml(faqList: List<FAQResponse.FAQList>): String =
        faqList.joinToString("", "<html><body>", "</body></html>") { "<h3>${it.question}</h3>${it.answer}" }

    /** The question whose path ends in [id]. */
    fun findTopic(id: String, faqList: List<FAQResponse.FAQList>): FAQResponse.FAQList? =
        faqList.firstOrNull { it.path.substringAfterLast('/') == id }
}
