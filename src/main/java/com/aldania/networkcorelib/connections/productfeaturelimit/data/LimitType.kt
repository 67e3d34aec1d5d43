package com.aldania.networkcorelib.connections.productfeaturelimit.data

import qc.b_2

/**
 * Each constant matches its annotation string except for the case of the first letter. Keep that
 * pairing when adding or renaming values.
 */
enum class LimitType {
    @b_2("directDepositLimit") DirectDepositLimit,
    @b_2("activeVaultLimit") ActiveVaultLimit,
    @b_2("vaultInLimit") VaultInLimit,
    @b_2("vaultOutLimit") VaultOutLimit,
    @b_2("peerTransferReceiveVelocityLimit") PeerTransferReceiveVelocityLimit,
    @b_2("peerTransferSendPerUseLimit") PeerTransferSendPerUseLimit,
    @b_2("peerTransferSendVelocityLimit") PeerTransferSendVelocityLimit,
    @b_2("externalDebitCardInPerUseLimit") ExternalDebitCardInPerUseLimit,
    @b_2("externalDebitCardInVelocityLimit") ExternalDebitCardInVelocityLimit,
    @b_2("externalDebitCardOutPerUseLimit") ExternalDebitCardOutPerUseLimit,
    @b_2("externalDebitCardOutVelocityLimit") ExternalDebitCardOutVelocityLimit,
    @b_2("activeRulesLimit") ActiveRulesLimit
}
