/*
 * Shows feature-control items in a RecyclerView fed by a FeatureControlViewModel's items LiveData.
 * onCreateView inflates the binding, attaches a linear layout manager and an empty adapter, then
 * observes the items. Each emission replaces the adapter's whole list. The fragment also registers
 * flag observation on the FeatureFlagRegistry instance, tied to the view lifecycle.
 */
package com.aldania.core.debug.featurecontrol

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import databinding.FeatureControlItemsFragmentBinding
import featurecontrolitems.FeatureControlAdapter
import featurecontrolitems.FeatureControlViewModel
import featureflags.FeatureFlagRegistry

class FeatureControlItemsFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding: FeatureControlItemsFragmentBinding = FeatureControlItemsFragmentBinding
            .inflate(
                inflater,
                container,
                false
            )

        // A new FeatureControlViewModel is built each time the view is created. requireContext
        // throws if the fragment is not attached.
        val sharedPref = FeatureControlViewModel(requireContext())

        val mLayoutManager = LinearLayoutManager(context)
        binding.recyclerView.layoutManager = mLayoutManager
        val featureControlAdapter = FeatureControlAdapter()
        binding.recyclerView.adapter = featureControlAdapter

        // Bound to viewLifecycleOwner, so updates stop when the view is destroyed. Each emission
        // swaps the whole list and notifyDataSetChanged rebinds every row.
        sharedPref.items.observe(
            viewLifecycleOwner,
            Observer {
                featureControlAdapter.mList = it
                featureControlAdapter.notifyDataSetChanged()
            }
        )

        // Scoped to the view lifecycle like the items observer above.
        FeatureFlagRegistry.getInstance().flags.observeFlags(
            viewLifecycleOwner,
            null,
            null
        )
        return binding.root
    }

    companion object {
        const val defaultValue = 0
    }
}
