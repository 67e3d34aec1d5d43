package com.renmenia.overdraft.presentation.landing

import androidx.lifecycle.lifecycleScope

internal class ViewStateCollectLauncher(private val fragment: OverdraftLandingFragment) :
    () -> Unit {
    override fun invoke() {
        // The scope belongs to the view lifecycle, so it is cancelled when the view is destroyed.
        fragment.viewLifecycleOwner.lifecycleScope.f {
            fragment.collectViewState()
        }
    }
}
