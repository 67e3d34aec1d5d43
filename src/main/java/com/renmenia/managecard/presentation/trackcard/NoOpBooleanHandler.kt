package com.renmenia.managecard.presentation.trackcard

/**
 * Boolean callback that ignores its argument, used where no reaction is needed.
 */
object NoOpBooleanHandler : (Boolean) -> Unit {

    override fun invoke(value: Boolean) {
    }
}
