/*
 * Error callback that accepts any Throwable and ignores it.
 */
package com.renmenia.greendotmobilesdk.features.enrollment.logic

object NoOpErrorHandler : (Throwable) -> Unit by {}
