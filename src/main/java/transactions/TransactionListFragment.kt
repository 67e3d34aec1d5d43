/*
 * Builds a vertical LinearLayout of transaction rows and rebuilds every row each time the parent's
 * transactions LiveData emits. onViewCreated subscribes first, then hooks paging onto a
 * NestedScrollView, then asks for the first load. The rows live only as long as the view does.
 */
package transactions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import bindings.ItemCashbackTransactionBinding
import com.aldania.go2bank.R
import viewmodel.CashbackViewModel

/**
 * The cash back landing's reward transactions (its view model's, [CashbackViewModel.transactions]): one row
 * each, the next page asked for as [scrollView] reaches its end; a row opens the transaction's details.
 */
class TransactionListFragment(private val scrollView: NestedScrollView?) : Fragment() {
    /**
     * The no-argument form lets the system recreate the fragment; scrollView is then null, so only
     * an enclosing scroll view can drive paging.
     */
    constructor() : this(null)

    /**
     * The view model is scoped to the parent fragment, so this fragment must be hosted inside
     * another fragment, and the lookup waits until first use, after attach.
     */
    private val viewModel: CashbackViewModel by lazy { ViewModelProvider(requireParentFragment())[CashbackViewModel::class.java] }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        LinearLayout(inflater.context).apply { orientation = LinearLayout.VERTICAL }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val rows = view as LinearLayout
        viewModel.transactions.observe(viewLifecycleOwner) { list ->
            rows.removeAllViews()
            // An empty list shows a single text row in place of transaction rows.
            if (list.isEmpty()) {
                rows.addView(TextView(requireContext()).apply { setText(R.string.cbr_no_transactions) })
            }
            for (transaction in list) {
                // Inflated with rows as parent only for its layout params and not attached; the
                // addView below attaches it.
                val row = layoutInflater.inflate(R.layout.item_cashback_transaction, rows, false)
                ItemCashbackTransactionBinding(row, null).run {
                    tvCbrTransactionTitle.text = transaction.title
                    tvCbrTransactionDate.text = transaction.date
                    tvCbrTransactionAmount.text = transaction.amount
                }
                row.setOnClickListener {
                    findNavController().navigate(R.id.action_cashback_landing_to_transaction_detail,
                        Bundle().apply { putParcelable("transaction", transaction) })
                }
                rows.addView(row)
            }
        }
        (enclosingScrollView(view) ?: scrollView)?.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { v, _, _, _, _ ->
            if (!v.canScrollVertically(1)) viewModel.loadTransactions(false)
        })
        viewModel.loadTransactions(true)
    }

    /**
     * Walks up the parent chain and returns null when no ancestor is a NestedScrollView; the
     * caller then falls back to the scrollView passed in.
     */
    private fun enclosingScrollView(view: View): NestedScrollView? {
        var parent = view.parent
        while (parent != null && parent !is NestedScrollView) parent = parent.parent
        return parent as NestedScrollView?
    }
}
