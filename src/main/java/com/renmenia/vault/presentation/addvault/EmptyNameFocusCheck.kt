package com.renmenia.vault.presentation.addvault

class EmptyNameFocusCheck(private val fragment: VaultAddOrEditVaultFragment) : (String) -> Boolean {
    override fun invoke(name: String): Boolean {
        // This is lazy, so focus is read only for an empty name. Whitespace-only and non-blank
        // names never touch the view.
        val emptyOrLengthError by lazy { !fragment.binding.formField.editText.hasFocus() }

        // A blank name only passes while it is empty and the field still has focus.
        return !(name.isBlank() && (
                name.isNotEmpty() || emptyOrLengthError))
    }
}
