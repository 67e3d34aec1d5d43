/*
 * Analytics event for deleting a biller, built like the add-biller event. The name defaults to the
 * first companion constant and can be swapped for the second through setName.
 */
package com.renmenia.billpay.event

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.renmenia.core.analytics.AttemptedCommonEvent

@Keep
data class DeleteBillerEvent(
    private var name: String = DeleteBiller_Event_Name_FiservBiller_Delete,
) : AttemptedCommonEvent(name) {
    override fun getName(): String = name

    override fun setName(name: String) {
        this.name = name
    }

    /**
     * Serialized by Gson under "Name"; it is left out only if the caller never fills it in.
     */
    @SerializedName("Name")
    var billerName: String? = null

    companion object {
        const val DeleteBiller_Event_Name_FiservBiller_Delete = "FiservBiller_Delete"

        const val DeleteBiller_Event_Name_NonFiservBiller_Delete = "NonFiservBiller_Delete"
    }
}
