package dj

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.aldania.core.features.moneymovement.MoneyMovementAmountInputFragment.AmountTransferType
import com.aldania.go2bank.R
import eligibility.FeatureEligibilityViewModel
import featurecontrol.FeatureControlManager
import featureflags.FeatureFlags

/**
 * The debit card transfer page's rows, one for each way the library's features switch on: money
 * in from a linked debit card (FundAccountViaExternalDebitCard) and out to one
 * (TransferFromAccountToExternalDebitCard). A row opens the amount page for its way; a way the
 * account is not eligible for is told it is unavailable.
 */
class DebitCardTransferAdapter(
    private val fragment: Fragment,
    private val eligibility: FeatureEligibilityViewModel
) : RecyclerView.Adapter<DebitCardTransferAdapter.RowHolder>() {

    private class Row(val feature: String, val title: Int, val type: AmountTransferType)

    private var rows: List<Row> = emptyList()

    class RowHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.list_item_title)
        val subtitle: TextView = view.findViewById(R.id.list_item_subtitle)
    }

    /** The rows of the ways [features] switches on. */
    fun submitList(features: FeatureFlags?) {
        rows = listOf(
            Row("FundAccountViaExternalDebitCard", R.string.money_in_title, AmountTransferType.TRANSFER),
            Row("TransferFromAccountToExternalDebitCard", R.string.money_out_title_external_debit_card, AmountTransferType.DEPOSIT)
        ).filter { features?.isEnabled(it.feature) == true }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = rows.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowHolder =
        RowHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_list_option, parent, false))

    override fun onBindViewHolder(holder: RowHolder, position: Int) {
        val row = rows[position]
        val title = fragment.getString(row.title)
        holder.title.text = title
        holder.subtitle.visibility = View.GONE
        holder.itemView.contentDescription = title
        holder.itemView.setOnClickListener {
            if (eligibility.featureStatuses.value?.get(row.feature) == false) {
                FeatureControlManager.showFeatureUnavailableDialog(fragment.requireContext(), fragment.childFragmentManager)
            } else {
                fragment.findNavController().navigate(
                    R.id.money_movement_amount_input_fragment,
                    bundleOf("navigation_title" to title, "transferType" to row.type)
                )
            }
        }
    }
}
