/*
 * Body that updateAccountFeature sends, carrying its authorize flag unchanged.
 */
package com.aldania.networkcorelib.connections.backupbalance.data

data class UpdateAccountFeatureRequest(
  val Authorize: Boolean
)
