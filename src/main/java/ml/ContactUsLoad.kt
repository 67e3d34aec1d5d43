package ml

import com.aldania.networkcorelib.connections.help.HelpCenterConnection
import com.aldania.networkcorelib.gateway.APICallStatus
import qf.LoadStep

/** The contact us page's load: the help centre's info, whose links the page offers ([connection] null: a new one). */
class ContactUsLoad(
    private val viewModel: ContactUsViewModel,
    private val connection: HelpCenterConnection?,
) : LoadStep {
    override suspend fun run() {
        val response = (connection ?: HelpCenterConnection()).getHelpCenterInfo()
        if (response.isResponseSuccessful) {
            val links = response.categoryLinks
            viewModel.linkTopQuestions = links?.TopQuestions?.url
            viewModel.linkQuickHelpGuides = links?.QuickHelpGuides?.url
            viewModel.linkFaqs = links?.FAQ?.url
        }
        viewModel.apiStatus.value = APICallStatus(response.isResponseSuccessful)
    }
}
