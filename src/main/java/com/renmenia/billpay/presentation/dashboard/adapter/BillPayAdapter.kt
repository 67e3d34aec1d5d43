/*
 * Shows bill payments as RecyclerView rows, each inflated from ResourceIdsMain.billPayScheduled
 * and bound to the theme through a data binding. A row shows the payee name, a one-time or
 * recurring label, a status line and the signed amount, colored by status. Tapping a row passes
 * its payment to onItemClickListener. getItemCount and onBindViewHolder read dataList directly, so
 * a caller that changes it must notify the adapter itself.
 */
package com.renmenia.billpay.presentation.dashboard.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.renmenia.billpay.databinding.ScheduledPaymentItemBinding
import com.renmenia.commonapi.domain.model.billpay.BillPayPaymentStatus
import com.renmenia.commonapi.domain.model.billpay.BillPayment
import com.renmenia.commonapi.domain.model.billpay.FrequencyTypeStatus
import com.renmenia.core.data.CurrencyUtils
import com.renmenia.core.data.Money
import com.renmenia.greendotmobilesdk.ResourceIdsMain
import com.renmenia.greendotmobilesdk.StringRes
import com.renmenia.theme.model.ThemeModel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

internal class BillPayAdapter(
    private val theme: ThemeModel,
    var onItemClickListener: (data: BillPayment) -> Unit
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Filled from outside; nothing in this class calls a notify method when it changes.
     */
    var dataList = ArrayList<BillPayment>()

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = dataList[position]
        // onCreateViewHolder always returns a BillPayViewHolder, so this check passes for every
        // row.
        if (holder is BillPayViewHolder) {
            // The lambda reads onItemClickListener when the tap happens, so assigning a new
            // listener also affects rows that are already bound.
            holder.bind(item) { onItemClickListener(it) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Passes false for attachToRoot because RecyclerView attaches the row itself.
        val view = LayoutInflater.from(parent.context).inflate(ResourceIdsMain.billPayScheduled, parent, false)
        return BillPayViewHolder(view)
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    inner class BillPayViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Bound once per holder and reused each time the holder is rebound to another payment.
         */
        private val binding: ScheduledPaymentItemBinding = ScheduledPaymentItemBinding.bind(itemView)
        fun bind(data: BillPayment, click: (data: BillPayment) -> Unit) {
            with(binding) {
                setItem(theme)
                val root = rootLayout
                // Pending payments disable the row, so those rows don't react to taps.
                root.isEnabled = data.status != BillPayPaymentStatus.PAYMENT_PENDING
                amountView.text = data.payeeName
                // Any frequency other than one-time, null included, gets the recurring label.
                statusView.text = if (FrequencyTypeStatus.FREQUENCY_ONE_TIME == data.frequencyType) {
                    statusView.context.getString(StringRes.oneTimePayment)
                } else {
                    dateView.context.getString(StringRes.recurringPayment)
                }
                // Only pending and scheduled payments get a status line; every other status clears
                // it.
                dateView.text = when (data.status) {
                    BillPayPaymentStatus.PAYMENT_PENDING -> dateView.context.getString(StringRes.paymentPending)
                    BillPayPaymentStatus.PAYMENT_SCHEDULED -> dateView.context.getString(
                        StringRes.paymentScheduledOn,
                        data.paymentDate?.let {
                            val format = SimpleDateFormat("MMM d, yyyy", Locale.US)
                            try {
                                // Reformats an ISO-style date into a short month-name form. If
                                // parse returns null, the current date is used instead; a parse
                                // exception gives an empty string.
                                format.format(SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(it) ?: Date())
                            } catch (e: Exception) {
                                ""
                            }
                        }
                    )
                    else -> ""
                }
                // Pending rows use the theme's pending color; every other status uses the
                // scheduled color.
                val colorValue: String? = if (BillPayPaymentStatus.PAYMENT_PENDING == data.status)
                    theme.pendingColor
                else {
                    theme.scheduledColor
                }
                titleView.text = CurrencyUtils.formatSigned(Money(data.amount), false)
                if (colorValue != null) {
                    // Color.parseColor throws on a string it can't read, so theme colors must be
                    // in a form it accepts, such as #RRGGBB.
                    titleView.setTextColor(Color.parseColor(colorValue))
                }
                // The listener is set again on each bind, so a recycled row reports the payment it
                // shows now.
                root.setOnClickListener {
                    onItemClicked(click, data, it)
                }
                // Applies the pending binding changes right away, so the row is drawn with the
                // theme values before it appears.
                executePendingBindings()
            }
        }

        /**
         * Calls the given callback with the bound payment.
         */
        private fun onItemClicked(data: (payment: BillPayment) -> Unit, item: BillPayment, view: View) {
            data(item)
        }

    }
}
