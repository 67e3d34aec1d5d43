/*
 * Triggers the host activity's back press; throws if the fragment is detached.
 */
package com.renmenia.vault.presentation

internal class BackPressAction(
    private val fragment: VaultEntranceFragment,
) : () -> Unit {
    override fun invoke() {
        fragment.requireActivity().onBackPressed()
    }
}
