package viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import apicall.launchApiCall
import com.aldania.networkcorelib.connections.account.data.TermType
import com.aldania.networkcorelib.connections.cbl.CBLConnection
import com.aldania.networkcorelib.connections.cbl.data.request.OpenCreditBuilderLoanRequest
import com.aldania.networkcorelib.connections.cbl.data.response.CreditBuilderLoanPreviewResponse
import com.aldania.networkcorelib.connections.cbl.data.response.OpenCreditBuilderLoanResponse
import com.aldania.networkcorelib.connections.account.data.AcceptTermsRequest
import com.aldania.networkcorelib.gateway.APICallStatus
import com.aldania.networkcorelib.gateway.GatewayResponse
import com.renmenia.creditbuilderloan.model.CBLApplyInfo
import java.time.OffsetDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter

/**
 * The loan agreement page: the chosen plan's loan previewed ([loanPreview], [previewStatus], else
 * [previewError]) and the loan opened on the customer's agreeing ([openLoan]: [openLoanStatus], else
 * [openLoanError]).
 */
class CblLoanAgreementViewModel : ViewModel() {
    val previewStatus = MutableLiveData<APICallStatus>()
    val loanPreview = MutableLiveData<CreditBuilderLoanPreviewResponse>()
    var previewError: GatewayResponse = GatewayResponse()
    val openLoanStatus = MutableLiveData<APICallStatus>()
    var openLoan: OpenCreditBuilderLoanResponse? = null
    var openLoanError: GatewayResponse = GatewayResponse()

    /** Opens the loan of [applyInfo]'s plan, the loan's documents accepted now. */
    fun openLoan(applyInfo: CBLApplyInfo) {
        val now = OffsetDateTime.now(ZoneOffset.UTC).format(DateTimeFormatter.ISO_OFFSET_DATE_TIME)
        val accepted = listOf(TermType.CBL_LOAN, TermType.CBL_ECA, TermType.CBL_PRIVACY_POLICY)
            .map { AcceptTermsRequest.AcceptTerms(it.name, now, true) }
        val request = OpenCreditBuilderLoanRequest(
            applyInfo.selectedLoanPlanKey, applyInfo.income, applyInfo.incomeFrequency,
            applyInfo.expense, applyInfo.expenseFrequency, accepted
        )
        launchApiCall(openLoanStatus, { CBLConnection().openLoan(request) }, { openLoan = it }, { openLoanError = it })
    }
}

/** The preview of the plan [loanPlanKey] ([scope]: none asked). */
class LoadLoanPreview(
    private val viewModel: CblLoanAgreementViewModel,
    private val loanPlanKey: String,
    private val scope: String?
) : suspend () -> CreditBuilderLoanPreviewResponse {
    override suspend fun invoke(): CreditBuilderLoanPreviewResponse = CBLConnection().getLoanPreview(loanPlanKey)
}

/** A preview given: the page shows it. */
class OnPreviewSuccess(private val viewModel: CblLoanAgreementViewModel) : (CreditBuilderLoanPreviewResponse) -> Unit {
    override fun invoke(response: CreditBuilderLoanPreviewResponse) {
        viewModel.loanPreview.value = response
    }
}

/** A preview refused: the refusal is kept for the page's report. */
class OnPreviewFailure(private val viewModel: CblLoanAgreementViewModel) : (CreditBuilderLoanPreviewResponse) -> Unit {
    override fun invoke(response: CreditBuilderLoanPreviewResponse) {
        viewModel.previewError = response
    }
}
