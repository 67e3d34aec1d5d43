package statementsui

import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.aldania.core.features.statements.StatementsListFragment
import com.aldania.core.features.statements.StatementsListViewModel
import com.aldania.core.features.statements.StatementsListViewModel.ViewState
import com.aldania.go2bank.R
import com.aldania.networkcorelib.connections.account.data.Statement
import com.aldania.networkcorelib.connections.account.data.TaxDocumentFile

// The statements list page's observers and row taps; each gets the page (its view model is the page's own).

private fun StatementsListFragment.listViewModel() = ViewModelProvider(this)[StatementsListViewModel::class.java]

private fun StatementsListFragment.statementsAdapter() =
    requireView().findViewById<RecyclerView>(R.id.statements_recycler_view).adapter as StatementsAdapter

/** The busy indicator while a load runs. */
class ListStateHandler(private val fragment: StatementsListFragment) : (ViewState) -> Unit {
    override fun invoke(state: ViewState) {
        if (state == ViewState.LOADING) fragment.showLoading(R.string.loading) else fragment.hideLoading()
    }
}

/** The page's "no statements" text, shown when the account has none. */
class ListStateEventHandler(private val fragment: StatementsListFragment) : (ViewState) -> Unit {
    override fun invoke(state: ViewState) {
        if (state == ViewState.LOADING) return
        fragment.requireView().findViewById<View>(R.id.statements_empty_text).visibility =
            if (state == ViewState.EMPTY) View.VISIBLE else View.GONE
    }
}

/** The statements loaded, as the list's rows. */
class StatementsHandler(private val fragment: StatementsListFragment) : (List<Statement>) -> Unit {
    override fun invoke(statements: List<Statement>) {
        val adapter = fragment.statementsAdapter()
        adapter.statements.clear()
        adapter.statements.addAll(statements)
        adapter.notifyDataSetChanged()
    }
}

/** A failed load: the gateway's reason, else the generic message. */
class ListErrorHandler(private val fragment: StatementsListFragment) : (String?) -> Unit {
    override fun invoke(message: String?) {
        fragment.showErrorDialog(subTitle = message ?: fragment.getString(R.string.generic_error_msg))
    }
}

/** A statement's row: loads its PDF. */
class StatementClickHandler(private val fragment: StatementsListFragment) : (Statement) -> Unit {
    override fun invoke(statement: Statement) = fragment.listViewModel().getStatementDetail(statement)
}

/** A tax form's row: loads the form of the list's type. */
class TaxDocumentClickHandler(private val fragment: StatementsListFragment) : (TaxDocumentFile) -> Unit {
    override fun invoke(file: TaxDocumentFile) = fragment.listViewModel().getTaxDocument(fragment.statementsAdapter().taxFormType, file)
}

/** A loaded PDF: opens it in the statement viewer with its title and the list's account type. */
class StatementDetailHandler(private val fragment: StatementsListFragment) : (StatementsListViewModel.Document) -> Unit {
    override fun invoke(document: StatementsListViewModel.Document) {
        NavHostFragment.findNavController(fragment).navigate(
            R.id.action_statements_list_to_statement_viewer,
            bundleOf(
                "INTENT_EXTRA_STATEMENT_TITLE" to document.title,
                "INTENT_EXTRA_STATEMENT_STATEMENT_PDF_STRING" to document.pdf,
                "STATEMENT_LIST_ACCOUNT_TYPE" to fragment.arguments?.getString("STATEMENT_LIST_ACCOUNT_TYPE")
            )
        )
    }
}
