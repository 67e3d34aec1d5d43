/*
 * Picks an error's display text: its message when non-empty, else its description or an empty
 * string.
 */
package com.renmenia.core.data.remote

object ErrorMessageSelector : (ApiError) -> String {
    override fun invoke(gatewayError: ApiError): String {
        return if (!gatewayError.message.isNullOrEmpty()) gatewayError.message
        else gatewayError.description.orEmpty()
    }
}
