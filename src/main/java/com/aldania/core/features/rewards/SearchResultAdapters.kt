/*
 * Lists rewards search matches: each adapter pairs values from catalog with display lines, and
 * filter keeps the values whose line contains the query. Each bound row looks its line up again
 * from those pairs, and a tap hands the value to onClick, which each subclass exposes under its
 * own name.
 */
package com.aldania.core.features.rewards

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.aldania.core.MainActivity
import com.aldania.networkcorelib.connections.rewards.data.RewardsSummaryResponse.CatalogItem

/** A list of the search's matches, one line each; a tap hands the match to [onClick]. */
abstract class SearchMatchAdapter<T>(private val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Setting it neither refilters nor redraws the list, so call filter afterwards.
     */
    var catalog: List<CatalogItem> = emptyList()
    var matches: List<T> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }
    protected var onClick: ((T) -> Unit)? = null

    /** Every entry of [catalog] the search can find, with its line. */
    abstract fun entries(): List<Pair<T, String>>

    /**
     * An empty query empties the list. Otherwise matching ignores case, so "cof" finds "Coffee",
     * and distinct keeps one of each value, so a category shared by three items is listed once.
     */
    fun filter(query: String) {
        matches = if (query.isEmpty()) emptyList()
        else entries().filter { it.second.contains(query, ignoreCase = true) }.map { it.first }.distinct()
    }

    override fun getItemCount() = matches.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The line shown is the first entry whose value equals the match, recomputed from the
        // whole catalog each time a row binds.
        val match = matches[position]
        (holder.itemView as TextView).text = entries().first { it.first == match }.second
        // onClick is read at tap time, so a handler set after binding still applies; while it is
        // null, a tap does nothing.
        holder.itemView.setOnClickListener { onClick?.invoke(match) }
    }
}

/** The search's products (by brand or description). */
class SearchResultAdapter(context: Context, activity: MainActivity, fragment: RewardsDashboardFragment) : SearchMatchAdapter<CatalogItem>(context) {
    var onResultClick: ((CatalogItem) -> Unit)?
        get() = onClick
        set(value) { onClick = value }

    /**
     * Null parts are skipped: brand "Acme" with no description shows "Acme", and with a
     * description "Gift card" shows "Acme - Gift card".
     */
    override fun entries() = catalog.map { it to listOfNotNull(it.brandname, it.productdescription).joinToString(" - ") }
}

/** The search's categories. */
class SearchResultCategoryAdapter(context: Context, activity: MainActivity, fragment: RewardsDashboardFragment) : SearchMatchAdapter<String>(context) {
    var onCategoryClick: ((String) -> Unit)?
        get() = onClick
        set(value) { onClick = value }

    /**
     * An item whose category list is null adds nothing; each line is the category itself.
     */
    override fun entries() = catalog.flatMap { it.category.orEmpty() }.map { it to it }
}

/** The search's brands. */
class SearchResultBrandAdapter(context: Context, activity: MainActivity, fragment: RewardsDashboardFragment) : SearchMatchAdapter<String>(context) {
    var onBrandClick: ((String) -> Unit)?
        get() = onClick
        set(value) { onClick = value }

    /**
     * Items without a brand name are left out.
     */
    override fun entries() = catalog.mapNotNull { it.brandname }.map { it to it }
}
