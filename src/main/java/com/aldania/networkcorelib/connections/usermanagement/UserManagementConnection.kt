/*
 * Wraps four user-account calls on the gateway service: password change, profile read, business
 * phone update and phone update. Each method builds a request body where one is needed, pairs it
 * with a gateway header obtained fresh on that call, invokes the matching method returned by
 * getService, and hands the raw result to fetch with the class it should become. No state is kept
 * here between calls, so the methods can run in any order.
 */
package com.aldania.networkcorelib.connections.usermanagement

import com.aldania.networkcorelib.connections.usermanagement.data.ChangePasswordRequest
import com.aldania.networkcorelib.connections.usermanagement.data.ChangePasswordResponse
import com.aldania.networkcorelib.connections.usermanagement.data.UpdateBusinessPhoneRequest
import com.aldania.networkcorelib.connections.usermanagement.data.UpdateBusinessPhoneResponse
import com.aldania.networkcorelib.connections.usermanagement.data.UpdatePhoneRequest
import com.aldania.networkcorelib.connections.usermanagement.data.UpdatePhoneResponse
import com.aldania.networkcorelib.connections.usermanagement.data.UserProfileResponse
import com.aldania.networkcorelib.gateway.GatewayConnection

class UserManagementConnection : GatewayConnection() {

    /**
     * The old value fills oldpassword and the new one fills password, so password is never null
     * when sent from here.
     */
    suspend fun changePassword(oldPassword: String, newPass: String): ChangePasswordResponse {
        val response = getService().changePassword(
            userMgmtRequest = ChangePasswordRequest(oldpassword = oldPassword, password = newPass),
            gatewayHeader = getGatewayHeader()
        )

        return fetch(response, ChangePasswordResponse::class.java)
    }

    suspend fun getUserProfile(): UserProfileResponse {
        val gatewayHeader = getGatewayHeader()
        val response = getService().getUserProfile(gatewayHeader = gatewayHeader)

        return fetch(response, UserProfileResponse::class.java)
    }

    /**
     * The body's field is written as phonenumber, the same key updatePhone sends, but it goes to a
     * different service method.
     */
    suspend fun updateBusinessPhone(phone: String): UpdateBusinessPhoneResponse {
        val response = getService().updateBusinessPhone(
            userMgmtRequest = UpdateBusinessPhoneRequest(
                phoneNumber = phone
            ),
            gatewayHeader = getGatewayHeader()
        )

        return fetch(response, UpdateBusinessPhoneResponse::class.java)
    }

    suspend fun updatePhone(phone: String): UpdatePhoneResponse {
        val response = getService().updatePhone(
            userMgmtRequest = UpdatePhoneRequest(phonenumber = phone),
            gatewayHeader = getGatewayHeader()
        )

        return fetch(response, UpdatePhoneResponse::class.java)
    }
}
