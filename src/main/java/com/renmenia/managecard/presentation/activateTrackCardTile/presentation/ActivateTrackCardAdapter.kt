/*
 * Shows cards in three row layouts chosen by shipping status: a details row with activation and
 * not-received actions, a returned-mail row with an address-update action, and a title-only row.
 * getItemViewType maps each card to a CardShippingStatus ordinal. onCreateViewHolder inflates the
 * matching binding and holder, and onBindViewHolder casts back by the same ordinal, so the three
 * when blocks must stay in step. Click handling and button visibility come from lambdas supplied
 * by the owner. List updates are diffed with CardDiffCallback.
 */
package com.renmenia.managecard.presentation.activateTrackCardTile.presentation

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.renmenia.commonapi.domain.model.paymentinstrument.AccountType
import com.renmenia.commonapi.domain.model.paymentinstrument.Card2
import com.renmenia.commonapi.domain.model.paymentinstrument.CardShippingStatus
import com.renmenia.greendotmobilesdk.R
import com.renmenia.managecard.databinding.CardActionsBinding
import com.renmenia.managecard.databinding.CardDetailsBinding
import com.renmenia.managecard.databinding.CardTitleBinding
import com.renmenia.theme.model.ThemeModel

internal class ActivateTrackCardAdapter(
    private val theme: ThemeModel?,
    private val cardNotReceivedListener: (Card2) -> Unit,
    private val activateCardListener: (Card2) -> Unit,
    private val updateAddressListener: (Card2) -> Unit,
    private val isCardNotReceivedVisible: (Card2) -> Boolean,
    private val isActivateCardVisible: (Card2) -> Boolean,
) : ListAdapter<Card2, RecyclerView.ViewHolder>(CardDiffCallback) {

    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        // A true isMailStatusReasonAvailable overrides deliveryStatus, so a Delivered card with a
        // mail reason still gets the returned layout. A null value counts as false.
        return if (item.isMailStatusReasonAvailable == true) {
            CardShippingStatus.Returned.ordinal
        } else {
            // Every status other than NotAvailable or Returned, Delivered included, uses the
            // Delivered layout.
            when (item.deliveryStatus) {
                CardShippingStatus.NotAvailable -> {
                    CardShippingStatus.NotAvailable.ordinal
                }

                CardShippingStatus.Returned -> {
                    CardShippingStatus.Returned.ordinal
                }

                else -> {
                    CardShippingStatus.Delivered.ordinal
                }
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // Writes the flag onto the shared Card2 object before binding, so only the card currently
        // at position 0 is marked primary when bound.
        item.isPrimaryButton = position == 0
        when (holder.itemViewType) {
            CardShippingStatus.Delivered.ordinal -> {
                (holder as CardStatusViewHolder).bindItem(item)
            }

            CardShippingStatus.Returned.ordinal -> {
                (holder as AddressViewHolder).bindAddress(item)
            }

            CardShippingStatus.NotAvailable.ordinal -> {
                holder as CardViewHolder
                holder.binding.root
                // formatTitle throws for card types other than SCC or DDA, so such a card with
                // NotAvailable status crashes here.
                holder.binding.titleView.text =
                    formatTitle(item, holder.itemView.context)
            }

            else -> {
                // getItemViewType returns only the three ordinals above, so this is reached only
                // if those mappings diverge.
                throw Exception(ActivateTrackCardAdapter::class.java.name)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            CardShippingStatus.Delivered.ordinal -> {
                val binding = CardDetailsBinding.inflate(
                    LayoutInflater.from(parent.context), parent
                )
                CardStatusViewHolder(
                    binding,
                    theme,
                    cardNotReceivedListener,
                    isCardNotReceivedVisible,
                    activateCardListener,
                    isActivateCardVisible
                )
            }

            CardShippingStatus.Returned.ordinal -> {
                val binding =
                    CardActionsBinding.inflate(LayoutInflater.from(parent.context), parent)
                AddressViewHolder(binding, theme, updateAddressListener)
            }

            CardShippingStatus.NotAvailable.ordinal -> {
                val binding =
                    CardTitleBinding.inflate(LayoutInflater.from(parent.context), parent)
                CardViewHolder(binding, theme)
            }

            else -> {
                throw Exception(ActivateTrackCardAdapter::class.java.name)
            }
        }
    }

    override fun getItemCount(): Int {
        return currentList.size
    }

    companion object {
        @Throws(Exception::class)
        fun formatTitle(item: Card2, context: Context): String {
            return when (item.cardType) {
                AccountType.SCC -> context.getString(
                    R.string.scc_card_item_title,
                    item.last4pan
                )

                AccountType.DDA -> context.getString(
                    R.string.dda_card_item_title,
                    item.last4pan
                )

                else -> throw Exception(AddressViewHolder::class.java.name)
            }
        }
    }
}
