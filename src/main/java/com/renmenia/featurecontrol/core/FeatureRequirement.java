/*
 * Defines five requirement constants whose ordinals follow their declaration order.
 */
package com.renmenia.featurecontrol.core;

public enum FeatureRequirement {
    HighHurdleIDV,
    LowHurdleKYC2,
    VerifyID,
    Payments,
    LimitedFeatureMessage,

}
