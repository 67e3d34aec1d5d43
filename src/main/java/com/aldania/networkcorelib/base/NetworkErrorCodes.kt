/*
 * Integer codes for network errors; CommonInterceptor uses ERROR_CANCEL_NETWORK as a cancelled
 * duplicate's status code.
 */
package com.aldania.networkcorelib.base

object NetworkErrorCodes {
    const val ERROR_HTTP_UNAUTHORIZED = 401
    const val ERROR_CANCEL_NETWORK = 66666666
    const val ERROR_GENERIC_NETWORK_EXCEPTION = 99999999
    const val ERROR_GENERIC_JOB_CANCEL_EXCEPTION = 11111111
}
