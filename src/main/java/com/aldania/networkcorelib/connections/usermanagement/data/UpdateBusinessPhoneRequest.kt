package com.aldania.networkcorelib.connections.usermanagement.data

import qc.b_2

/**
 * Data class, so equality compares phoneNumber, unlike UpdatePhoneRequest.
 */
data class UpdateBusinessPhoneRequest(
    @b_2("phonenumber")
    var phoneNumber: String = "",
)
