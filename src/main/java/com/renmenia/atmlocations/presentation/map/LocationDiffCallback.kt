package com.renmenia.atmlocations.presentation.map

import androidx.recyclerview.widget.DiffUtil
import com.renmenia.commonapi.domain.model.location.Location2

internal class LocationDiffCallback : DiffUtil.ItemCallback<Location2>() {

    override fun areItemsTheSame(oldItem: Location2, newItem: Location2): Boolean {
        // Items match only when they are the same instance, so an equal but re-created location
        // counts as a new row.
        return oldItem === newItem
    }


    override fun areContentsTheSame(oldItem: Location2, newItem: Location2): Boolean {
        // Relies on Location2 equality to decide whether a matched row needs rebinding.
        return oldItem == newItem
    }
}
