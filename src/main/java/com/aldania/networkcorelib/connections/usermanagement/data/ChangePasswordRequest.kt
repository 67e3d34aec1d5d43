/*
 * Request body for a password change, holding old and new passwords.
 */
package com.aldania.networkcorelib.connections.usermanagement.data

class ChangePasswordRequest(
    var oldpassword: String = "",
    var password: String? = null
)
