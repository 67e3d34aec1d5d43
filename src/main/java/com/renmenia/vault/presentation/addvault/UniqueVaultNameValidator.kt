/*
 * Accepts a trimmed name if it exactly equals the view model's original name, or if it matches no
 * existing vault name when case is ignored.
 */
package com.renmenia.vault.presentation.addvault

class UniqueVaultNameValidator(
    private val fragment: VaultAddOrEditVaultFragment
) : (String) -> Boolean {
    override fun invoke(name: String): Boolean {
        val newName = name.trim()
        return newName == fragment.viewModel.originalName ||
            fragment.viewModel.totalVaultName.value.none {
                it.equals(newName, ignoreCase = true)
            }
    }

}
