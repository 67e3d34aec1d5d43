/*
 * Shows selectable cards as rows that each read as debit or secured credit with the last four
 * digits, and reports a tap on a row through onItemClick. The adapter only reads cards; it neither
 * sorts nor filters them.
 */
package com.renmenia.managecard.presentation.selectcard

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.renmenia.commonui.ext.setPreventFastClickListener
import com.renmenia.core.data.AccountType
import com.renmenia.greendotmobilesdk.ResourceIdsMain
import com.renmenia.greendotmobilesdk.StringRes
import com.renmenia.managecard.databinding.IconRowBinding
import com.renmenia.managecard.domain.model.SelectCardModel
import com.renmenia.theme.model.ThemeModel

class CardListAdapter(
    private val theme: ThemeModel,
    private val onItemClick: (SelectCardModel) -> Unit
) :
    RecyclerView.Adapter<CardListAdapter.CardViewHolder>() {
    /**
     * Plain property: assigning a new list does not notify the adapter, so a refresh has to be
     * triggered separately.
     */
    var cards: List<SelectCardModel> = listOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardViewHolder {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        val view =
            LayoutInflater.from(parent.context).inflate(ResourceIdsMain.item_select_card, parent, false)
        return CardViewHolder(view)
    }

    override fun onBindViewHolder(holder: CardViewHolder, position: Int) {
        val item = cards[position]
        holder.bind(item)
    }

    override fun getItemCount(): Int = cards.size

    inner class CardViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val binding: IconRowBinding = IconRowBinding.bind(itemView)

        fun bind(item: SelectCardModel) {
            with(binding) {
                setModel(theme)
                // Any card type other than DEBIT or SCC throws while binding.
                subtitle.text = when (item.cardType) {
                    AccountType.DEBIT -> itemView.context.getString(
                        StringRes.debit_card_last_four,
                        item.last4Pan
                    )

                    AccountType.SCC -> itemView.context.getString(
                        StringRes.secured_credit_card_last_four,
                        item.last4Pan
                    )

                    else -> throw Exception("Unhandled card type")
                }
            }
            // Set on every bind so a recycled holder reports its current item rather than the one
            // it showed before.
            binding.root.setPreventFastClickListener { onCardClicked(item, itemView) }
        }

        private fun onCardClicked(item: SelectCardModel, itemView: View) = onItemClick(item)
    }
}
