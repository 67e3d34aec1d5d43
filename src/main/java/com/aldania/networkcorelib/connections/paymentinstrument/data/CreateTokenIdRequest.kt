/*
 * deviceType defaults to "google"; deviceId, walletId and last4Pan are optional and default to
 * null.
 */
package com.aldania.networkcorelib.connections.paymentinstrument.data

class CreateTokenIdRequest(val deviceType: String = "google",
                           val deviceId: String? = null,
                           val walletId: String? = null,
                           val last4Pan: String? = null)
