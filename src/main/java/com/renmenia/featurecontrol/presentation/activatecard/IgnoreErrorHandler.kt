/*
 * A Throwable handler that discards every error, passed by PaymentInstrumentHandler to launch.
 */
package com.renmenia.featurecontrol.presentation.activatecard

object IgnoreErrorHandler : Function1<Throwable, Unit> {
    override fun invoke(t: Throwable) {
        // No-op
    }
}
