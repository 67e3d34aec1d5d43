/*
 * Maps three JSON upgrade strings through Gson: upgrade not required, required, or recommended.
 */
package com.renmenia.commonapi.domain.model.auth.response;

import com.google.gson.annotations.SerializedName;

public enum UpgradeRequirement {

    @SerializedName("notRequired")
    NOT_REQUIRED,

    @SerializedName("requireUpgrade")
    REQUIRE_UPGRADE,

    @SerializedName("recommendUpgrade")
    RECOMMEND_UPGRADE
}
