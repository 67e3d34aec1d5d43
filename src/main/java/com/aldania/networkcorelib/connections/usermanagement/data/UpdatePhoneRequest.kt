/*
 * Phone update request body, sent with the single key phonenumber.
 */
package com.aldania.networkcorelib.connections.usermanagement.data

class UpdatePhoneRequest(
    var phonenumber: String = "",
)
