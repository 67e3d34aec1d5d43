/*
 * Primary callback of the add-vault success modal: it clears isLanded, then navigates to transfer
 * for the new vault's id.
 */
package com.renmenia.vault.presentation.goal

import androidx.navigation.fragment.findNavController

class NavigateToVaultAction(private val fragment: VaultAddOrEditGoalFragment, private val intent: GoalSideEffect) : () -> Unit {
    override fun invoke() {
        fragment.vaultViewModel.isLanded = false
        // The cast throws unless the effect is ShowAddVaultSuccessDialog, which is the effect
        // IntentEffectCollector passes here.
        val vaultId = (intent as GoalSideEffect.ShowAddVaultSuccessDialog).vaultId
        fragment.findNavController().navigate(
            ActionVaultAddToTransfer(vaultId, false)
        )
    }
}
