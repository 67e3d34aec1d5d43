/*
 * Feeds paged AccountTransaction items into TransactionViewHolder rows and diffs them with
 * TransactionDiffCallback. onCreateViewHolder inflates a ListRowBinding and gives each holder one
 * shared ItemClickHandler, which forwards to the onClick passed in. onBindViewHolder binds the
 * item and hides the divider on the final row. It then picks a background by position so the rows
 * form one shape: single, top, middle or bottom.
 */
package com.renmenia.scc.presentation.transactions.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.fragment.app.Fragment
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import com.renmenia.commonapi.domain.model.account.AccountTransaction
import com.renmenia.greendotmobilesdk.ResourceIds
import com.renmenia.scc.databinding.ListRowBinding
import com.renmenia.theme.model.ThemeModel

/**
 * Paging 3 adapter for transactions.
 */
class TransactionsPagingAdapter(
    private val theme: ThemeModel?,
    private val onClick: (AccountTransaction) -> Unit,
    private val fragment: Fragment
) :
    PagingDataAdapter<AccountTransaction, RecyclerView.ViewHolder>(TransactionDiffCallback) {

    /**
     * One handler instance is shared by all holders, since it only forwards to onClick.
     */
    private val clickHandler = ItemClickHandler()
    /**
     * Holds whichever holder was last bound at the final position, and is overwritten each time
     * that position is rebound.
     */
    internal var lastBoundHolder: TransactionViewHolder? = null

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as TransactionViewHolder
        // getItem can return null for a placeholder. In that case bind and the divider are
        // skipped, but the background is still set below.
        val item = getItem(position)

        if (item != null) {
            viewHolder.bind(item)

            // For 5 items, only position 4 loses its divider.
            if (position == itemCount - 1) {
                viewHolder.setDividerVisible(false)
                lastBoundHolder = viewHolder
            } else {
                viewHolder.setDividerVisible(true)
            }
        }

        // If the fragment has no activity, the method stops here and the background is not
        // updated.
        val context = fragment.activity ?: return
        // The branches are tried in order, so with one item position 0 takes the first branch
        // rather than itemCount - 1. With 3 items, position 0 gets top, 1 gets middle and 2 gets
        // bottom.
        when (position) {
            0 -> {
                if (itemCount == 1)
                    viewHolder.itemView.background = AppCompatResources.getDrawable(
                        context,
                        ResourceIds.transactionBackgroundSingle
                    )
                else viewHolder.itemView.background =
                    AppCompatResources.getDrawable(context, ResourceIds.transactionBackgroundTop)


            }

            itemCount - 1 -> viewHolder.itemView.background =
                AppCompatResources.getDrawable(context, ResourceIds.transactionBackgroundBottom)


            else -> {
                viewHolder.itemView.background = AppCompatResources.getDrawable(
                    context,
                    ResourceIds.transactionBackgroundMiddle
                )
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ListRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // Every holder gets the same theme and click handler, so only the bound item differs
        // between rows.
        return TransactionViewHolder(binding, theme, clickHandler)
    }

    /**
     * Inner class to handle item clicks.
     */
    private inner class ItemClickHandler : (AccountTransaction) -> Unit {
        override fun invoke(transactionDetails: AccountTransaction) {
            onClick(transactionDetails)
        }
    }
}
