/*
 * Lists overdraft tiers in a RecyclerView, giving the customer's tier its own row layout. The
 * customer's tier is the constructor's id when non-empty, otherwise the Overdraft object's current
 * tier, then its eligible tier. It is read again on every view-type and bind call, so changes to
 * Overdraft appear once rows are rebound. setTiers replaces the whole list and redraws every row.
 */
package overdraftadapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import bindings.EligibleTierItemBinding
import bindings.OverdraftTierItemBinding
import com.aldania.overdraft.model.OverdraftTier
import overdraftconfig.Overdraft

/**
 * The programme's tiers, one row each; the tier [currentTierId] names (else the one the account may
 * join) stands out as the customer's.
 */
class OverdraftTierAdapter(private val currentTierId: String?) : RecyclerView.Adapter<OverdraftTierAdapter.TierHolder>() {

    class TierHolder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)

    private val tiers = ArrayList<OverdraftTier>()

    /**
     * Same as setTiers: the list is replaced, not appended to.
     */
    fun submitTiers(list: List<OverdraftTier>) = setTiers(list)

    fun setTiers(list: List<OverdraftTier>) {
        tiers.clear()
        tiers.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * Example: an empty constructor id, a null Overdraft.currentTierId and an eligibleTierId of
     * "Od2" mark Od2; if all three are missing, no tier with an id is marked.
     */
    private val customersTier: String?
        get() = currentTierId?.takeIf { it.isNotEmpty() } ?: Overdraft.currentTierId ?: Overdraft.eligibleTierId

    /**
     * The view type picks the binding class onCreateViewHolder inflates, so each holder's binding
     * fits the row it shows.
     */
    override fun getItemViewType(position: Int): Int = if (tiers[position].tierId == customersTier) ELIGIBLE else OTHER

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TierHolder {
        val inflater = LayoutInflater.from(parent.context)
        return TierHolder(
            if (viewType == ELIGIBLE) EligibleTierItemBinding.inflate(inflater, parent, false)
            else OverdraftTierItemBinding.inflate(inflater, parent, false)
        )
    }

    override fun onBindViewHolder(holder: TierHolder, position: Int) {
        val tier = tiers[position]
        when (val binding = holder.binding) {
            is EligibleTierItemBinding -> {
                binding.setTier(tier)
                binding.setCurrentTierId(customersTier)
            }
            is OverdraftTierItemBinding -> {
                binding.setTier(tier)
                binding.setCurrentTierId(customersTier)
            }
        }
        // Bindings apply now rather than on the next frame, so a recycled row does not briefly
        // show the previous tier's values.
        holder.binding.executePendingBindings()
    }

    override fun getItemCount(): Int = tiers.size

    companion object {
        private const val OTHER = 0
        private const val ELIGIBLE = 1
    }
}
