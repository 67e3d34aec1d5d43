package com.aldania.core.features.statements

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.aldania.networkcorelib.connections.account.AccountConnection
import com.aldania.networkcorelib.connections.account.data.Statement
import com.aldania.networkcorelib.connections.account.data.TaxDocumentFile
import com.aldania.networkcorelib.gateway.GatewayResponse
import com.renmenia.core.utils.SingleLiveEvent
import kotlinx.coroutines.launch
import java.time.YearMonth
import java.time.format.DateTimeFormatter
import java.util.Locale

/**
 * The statements list page: the account's statements (a year of monthly cycles from the one asked for), the PDF
 * of a statement or tax form the customer picks ([Document], handed once to the page), and what failed.
 */
class StatementsListViewModel : ViewModel() {
    enum class ViewState { LOADING, LOADED, EMPTY }

    /** A document to show: its title and the PDF (Base64). */
    class Document(val title: String, val pdf: String)

    val viewState = MutableLiveData<ViewState>()
    val statementsState = MutableLiveData<List<Statement>>()
    val statementDetailState = SingleLiveEvent<Document>()
    val taxDocumentState = SingleLiveEvent<Document>()
    /** The gateway's reason a load failed (null: no reason given). */
    val errorState = SingleLiveEvent<String?>()
    private var isCbl = false

    /** Loads the statements of [accountId] (the customer's, when empty) from bill cycle [startingBillCycle] on. */
    fun getStatements(startingBillCycle: Int, isCbl: Boolean, accountId: String) {
        this.isCbl = isCbl
        load({
            val connection = AccountConnection()
            if (accountId.isEmpty()) connection.getStatements(startingBillCycle, CYCLES, isCbl)
            else connection.getStatementsByID(startingBillCycle, CYCLES, accountId, isCbl)
        }) { response ->
            val list = response.statements.orEmpty()
            statementsState.value = list
            if (list.isEmpty()) viewState.value = ViewState.EMPTY
        }
    }

    /** Loads the PDF of [statement]. */
    fun getStatementDetail(statement: Statement) {
        load({ AccountConnection().getStatementDetail(statement.statementperiod ?: "", statement.accountidentifier ?: "", isCbl) }) {
            statementDetailState.value = Document(title(statement), it.statements ?: "")
        }
    }

    /** Loads the tax form [file] of type [taxFormType] (1 the 1099-INT, 3 the 1042-S). */
    fun getTaxDocument(taxFormType: Int, file: TaxDocumentFile) {
        load({ AccountConnection().getTaxDocumentsForCertainYear(taxFormType, file.year ?: "") }) {
            taxDocumentState.value = Document(title(file), it.documentFile ?: "")
        }
    }

    /** A statement's month as the rows show it ("November 2026"), else the period as the gateway gave it. */
    fun title(statement: Statement): String = try {
        YearMonth.parse(statement.statementperiod).format(DateTimeFormatter.ofPattern("MMMM yyyy", Locale.getDefault()))
    } catch (e: RuntimeException) {
        statement.statementperiod ?: ""
    }

    fun title(file: TaxDocumentFile): String = "${file.title} ${file.year}"

    private fun <R : GatewayResponse> load(call: suspend () -> R, onSuccess: (R) -> Unit) {
        viewState.value = ViewState.LOADING
        viewModelScope.launch {
            val response = call()
            viewState.value = ViewState.LOADED
            if (response.isResponseSuccessful) onSuccess(response) else errorState.value = response.errors?.firstOrNull()?.message
        }
    }

    companion object {
        /** The bill cycles asked for at once: a year of statements. */
        const val CYCLES = 12
    }
}
