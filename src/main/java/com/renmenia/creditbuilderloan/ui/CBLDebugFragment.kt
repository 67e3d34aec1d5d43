/*
 * Inflates a debug layout and attaches a DebugClickListener to each of four buttons, giving each
 * listener this fragment and a distinct index from 0 to 3.
 */
package com.renmenia.creditbuilderloan.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import fragments.DebugClickListener
import databinding.FragmentCblDebugBinding

/**
 * CBL Debug Fragment
 */
class CBLDebugFragment : Fragment() {

    /**
     * Non-null only between onCreateView and onDestroyView, so views are not held after
     * destruction.
     */
    private var binding: FragmentCblDebugBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentCblDebugBinding.inflate(
            inflater,
            container,
            false
        )
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The buttons are nullable binding fields, so the safe calls skip any button absent from
        // the inflated layout.
        binding?.apply {
            // Debug Button 1
            debugButton1?.setOnClickListener(DebugClickListener(this@CBLDebugFragment, 0))

            // Debug Button 2
            debugButton2?.setOnClickListener(DebugClickListener(this@CBLDebugFragment, 1))

            // Debug Button 3
            debugButton3?.setOnClickListener(DebugClickListener(this@CBLDebugFragment, 2))

            // Debug Button 4
            debugButton4?.setOnClickListener(DebugClickListener(this@CBLDebugFragment, 3))
        }
    }
}
