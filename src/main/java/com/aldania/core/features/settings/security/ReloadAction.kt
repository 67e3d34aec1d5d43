/*
 * Lets a fragment's field clearing be passed around as a function.
 */
package com.aldania.core.features.settings.security

class ReloadAction(private val fragment: ChangePasswordFragment) : () -> Unit {
    override fun invoke() = fragment.reload()
}
