/*
 * Zero-argument callback whose invoke body is empty, so calls do nothing.
 */
package com.renmenia.verification.idv.presentation

object NoOpActionB : () -> Unit {
    override fun invoke() {
    }
}
