/*
 * Holds a schedule date with optional delivery and transfer type codes, both left null unless the
 * caller passes one.
 */
package com.aldania.networkcorelib.connections.achpull.data

data class AchDeliveryDateRequest(
    val scheduleDate: String?,
    val achDeliveryType: String? = null,
    val achTransferType: String? = null
) {

    companion object {

        /**
         * Values match AchDeliveryType ids, and the transfer codes below match AchTransferType
         * ids.
         */
        const val DELIVERY_TYPE_DEFAULT = "0"

        const val DELIVERY_TYPE_SAME_DAY_DELIVERY = "1"

        const val DELIVERY_TYPE_NEXT_DAY_DELIVERY = "2"

        const val DELIVERY_TYPE_DELIVERY_IN_NEXT_3_DAYS = "3"

        const val TRANSFER_TYPE_DEFAULT = "0"

        const val TRANSFER_TYPE_ACH_OUT = "1"

        const val TRANSFER_TYPE_ACH_PULL = "2"

        const val TRANSFER_TYPE_UNKNOWN = "3"
    }
}
