/*
 * Maps the JSON strings "faq" and "category" to constants through Gson.
 */
package com.renmenia.commonapi.domain.model.faq;

import com.google.gson.annotations.SerializedName;

public enum FaqType {

    @SerializedName("faq")
    FAQ,

    @SerializedName("category")
    CATEGORY

}
