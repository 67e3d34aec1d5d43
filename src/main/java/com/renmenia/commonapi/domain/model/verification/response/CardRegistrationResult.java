/*
 * Reads a card registration outcome from JSON with Gson, where each constant's @SerializedName
 * string, "0" through "23", replaces the constant name when reading and writing. Those strings
 * match the constants' ordinals in declaration order, but Gson looks only at the annotation.
 * Moving a constant therefore changes nothing on the wire, while editing an annotation does.
 */
package com.renmenia.commonapi.domain.model.verification.response;

import com.google.gson.annotations.SerializedName;

public enum CardRegistrationResult {
    /**
     * None takes "0"; a JSON value that matches no annotation, such as "24", is read by Gson as
     * null instead of raising an error.
     */
    @SerializedName("0")
    None,
    @SerializedName("1")
    RegisterCard_Registered,
    @SerializedName("2")
    RegisterCard_Registered_NPNR,
    @SerializedName("3")
    RegisterCard_NotRegistered,
    @SerializedName("4")
    RegisterCard_NotRegistered_OFACPartialMatch,
    @SerializedName("5")
    RegisterCard_NotRegistered_OFACFailedManualCure,
    @SerializedName("6")
    RegisterCard_NotRegistered_OOW,
    @SerializedName("7")
    RegisterCard_NotRegistered_CIPRetry,
    @SerializedName("8")
    RegisterCard_NotRegistered_NoCure,
    @SerializedName("9")
    RegisterCard_Registered_OptInFailed,
    @SerializedName("10")
    RegisterCard_NotRegistered_RegistrationFailed,
    @SerializedName("11")
    RegisterCard_NotRegistered_WelrovexDeclined,
    @SerializedName("12")
    RegisterCard_NPNRPersoEligible,
    @SerializedName("13")
    RegisterCard_NPNRRestrictedPersoEligible,
    @SerializedName("14")
    RegisterCard_NPNRRestricted,
    @SerializedName("15")
    RegisterCard_NPNRManualReview,
    @SerializedName("16")
    RegisterCard_KYC1CureRequired,
    @SerializedName("17")
    RegisterCard_KYC2CureRequired,
    @SerializedName("18")
    RegisterCard_IDVCureRequired,
    @SerializedName("19")
    RegisterCard_NotRegistered_KYCFailedNoCure,
    @SerializedName("20")
    RegisterCard_NotRegistered_UnderAgeNoCure,
    @SerializedName("21")
    RegisterCard_NotRegistered_OFACKYCFailedManualCureAvailable,
    @SerializedName("22")
    RegisterCard_OFACIDVCureRequired,
    @SerializedName("23")
    RegisterCard_EmailKYCCureRequired
}
