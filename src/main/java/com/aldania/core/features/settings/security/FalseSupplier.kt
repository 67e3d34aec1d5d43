/*
 * A shared function object whose every call returns false.
 */
package com.aldania.core.features.settings.security

object FalseSupplier : () -> Boolean {
    override fun invoke() = false
}
