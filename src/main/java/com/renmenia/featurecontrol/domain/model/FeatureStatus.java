/*
 * Lists the feature states, each with its JSON name for Gson and a numeric value that runs from -1
 * for AGNOSTIC to 3 for COMING_SOON.
 */
package com.renmenia.featurecontrol.domain.model;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.NotNull;

public enum FeatureStatus {
    @SerializedName("Agnostic") AGNOSTIC(-1),
    @SerializedName("Off") OFF(0),
    @SerializedName("On") ON(1),
    @SerializedName("Maintenance") MAINTENANCE(2),
    @SerializedName("ComingSoon") COMING_SOON(3);

    @NotNull
    public static final Companion Companion = new Companion();
    private final int value;

    FeatureStatus(int value) {
        this.value = value;
    }

    public static final class Companion {
    }
}
