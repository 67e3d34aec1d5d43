package com.aldania.core.features.help

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.aldania.go2bank.R
import featureflags.FeatureFlags

/** The feature library changed: the help page's list is drawn again (its rows depend on it). */
class HelpFragmentObserver(private val fragment: HelpFragment) : Observer<FeatureFlags?> {
    override fun onChanged(value: FeatureFlags?) {
        fragment.view?.findViewById<RecyclerView>(R.id.rv_items)?.adapter?.notifyDataSetChanged()
    }
}
