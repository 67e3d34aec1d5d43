/*
 * Describes one balance entry parsed by Gson from lowercase JSON keys. No code here assigns the
 * private fields, so their values come only from deserialization. equals, hashCode and toString
 * cover all six fields.
 */
package com.renmenia.commonapi.domain.model.account

import com.google.gson.annotations.SerializedName

class BalanceDetails {
        @SerializedName(value = "type")private var type: Int = 0
        @SerializedName(value = "value")private var value: String? = null
        /**
         * Readable from outside but settable only inside this class.
         */
        @SerializedName(value = "purseidentifier")var purseIdentifier: String? = null
                private set
        @SerializedName(value = "ledgerbalance")private var ledgerBalance: java.math.BigDecimal? = null
        @SerializedName(value = "valueavailabletime")private var valueAvailableTime: String? = null
        @SerializedName(value = "ledgerbalanceasofdatetime")private var ledgerBalanceAsOfDateTime: String? = null

        override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is BalanceDetails) return false

                if (type != other.type) return false
                if (value != other.value) return false
                if (purseIdentifier != other.purseIdentifier) return false
                // BigDecimal equals also compares scale, so ledger balances of 1.0 and 1.00 make
                // two entries unequal.
                if (ledgerBalance != other.ledgerBalance) return false
                if (valueAvailableTime != other.valueAvailableTime) return false
                if (ledgerBalanceAsOfDateTime != other.ledgerBalanceAsOfDateTime) return false

                return true
        }

        override fun hashCode(): Int {
                // Starts from the raw type value and folds in each field with 31, using 0 for
                // nulls, matching the fields equals checks. Example: type 2 with every other field
                // null gives 57258302 (2 × 31^5).
                var result = type
                result = 31 * result + (value?.hashCode() ?: 0)
                result = 31 * result + (purseIdentifier?.hashCode() ?: 0)
                result = 31 * result + (ledgerBalance?.hashCode() ?: 0)
                result = 31 * result + (valueAvailableTime?.hashCode() ?: 0)
                result = 31 * result + (ledgerBalanceAsOfDateTime?.hashCode() ?: 0)
                return result
        }

        override fun toString(): String {
                return "BalanceDetails(type=$type, value=$value, purseIdentifier=$purseIdentifier, ledgerBalance=$ledgerBalance, valueAvailableTime=$valueAvailableTime, ledgerBalanceAsOfDateTime=$ledgerBalanceAsOfDateTime)"
        }
}
