/*
 * Request body holding one feature id, shared by overdraft enroll and decline.
 */
package com.aldania.networkcorelib.connections.overdraft.data

data class ModifyOverdraftSettingRequest(
    val featureId: String
)
