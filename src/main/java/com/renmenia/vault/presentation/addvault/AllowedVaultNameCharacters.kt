/*
 * Returns true when the trimmed name holds only ASCII letters, digits, spaces and the listed
 * punctuation, including an empty name.
 */
package com.renmenia.vault.presentation.addvault

object AllowedVaultNameCharacters: (String) -> Boolean {
    private val allowedCharRegex = Regex("^([a-zA-Z0-9 .,'’!$&@\\-]*)\$")

    override fun invoke(name: String): Boolean {
        return allowedCharRegex.matches(name.trim())
    }


}
