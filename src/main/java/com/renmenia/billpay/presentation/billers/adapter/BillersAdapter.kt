/*
 * Shows payees as a list of letter groups, each group row containing its own nested list of payee
 * rows. The outer adapter binds one BillPayeeUiModel per position, sets the group title, and
 * attaches a fresh PayeeAdapter for that group's payees. Clicks on payee rows are forwarded to the
 * onItemClickListener given to the constructor. sortPayees orders payees by name and moves those
 * whose initial is "#" to the end. dataList is set by the caller, and the adapter never fills it.
 */
package com.renmenia.billpay.presentation.billers.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.renmenia.billpay.databinding.BillPayHeaderBinding
import com.renmenia.billpay.databinding.ThemeSelectorBinding
import com.renmenia.commonapi.domain.model.billpay.Payee
import com.renmenia.greendotmobilesdk.R
import com.renmenia.theme.model.ThemeModel
import java.util.Locale

class BillersAdapter(val theme: ThemeModel, var onItemClickListener: (Payee) -> Unit) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    /**
     * One entry per group row, read by position in onBindViewHolder and getItemCount, so the
     * caller must notify the adapter after replacing it.
     */
    var dataList: ArrayList<BillPayeeUiModel> = ArrayList<BillPayeeUiModel>()

    /**
     * Sorts the given list in place, so the caller's list is reordered too, then copies it into a
     * new list. Names are uppercased with Locale.ROOT before comparing, so "beta" and "Alpha" sort
     * as Alpha, beta.
     */
    fun sortPayees(payees: ArrayList<Payee>): ArrayList<Payee> {
        val sortedPayees = ArrayList<Payee>()
        payees.sortWith(Comparator { o1, o2 ->
            o1.name.uppercase(Locale.ROOT).compareTo(o2.name.uppercase(Locale.ROOT))
        })
        // Payees grouped under "#" go after all lettered groups
        sortedPayees.addAll(payees.filter { it.getNameInitial() != "#" })
        // filter keeps the sorted order, so the "#" payees stay alphabetical among themselves.
        sortedPayees.addAll(payees.filter { it.getNameInitial() == "#" })
        return sortedPayees
    }

    /**
     * Holds the binding for one letter-group row, whose title and nested itemList are filled in
     * onBindViewHolder.
     */
    inner class GroupViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        var binding: ThemeSelectorBinding

        init {
            binding = ThemeSelectorBinding.bind(itemView)
        }
    }

    /**
     * Adapter for a single group's payees; it gets the outer theme and click listener from
     * onBindViewHolder.
     */
    inner class PayeeAdapter(val theme: ThemeModel, var onItemClickListener: (Payee) -> Unit) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        var payees: ArrayList<Payee> = ArrayList()
        /**
         * Returning the position gives every row its own view type, so a recycled holder is reused
         * only at the same position; onCreateViewHolder ignores the value.
         */
        override fun getItemViewType(position: Int): Int {
            return position
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.gd_sdk_bill_payment_items_billers, parent, false)
            return PayeeViewHolder(view)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // payees must be assigned before binding; a position past its size throws
            // IndexOutOfBoundsException.
            val data = payees[position]
            (holder as? PayeeViewHolder)?.itemView?.let {
                (holder as PayeeViewHolder).bind(
                    data, onItemClick = { onItemClickListener.invoke(it) })
            }

        }

        override fun getItemCount(): Int {
            return payees.size
        }

        inner class PayeeViewHolder(itemView: View) :
            RecyclerView.ViewHolder(itemView) {
            private var binding: BillPayHeaderBinding

            init {
                binding = BillPayHeaderBinding.bind(itemView)
            }

            /**
             * The click listener is set again on every bind, so a recycled row reports its current
             * payee rather than an earlier one.
             */
            fun bind(data: Payee, onItemClick: (Payee) -> Unit) {
                binding.setModel(theme)
                binding.amountView.text = data.name
                val accountNumber = data.accountNumber

                // Long account numbers show only their last four digits
                val number: String = when {
                    // With four or more characters, only the last four are shown: "12345678" gives
                    // "5678", and a four-character number is shown whole.
                    !accountNumber.isNullOrEmpty() && accountNumber.length > 3 ->
                        binding.titleView.context.getString(
                            R.string.account_number_last_digits,
                            accountNumber.substring(accountNumber.length - 4, accountNumber.length)
                        )
                    // One to three characters are passed unchanged, and a null or empty number
                    // yields an empty label.
                    !accountNumber.isNullOrEmpty() ->
                        binding.titleView.context.getString(R.string.account_number_last_digits, accountNumber)
                    else -> ""
                }

                binding.setLabel(number)


                binding.container.setOnClickListener {
                    onItemClick(data)
                }
                // Applies the model and label immediately rather than on the next frame, so the
                // row has its content before it is measured.
                binding.executePendingBindings()

            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        return position
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView: View =
            LayoutInflater.from(parent.context).inflate(R.layout.gd_sdk_bill_payment_item_billers_letters, parent, false)
        return GroupViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val data: BillPayeeUiModel = dataList[position]
        (holder as? GroupViewHolder)?.itemView?.let {
            (holder as GroupViewHolder).binding.setTheme(theme)
            (holder as GroupViewHolder).binding.titleText.text = data.upLetters
            // A new nested adapter is built on every bind, so payee rows are never carried over
            // from another group.
            val adapter = PayeeAdapter(theme, onItemClickListener)

            (holder as GroupViewHolder).binding.itemList.adapter = adapter
            // payees is assigned after the adapter is attached, so notifyDataSetChanged is needed
            // for the nested list to show them.
            adapter.payees = data.payeeList
            adapter.notifyDataSetChanged()
            (holder as GroupViewHolder).binding.executePendingBindings()

        }
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    /**
     * Equality and hash cover both the header text and the payee list, and ArrayList compares the
     * payees element by element.
     */
    class BillPayeeUiModel(val upLetters: String, val payeeList: ArrayList<Payee>) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is BillPayeeUiModel) return false
            if (upLetters != other.upLetters) return false
            if (payeeList != other.payeeList) return false
            return true
        }

        override fun hashCode(): Int {
            var result = upLetters.hashCode()
            result = 31 * result + payeeList.hashCode()
            return result
        }

        override fun toString(): String {
            return "BillPayeeUIModel(upLetters=$upLetters, payeeList=$payeeList)"
        }


    }

}
