/*
 * Analytics event for adding a biller. The name starts as the first companion constant, and
 * setName can switch it to the other one. billerName is written under the Gson key "Name" and
 * stays null until a caller sets it.
 */
package com.renmenia.billpay.event

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.renmenia.core.analytics.AttemptedCommonEvent

@Keep
data class AddBillerEvent(
    private var name: String = AddBiller_Event_Name_FiservBiller_Add,
) : AttemptedCommonEvent(name) {
    override fun getName(): String = name

    override fun setName(name: String) {
        this.name = name
    }

    @SerializedName("Name")
    var billerName: String? = null

    companion object {
        const val AddBiller_Event_Name_FiservBiller_Add = "FiservBiller_Add"

        const val AddBiller_Event_Name_NonFiservBiller_Add = "NonFiservBiller_Add"
    }
}
