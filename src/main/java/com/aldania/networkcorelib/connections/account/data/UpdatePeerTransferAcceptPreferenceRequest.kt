package com.aldania.networkcorelib.connections.account.data

/**
 * Request body that carries a single peer-transfer accept preference as a non-null string.
 */
data class UpdatePeerTransferAcceptPreferenceRequest(val peerTransferAcceptPreference: String)
