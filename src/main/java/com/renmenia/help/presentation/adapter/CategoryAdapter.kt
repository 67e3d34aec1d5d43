/*
 * Feeds a RecyclerView from a nullable list of HelpEntryPoint values. It inflates a shared
 * settings row for each item and hands the row to CategoryViewHolder, which fills it and attaches
 * the listener shared by all rows. categories is a plain property, so assigning a new list does
 * not refresh the view; the caller has to notify the adapter.
 */
package com.renmenia.help.presentation.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.renmenia.commonui.databinding.SettingDefaultRowBinding
import com.renmenia.help.domain.model.HelpEntryPoint
import com.renmenia.theme.model.ThemeModel

class CategoryAdapter(
    private val theme: ThemeModel,
    private val itemClickListener: View.OnClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Null counts as an empty list: getItemCount returns 0 and no row is bound.
     */
    var categories: List<HelpEntryPoint>? = null

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as CategoryViewHolder
        val item = categories?.get(position)
        item?.let { viewHolder.bind(it) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val rootView = LayoutInflater.from(parent.context)
            .let { SettingDefaultRowBinding.inflate(it, parent) }
        return CategoryViewHolder(rootView, theme, itemClickListener)
    }

    override fun getItemCount(): Int {
        return categories?.size ?: 0
    }
}
