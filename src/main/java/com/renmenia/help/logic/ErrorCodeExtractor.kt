package com.renmenia.help.logic

import com.renmenia.core.data.remote.ApiException

/**
 * Only the first error's code counts; other throwables also yield -1.
 */
class ErrorCodeExtractor(private val callback: (Int) -> Unit) : Function1<Throwable?, Unit> {
    // Falls back to -1 when the error carries no code
    override fun invoke(error: Throwable?) = callback((error as? ApiException)?.errors.orEmpty().firstOrNull()?.httpCode ?: -1)
}
