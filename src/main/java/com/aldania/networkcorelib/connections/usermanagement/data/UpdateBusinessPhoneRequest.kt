/*
 * Business phone request body; Gson writes phoneNumber under the key phonenumber.
 */
package com.aldania.networkcorelib.connections.usermanagement.data

import com.google.gson.annotations.SerializedName

data class UpdateBusinessPhoneRequest(
    @SerializedName("phonenumber")
    var phoneNumber: String = "",
)
