/*
 * Lists card loss reasons, each with the string id sent to the server, and maps ids back to
 * entries.
 */
package com.renmenia.commonapi.domain.model.paymentinstrument

import androidx.annotation.Keep

@Keep
enum class CardLossType(val id: String) {
    LOST("Lost"),
    STOLEN("Stolen"),
    NEVER_RECEIVED("Neverreceived"),
    UNAUTHORIZED_USE("Unauthorizeduse"),
    COMPROMISED("Compromised"),
    DAMAGED("Damaged"),
    UNKNOWN("Unknown");

    /**
     * For example, NEVER_RECEIVED gives neverreceived.
     */
    fun toLowerCase(): String {
        return id.lowercase()
    }

    companion object {
        /**
         * Matches ignoring case, so neverreceived gives NEVER_RECEIVED; null or unmatched ids give
         * UNKNOWN.
         */
        fun fromId(id: String?): CardLossType {
            for (reason in values()) {
                if (reason.id.equals(id, true)) {
                    return reason
                }
            }
            return UNKNOWN
        }
    }
}
