/*
 * Renders a section's locations as data-bound detail rows through ListAdapter, which diffs each
 * submitted list against the previous one with LocationDiffCallback. Rows count as the same only
 * when they hold the same AtmLocation instance. Each bound row passes its item to onItemClick when
 * tapped.
 */
package com.renmenia.atmlocations.presentation.map

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.renmenia.atmlocations.databinding.LocationDetailsBinding
import com.renmenia.commonapi.domain.model.location.AtmLocation
import com.renmenia.greendotmobilesdk.ResourceIdsMain
import com.renmenia.theme.model.ThemeModel

internal class LocationListAdapter(
    private val themeModel: ThemeModel,
    private val onItemClick: (AtmLocation) -> Unit
) : ListAdapter<AtmLocation, LocationListAdapter.LocationViewHolder>(LocationDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LocationViewHolder {
        return LocationViewHolder(
            LayoutInflater.from(parent.context).inflate(
                ResourceIdsMain.LayoutLocationDetails,
                parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: LocationViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    internal inner class LocationViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        private val binding: LocationDetailsBinding = LocationDetailsBinding.bind(itemView)

        /**
         * The click listener is replaced on each bind, so a recycled row reports the item it shows
         * now.
         */
        fun bind(item: AtmLocation) {
            binding.theme = themeModel
            binding.apply {
                location = item
                rootLayout.setOnClickListener {
                    onItemClick(item)
                }
            }
        }
    }
}
