/*
 * Hosts the rewards area by inflating the fragment_rewards layout, with no logic of its own.
 */
package com.aldania.core.features.rewards

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.aldania.baseuilib.basecomponent.BaseFragment
import com.aldania.go2bank.R

class RewardsFragment : BaseFragment() {
    /**
     * Always returns false and adds no back-press handling of its own.
     */
    override fun onBackPressed(): Boolean {
        return false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_rewards, container, false)
    }
}
