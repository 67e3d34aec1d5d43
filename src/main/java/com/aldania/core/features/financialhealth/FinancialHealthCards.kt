/*
 * Two list adapters share one TextView holder. FinancialHealthDetails lists feature keys as
 * tappable titled rows and hands the tapped item to onOpen. FinancialHealthAdapter shows the same
 * titles without taps or padding.
 */
package com.aldania.core.features.financialhealth

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.aldania.go2bank.R

/** The financial health page's features, one row each; a tap opens the feature's page. */
class FinancialHealthDetails(
    private val items: List<FinancialHealthDetail>,
    private val onOpen: (FinancialHealthDetail) -> Unit
) : RecyclerView.Adapter<FinancialHealthDetails.Holder>() {

    class FinancialHealthDetail(val feature: String) {
        /**
         * A feature key not found in FEATURES falls back to the dashboard tile's title.
         */
        val title: Int get() = FEATURES[feature] ?: R.string.dashboard_tile_financial_health
    }

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun getItemCount(): Int = items.size

    /**
     * The padding is in pixels, 24 above and below.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(TextView(parent.context).apply { setPadding(0, 24, 0, 24) })

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.text.setText(item.title)
        // The listener is set again on each bind, so a recycled row opens the item it now shows.
        holder.text.setOnClickListener { onOpen(item) }
    }

    companion object {
        /** The library's financial health features and their titles. */
        val FEATURES = linkedMapOf(
            "FinancialHealthViewScore" to R.string.financial_health_view_score,
            "FinancialHealthBoost" to R.string.financial_health_boost,
            "FinancialHealthProfile" to R.string.financial_health_profile,
            "FinancialHealthIdProtection" to R.string.financial_health_id_protection
        )
    }
}

/** The enrolment page's list of what comes with financial health. */
class FinancialHealthAdapter(private val items: List<FinancialHealthItem>) : RecyclerView.Adapter<FinancialHealthDetails.Holder>() {

    class FinancialHealthItem(val feature: String)

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = FinancialHealthDetails.Holder(TextView(parent.context))

    /**
     * A feature key is wrapped in a FinancialHealthDetail only to reuse its title lookup and
     * fallback.
     */
    override fun onBindViewHolder(holder: FinancialHealthDetails.Holder, position: Int) =
        holder.text.setText(FinancialHealthDetails.FinancialHealthDetail(items[position].feature).title)
}
