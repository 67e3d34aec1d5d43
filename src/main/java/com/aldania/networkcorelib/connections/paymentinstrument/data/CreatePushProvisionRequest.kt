/*
 * Holds optional client device and wallet ids, both defaulting to null.
 */
package com.aldania.networkcorelib.connections.paymentinstrument.data

class CreatePushProvisionRequest(val clientDeviceId: String? = null, val clientWalletId: String? = null)
