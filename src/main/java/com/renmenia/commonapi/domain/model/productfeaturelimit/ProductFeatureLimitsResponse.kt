/*
 * Maps a product feature limits response from JSON with Gson annotations. The top-level object
 * holds an optional Limits object, which has one list per feature. Only the iFTTopUp list has a
 * typed element, IFTTopUp. The other lists are List<Any>, so Gson fills them with its generic
 * maps, strings, numbers or lists, and callers must inspect those values at runtime. Each property
 * has a null default, so a key missing from the JSON leaves that property null.
 */
package com.renmenia.commonapi.domain.model.productfeaturelimit

import com.google.gson.annotations.SerializedName

data class ProductFeatureLimitsResponse(
    @SerializedName("limits")
    val limits: Limits? = null
) {
    data class Limits(
        @SerializedName("P2PSend")
        val P2PSend: List<Any>? = null,
        @SerializedName("autoMoneyMove")
        val autoMoneyMove: List<Any>? = null,
        @SerializedName("directDeposit")
        val directDeposit: List<Any>? = null,
        @SerializedName("iFTOut")
        val iFTOut: List<Any>? = null,
        @SerializedName("iFTTopUp")
        val iFTTopUp: List<IFTTopUp>? = null,
        @SerializedName("p2PReceive")
        val p2PReceive: List<Any>? = null,
        @SerializedName("savingsPurses")
        val savingsPurses: List<Any>? = null
    )

    /**
     * Amounts and the count arrive as strings, and callers parse them. Only limittype is turned
     * into a typed value.
     */
    data class IFTTopUp(
        @SerializedName("countlimit")
        val countlimit: String? = null,
        @SerializedName("frequency")
        val frequency: String? = null,
        @SerializedName("limittype")
        val limittype: LimitType? = null,
        @SerializedName("maxamount")
        val maxamount: String? = null,
        @SerializedName("minamount")
        val minamount: String? = null
    )
    
    /**
     * Gson matches incoming strings against these serialized names, not the constant names. A
     * value that matches none of them deserializes to null.
     */
    enum class LimitType {
        @SerializedName("directDepositLimit")
        DirectDepositLimit,
        @SerializedName("activeVaultLimit")
        ActiveVaultLimit,
        @SerializedName("vaultInLimit")
        VaultInLimit,
        @SerializedName("vaultOutLimit")
        VaultOutLimit,
        @SerializedName("peerTransferReceiveVelocityLimit")
        PeerTransferReceiveVelocityLimit,
        @SerializedName("peerTransferSendPerUseLimit")
        PeerTransferSendPerUseLimit,
        @SerializedName("peerTransferSendVelocityLimit")
        PeerTransferSendVelocityLimit,
        @SerializedName("externalDebitCardInPerUseLimit")
        ExternalDebitCardInPerUseLimit,
        @SerializedName("externalDebitCardInVelocityLimit")
        ExternalDebitCardInVelocityLimit,
        @SerializedName("externalDebitCardOutPerUseLimit")
        ExternalDebitCardOutPerUseLimit,
        @SerializedName("externalDebitCardOutVelocityLimit")
        ExternalDebitCardOutVelocityLimit,
        @SerializedName("activeRulesLimit")
        ActiveRulesLimit
    }
}
