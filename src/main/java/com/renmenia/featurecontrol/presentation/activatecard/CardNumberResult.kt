/*
 * Holds a recognized card number string with an x and y position. equals and hashCode compare all
 * three fields, and the hash is 31*(31*hash(result)+posX)+posY, so a null result at 2, 3 hashes to
 * 65.
 */
package com.renmenia.featurecontrol.presentation.activatecard

data class CardNumberResult(
    val result: String? = null,
    val posX: Int = 0,
    val posY: Int = 0
) {
    override fun hashCode(): Int {
        var result1 = result?.hashCode() ?: 0
        result1 = 31 * result1 + posX
        result1 = 31 * result1 + posY
        return result1
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CardNumberResult) return false
        if (result != other.result) return false
        if (posX != other.posX) return false
        if (posY != other.posY) return false
        return true
    }
}
