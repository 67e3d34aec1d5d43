package com.renmenia.atmlocations.presentation.map

import androidx.recyclerview.widget.DiffUtil
import com.renmenia.commonapi.domain.model.location.AtmLocation

internal class LocationDiffCallback : DiffUtil.ItemCallback<AtmLocation>() {

    override fun areItemsTheSame(oldItem: AtmLocation, newItem: AtmLocation): Boolean {
        // Items match only when they are the same instance, so an equal but re-created location
        // counts as a new row.
        return oldItem === newItem
    }


    override fun areContentsTheSame(oldItem: AtmLocation, newItem: AtmLocation): Boolean {
        // Relies on AtmLocation equality to decide whether a matched row needs rebinding.
        return oldItem == newItem
    }
}
