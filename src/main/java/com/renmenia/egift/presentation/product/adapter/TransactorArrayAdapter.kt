/*
 * Shows recent transactors in a dropdown list and narrows them by typed text. getView, getCount
 * and getItem all read the transactors list, while the filter scans allTransactors and, when
 * something matches, swaps its result into transactors and redraws. Matching also rewrites each
 * hit's spinnerTitle to the field that matched, and getView then shows that text. A row click is
 * passed to the listener with false as its second argument.
 */
package com.renmenia.egift.presentation.product.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Filter
import androidx.core.view.isGone
import androidx.databinding.DataBindingUtil
import com.renmenia.commonapi.domain.model.rewards.RewardsRecentTransactorsResponse.RecentTransactors
import com.renmenia.egift.databinding.ThemeItemBinding
import com.renmenia.greendotmobilesdk.ResourceIdsMain
import com.renmenia.theme.model.ThemeModel

class TransactorArrayAdapter(
    context: Context,
    private val theme: ThemeModel?,
    private val transactorClickListener: ((RecentTransactors, Boolean) -> Unit)?
) :
    ArrayAdapter<RecentTransactors>(context, ResourceIdsMain.recentTransactorItem) {
    /**
     * Function object handed to lazy, so the LayoutInflater is created from the context on the
     * first getView call rather than at construction.
     */
    private class InflaterProvider(private val context: Context) : () -> LayoutInflater {
        override fun invoke(): LayoutInflater = LayoutInflater.from(context)
    }

    /**
     * Backing list for the count, the items and the rows. The filter replaces it, so it may hold
     * only a subset of allTransactors.
     */
    var transactors: List<RecentTransactors> = arrayListOf()
    /**
     * Unfiltered source that every filter pass scans; it must be filled for filtering to find
     * anything.
     */
    var allTransactors: List<RecentTransactors> = arrayListOf()
    private val inflater by lazy(InflaterProvider(context))

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {

        // A recycled row must have been inflated through DataBindingUtil, because a null from
        // getBinding fails the non-null assertion.
        val binding: ThemeItemBinding =
            if (convertView == null) DataBindingUtil.inflate(
                inflater, ResourceIdsMain.recentTransactorItem, parent, false
            ) else DataBindingUtil.getBinding(convertView)!!

        // No divider after the last item
        binding.divider.isGone = position >= transactors.size - 1

        val transactor = transactors[position]

        binding.setTheme(theme)

        binding.title.text = transactor.spinnerTitle

        binding.container.setOnClickListener { onItemClick(transactor, it) }

        return binding.root
    }

    override fun getCount(): Int = transactors.size

    override fun getFilter(): Filter {
        return TransactorFilter(this)
    }

    override fun getItem(position: Int): RecentTransactors {
        return transactors[position]
    }

    private fun onItemClick(transactor: RecentTransactors, view: View?) {
        transactorClickListener?.invoke(transactor, false)
    }

    private class TransactorFilter(private val adapter: TransactorArrayAdapter) : Filter() {
        override fun convertResultToString(resultValue: Any?): CharSequence {
            return when (resultValue) {
                is String -> resultValue
                else -> super.convertResultToString(resultValue)
            }
        }

        /**
         * The constraint is trimmed and compared case-insensitively. A null constraint adds
         * nothing and gives an empty result. For "ann", a transactor whose full name contains it
         * is listed under the full name, and one that matches only on its reference id is listed
         * under that id.
         */
        override fun performFiltering(constraint: CharSequence?): FilterResults {
            val filterResults = FilterResults()

            val transactors = arrayListOf<RecentTransactors>()
            adapter.allTransactors.forEach {
                if (constraint != null) {
                    // A transactor matching on both titles is added once, under its full name.
                    if (it.fullNameTitle?.lowercase()?.contains(constraint.trim(), true) == true) {
                        it.spinnerTitle = it.fullNameTitle
                        transactors.add(it)
                    } else if (it.referenceidTitle?.lowercase()?.contains(constraint.trim(), true) == true) {
                        it.spinnerTitle = it.referenceidTitle
                        transactors.add(it)
                    }
                }
            }

            filterResults.values = transactors
            filterResults.count = transactors.size
            return filterResults
        }

        /**
         * Empty results are ignored, so a query with no match keeps the list already on screen
         * instead of clearing it.
         */
        override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
            if (results != null && results.count > 0) {
                adapter.apply {
                    transactors = results.values as List<RecentTransactors>
                    notifyDataSetChanged()
                }
            }
        }
    }
}
