/*
 * Headless fragment that inherits the feature-eligibility checks from
 * BaseFeatureEligibilityFragment. It returns a bare View, so it can be attached without any
 * layout.
 */
package com.renmenia.ecash

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.renmenia.featurecontrol.presentation.BaseFeatureEligibilityFragment

internal class EcashEligibilityUtilFm : BaseFeatureEligibilityFragment() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return View(requireContext())
    }
}
