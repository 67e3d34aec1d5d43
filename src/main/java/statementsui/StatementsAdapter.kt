/*
 * Rows are indexed with statements first and tax documents after them; with 3 statements and 2
 * documents, positions 3 and 4 map to documents 0 and 1. Callers fill both lists directly and must
 * notify the adapter afterwards.
 */
package statementsui

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.aldania.core.features.statements.StatementsListViewModel
import com.aldania.networkcorelib.connections.account.data.Statement
import com.aldania.networkcorelib.connections.account.data.TaxDocumentFile

/**
 * The statements list's rows: the account's statements by month, or the tax forms ([taxDocuments], of
 * [taxFormType]) when the list shows those. A tap hands the row's statement or form to its handler.
 */
class StatementsAdapter(private val viewModel: StatementsListViewModel) : RecyclerView.Adapter<StatementsAdapter.RowHolder>() {
    val statements = ArrayList<Statement>()
    val taxDocuments = ArrayList<TaxDocumentFile>()
    /**
     * Binding does not use this; it is read when a tax row is tapped and passed to the view
     * model's tax document load.
     */
    var taxFormType = 1
    var onStatementClick: ((Statement) -> Unit)? = null
    var onTaxDocumentClick: ((TaxDocumentFile) -> Unit)? = null

    class RowHolder(val text: TextView) : RecyclerView.ViewHolder(text)

    /**
     * Uses the platform's one-line list item, whose root is a TextView, so the cast holds.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = RowHolder(
        LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false) as TextView
    )

    override fun onBindViewHolder(holder: RowHolder, position: Int) {
        if (position < statements.size) {
            val statement = statements[position]
            holder.text.text = viewModel.title(statement)
            holder.text.setOnClickListener { onStatementClick?.invoke(statement) }
        } else {
            val file = taxDocuments[position - statements.size]
            holder.text.text = viewModel.title(file)
            holder.text.setOnClickListener { onTaxDocumentClick?.invoke(file) }
        }
    }

    override fun getItemCount() = statements.size + taxDocuments.size
}
