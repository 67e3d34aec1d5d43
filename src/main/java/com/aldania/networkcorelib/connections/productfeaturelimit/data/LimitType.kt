/*
 * Lists the kinds of limit that a limit entry can carry in its limittype field, each bound to a
 * camel-case JSON name.
 */
package com.aldania.networkcorelib.connections.productfeaturelimit.data

import com.google.gson.annotations.SerializedName

/**
 * Gson matches on the SerializedName strings, not on the constant names, and maps a value matching
 * none of them to null.
 */
enum class LimitType {
    @SerializedName("directDepositLimit") DirectDepositLimit,
    @SerializedName("activeVaultLimit") ActiveVaultLimit,
    @SerializedName("vaultInLimit") VaultInLimit,
    @SerializedName("vaultOutLimit") VaultOutLimit,
    @SerializedName("peerTransferReceiveVelocityLimit") PeerTransferReceiveVelocityLimit,
    @SerializedName("peerTransferSendPerUseLimit") PeerTransferSendPerUseLimit,
    @SerializedName("peerTransferSendVelocityLimit") PeerTransferSendVelocityLimit,
    /**
     * External debit card limits are split by direction, in or out, and each direction has a
     * per-use kind and a velocity kind.
     */
    @SerializedName("externalDebitCardInPerUseLimit") ExternalDebitCardInPerUseLimit,
    @SerializedName("externalDebitCardInVelocityLimit") ExternalDebitCardInVelocityLimit,
    @SerializedName("externalDebitCardOutPerUseLimit") ExternalDebitCardOutPerUseLimit,
    @SerializedName("externalDebitCardOutVelocityLimit") ExternalDebitCardOutVelocityLimit,
    @SerializedName("activeRulesLimit") ActiveRulesLimit
}
