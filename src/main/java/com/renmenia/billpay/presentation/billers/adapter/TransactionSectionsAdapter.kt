/*
 * Renders bill-payment data as a list of sections, each of which may hold its own nested list of
 * transactions. The outer adapter maps each BillPaymentTransactionModel to a view type from its
 * transactionType. NONE gets an empty-section layout, and any other type gets a titled section. A
 * section with data hosts a fresh TransactionListAdapter. That inner adapter reads
 * historiesTransactions for HISTORY and scheduledTransactions otherwise, and its holder formats
 * the subtitle, amount and icon per type. Only RECURRING rows pass taps on to
 * onItemTransactionClick. Callers replace sections and notify the adapter themselves.
 */
package com.renmenia.billpay.presentation.billers.adapter

import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.renmenia.core.extentions.CurrencyFormatter
import com.renmenia.billpay.databinding.BillPayCardBinding
import com.renmenia.billpay.databinding.BillPaySectionBinding
import com.renmenia.billpay.databinding.ThemeListBinding
import com.renmenia.billpay.presentation.billers.models.BillPaymentTransactionModel
import com.renmenia.billpay.presentation.billers.models.BillPaymentTransactionModel.TransactionType
import com.renmenia.billpay.util.BillPayDateUtils
import com.renmenia.commonapi.domain.model.billpay.BillPayTransactions
import com.renmenia.commonapi.domain.model.billpay.BillPayment
import com.renmenia.greendotmobilesdk.ResourceIdsMain
import com.renmenia.greendotmobilesdk.StringIds
import com.renmenia.theme.model.ThemeModel
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class TransactionSectionsAdapter(
    private val theme: ThemeModel,
    private val onItemTransactionClick: (BillPayment?) -> Unit,
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Looked up by each payment's frequencyType to choose a string resource. A key with no entry
     * leaves the frequency argument null.
     */
    val resourceIds = BillPayDateUtils.getFrequencyLabels()
    var sections: ArrayList<BillPaymentTransactionModel> = ArrayList()

    /**
     * The type id doubles as the view type, so onCreateViewHolder can pick the layout by comparing
     * it against NONE's id.
     */
    override fun getItemViewType(position: Int) = sections[position].transactionType.getId()

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val section = sections[position]
        if (holder is SectionViewHolder) {
            holder.binding.apply {
                setTheme(this@TransactionSectionsAdapter.theme)
                // Types other than the three listed get an empty title.
                titleText.text = when (section.transactionType) {
                    TransactionType.RECURRING -> titleText.context.getString(StringIds.recurringPaymentsTitle)
                    TransactionType.UPCOMING -> titleText.context.getString(StringIds.upcomingPaymentsTitle)
                    TransactionType.HISTORY -> titleText.context.getString(StringIds.paymentHistoryTitle)
                    else -> ""
                }
                // RECURRING and UPCOMING sections read the scheduled list and HISTORY reads the
                // history list, which matches the split that TransactionListAdapter uses when
                // counting and binding rows.
                val hasData = when (section.transactionType) {
                    TransactionType.RECURRING, TransactionType.UPCOMING -> section.scheduledTransactions.isNotEmpty()
                    TransactionType.HISTORY -> section.historiesTransactions.isNotEmpty()
                    else -> false
                }
                // The nested list is hidden when its section is empty, so a recycled holder does
                // not keep showing the rows of an earlier section.
                itemList.isVisible = hasData
                if (hasData) {
                    // A new inner adapter is made on every bind, so no nested state carries over
                    // between sections. section is set before notifyDataSetChanged so that the
                    // first count and bind see the new data.
                    val scheduledTransactionsAdapter =
                        TransactionListAdapter(this@TransactionSectionsAdapter.theme, onItemTransactionClick)
                    itemList.adapter = scheduledTransactionsAdapter
                    scheduledTransactionsAdapter.section = section
                    scheduledTransactionsAdapter.notifyDataSetChanged()
                }
                executePendingBindings()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Only NONE uses the empty layout. Its holder is not a SectionViewHolder, so
        // onBindViewHolder leaves it untouched.
        if (viewType == TransactionType.NONE.getId()) {
            return EmptyViewHolder(
                LayoutInflater.from(parent.context).inflate(ResourceIdsMain.emptyTransactionSection, parent, false)
            )
        }
        return SectionViewHolder(
            LayoutInflater.from(parent.context).inflate(ResourceIdsMain.transactionSection, parent, false)
        )
    }

    override fun getItemCount() = sections.size

    inner class SectionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding = ThemeListBinding.bind(itemView)
    }

    /**
     * Declared inner so its holders can read the outer resourceIds map.
     */
    inner class TransactionListAdapter(
        private val theme: ThemeModel, private var onItemClickListener: (BillPayment?) -> Unit
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        var section: BillPaymentTransactionModel = BillPaymentTransactionModel()

        override fun getItemCount(): Int {
            return if (section.transactionType == TransactionType.HISTORY) {
                section.historiesTransactions.size
            } else {
                section.scheduledTransactions.size
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // The item is typed loosely because HISTORY rows and scheduled rows come from lists of
            // different types. bind then checks the runtime class.
            val transaction: Parcelable =
                if (section.transactionType == TransactionType.HISTORY) section.historiesTransactions[position] else section.scheduledTransactions[position]
            if (holder is TransactionViewHolder) {
                holder.bind(section.transactionType, transaction) { onItemClickListener(it) }
            }
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            return TransactionViewHolder(
                LayoutInflater.from(parent.context).inflate(ResourceIdsMain.transactionItem, parent, false)
            )
        }

        /**
         * As in the outer adapter, each position is its own view type, so holders are reused only
         * at the same position.
         */
        override fun getItemViewType(position: Int): Int {
            return position
        }

        inner class TransactionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val binding: BillPayCardBinding = BillPayCardBinding.bind(itemView)

            /**
             * Fills one transaction card. The subtitle depends on the section type, the amount
             * title is shown for every type except RECURRING, and a mismatched data type falls
             * back to an empty subtitle.
             */
            fun bind(
                type: TransactionType,
                data: Any,
                onItemClickListener: (BillPayment?) -> Unit
            ) {
                binding.setModel(theme)
                binding.subtitleView.text = when (type) {
                    TransactionType.RECURRING -> {
                        if (data is BillPayment) {
                            // A null amount is formatted as zero.
                            val amount = CurrencyFormatter.formatCurrency(data.amount ?: BigDecimal(0.0))
                            val frequency = resourceIds[data.frequencyType]?.let {
                                binding.subtitleView.context.getString(it)
                            }
                            binding.subtitleView.context.getString(StringIds.recurringPaymentSubtitle, amount, frequency)
                        } else {
                            ""
                        }
                    }
                    TransactionType.UPCOMING -> {
                        if (data is BillPayment) {
                            // Reformats paymentDate from the pattern "yyyy-MM-dd" to "MMM d, yyyy"
                            // in US locale. A null date becomes an empty string, which fails to
                            // parse. Any parse failure is caught and yields an empty date
                            // argument. The Date() fallback applies only if parse returns null
                            // rather than throwing.
                            binding.subtitleView.context.getString(
                                StringIds.upcomingPaymentSubtitle, SimpleDateFormat("MMM d, yyyy", Locale.US).let { format ->
                                    try {
                                        format.format(
                                            SimpleDateFormat(
                                                "yyyy-MM-dd",
                                                Locale.US
                                            ).parse(data.paymentDate ?: "") ?: Date()
                                        )
                                    } catch (e: Exception) {
                                        ""
                                    }
                                }
                            )
                        } else {
                            ""
                        }
                    }
                    TransactionType.HISTORY -> {
                        // Same date handling as UPCOMING, but applied to billPayTransactionDate
                        // from the history record.
                        if (data is BillPayTransactions) {
                            binding.subtitleView.context.getString(
                                StringIds.paymentHistorySubtitle, SimpleDateFormat("MMM d, yyyy", Locale.US).let { format ->
                                    try {
                                        format.format(
                                            SimpleDateFormat(
                                                "yyyy-MM-dd",
                                                Locale.US
                                            ).parse(data.billPayTransactionDate ?: "") ?: Date()
                                        )
                                    } catch (e: Exception) {
                                        ""
                                    }
                                }
                            )
                        } else {
                            ""
                        }
                    }
                    else -> ""
                }
                // Recurring rows show an icon in place of the amount title. The title's visibility
                // is derived from the icon's, so exactly one of the two is visible.
                binding.iconView.isVisible = type == TransactionType.RECURRING
                binding.titleView.isVisible = !binding.iconView.isVisible
                if (binding.titleView.isVisible) {
                    // BillPayment rows use amount and BillPayTransactions rows use
                    // transactionAmount. A null value, or an unknown data type, shows zero.
                    binding.titleView.text = when (data) {
                        is BillPayment -> CurrencyFormatter.formatCurrency(data.amount ?: BigDecimal(0.0))
                        is BillPayTransactions -> CurrencyFormatter.formatCurrency(data.transactionAmount ?: BigDecimal(0.0))
                        else -> CurrencyFormatter.formatCurrency(BigDecimal.ZERO)
                    }
                }
                // The listener is attached to every row, but only RECURRING rows invoke it. The
                // safe cast passes null if the data is not a BillPayment.
                binding.container.setOnClickListener {
                    if (type == TransactionType.RECURRING)
                        onItemClickListener(data as? BillPayment)
                }
                binding.executePendingBindings()
            }
        }
    }

    /**
     * The theme is applied once when the holder is created, because onBindViewHolder never binds
     * this holder type.
     */
    inner class EmptyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        init {
            BillPaySectionBinding.bind(itemView).apply {
                setItem(theme)
            }
        }
    }
}
