/*
 * Lists location sections, each as a row with an optional title and a nested vertical list of its
 * locations. Every bind builds a fresh LocationListAdapter and LinearLayoutManager for the nested
 * list and submits that section's locations. The theme and the click callback are shared by every
 * row.
 */
package com.renmenia.atmlocations.presentation.map

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.renmenia.atmlocations.databinding.ThemeListBinding
import com.renmenia.atmlocations.presentation.map.model.LocationSection
import com.renmenia.commonapi.domain.model.location.AtmLocation
import com.renmenia.greendotmobilesdk.ResourceIdsMain
import com.renmenia.theme.model.ThemeModel

internal class LocationGroupAdapter(
    val context: Context,
    private val themeModel: ThemeModel,
    private val onItemClick: (AtmLocation) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Assigning a new list doesn't notify the adapter; the caller must do that after replacing it.
     */
    var groups = listOf<LocationSection>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        LocationGroupViewHolder(
            LayoutInflater.from(parent.context).inflate(
                ResourceIdsMain.LayoutThemeList,
                parent, false
            )
        )

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is LocationGroupViewHolder) {
            val group = groups[position]
            val title = group.title
            holder.binding.apply {
                theme = themeModel
                // A null or empty title hides the header view.
                titleText.visibility = if (title.isNullOrEmpty()) View.GONE else View.VISIBLE
                titleText.text = title
                // When a section's locations are null, the nested list setup is skipped.
                group.locations?.also {
                    list.apply {
                        LocationListAdapter(
                            themeModel,
                            onItemClick
                        ).also { adapter ->
                            layoutManager = LinearLayoutManager(this@LocationGroupAdapter.context)
                            this.adapter = adapter
                            adapter.submitList(it)
                        }
                    }
                }
                // Applies the theme and other bound values now rather than on the next frame, so a
                // recycled row doesn't briefly show old data.
                executePendingBindings()
            }
        }
    }

    override fun getItemCount() = groups.size

    internal inner class LocationGroupViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val binding: ThemeListBinding = ThemeListBinding.bind(itemView)
    }

}
