/*
 * Base for gateway responses: httpCode and the errors list decide success, and subclasses override
 * the processSuccess/processError hooks that Connection.fetch calls.
 */
package com.aldania.networkcorelib.gateway

open class GatewayResponse {

    open fun processSuccess() {

    }
    open fun processError() {

    }

    class GatewayErrors {
        var code: String? = null
        var description: String? = null
        var message: String? = null
        var additionalinfo: String ? = null
        var link: String? = null
    }

    var httpCode: Int = 200

    var errors: List<GatewayErrors>? = null

    val errorCodes: Set<Int> get() {
        val codes = HashSet<Int>()
        // A null code becomes 99999999 and duplicates collapse; a non-numeric code makes toInt()
        // throw NumberFormatException.
        errors?.forEach { codes.add(it.code?.toInt() ?: 99999999) }
        return codes
    }

    val errorCode: Int get() = errors?.getOrNull(0)?.code?.toInt() ?: 99999999

    val isResponseCancelled: kotlin.Boolean get() = httpCode == 66666666

    val isResponseSuccessful: Boolean get() = errors.isNullOrEmpty() && httpCode in 200..299
}
