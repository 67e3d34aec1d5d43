/*
 * Describes a device by name and pixel height and width for a Gson request body, with hand-written
 * equality that compares all three fields.
 */
package com.renmenia.commonapi.domain.model.auth.request

import com.google.gson.annotations.SerializedName

class DeviceDataRequest(
    @SerializedName("devicename")
    val deviceName: String? = null,
    @SerializedName("heightpx")
    val heightPx: Int? = null,
    @SerializedName("widthpx")
    val widthPx: Int? = null
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DeviceDataRequest) return false
        if (deviceName != other.deviceName) return false
        if (heightPx != other.heightPx) return false
        if (widthPx != other.widthPx) return false
        return true
    }

    override fun hashCode(): Int {
        // Combines name, height and width in that order, counting each null as 0; for example, all
        // null gives 0, and only widthPx = 5 gives 5.
        var result = deviceName?.hashCode() ?: 0
        result = 31 * result + (heightPx?.hashCode() ?: 0)
        result = 31 * result + (widthPx?.hashCode() ?: 0)
        return result
    }
    override fun toString(): String {
        return "Devicedata(deviceName=" + deviceName + ", heightPx=" + heightPx + ", widthPx=" + widthPx + ")"
    }
}
