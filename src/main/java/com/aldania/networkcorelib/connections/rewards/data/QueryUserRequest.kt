/*
 * Request body that RewardsConnection.queryUser builds from the account string.
 */
package com.aldania.networkcorelib.connections.rewards.data

data class QueryUserRequest(val username: String)
