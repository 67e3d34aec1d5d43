/*
 * Inflates the static debug image-settings layout. onViewCreated adds nothing beyond the base
 * class, so all content comes from that layout resource.
 */
package com.aldania.core.debug.injectimage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.aldania.baseuilib.basecomponent.BaseFragment
import com.aldania.go2bank.R

class DebugInjectImageSettingsFragment : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_debug_inject_image_settings, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }
}
