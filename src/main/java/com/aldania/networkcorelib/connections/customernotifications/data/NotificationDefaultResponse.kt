/*
 * Holds a program code and a list of default notification settings, the type getDefaultSettings
 * asks fetch to build. Each setting nests a rule with a value range or sequence, channel entries,
 * and enrollment rules typed from NotificationEnrollmentResponse.
 */
package com.aldania.networkcorelib.connections.customernotifications.data

import com.aldania.networkcorelib.gateway.GatewayResponse
import java.io.Serializable
import java.util.ArrayList

class NotificationDefaultResponse(
    var programcode: String? = null,
    var defaultsettings: ArrayList<DefaultSettings>? = null
) : GatewayResponse(), Serializable, Cloneable {

    class DefaultSettings : Serializable {
        var notificationrule: NotificationRule? = null
        var notificationchannels: ArrayList<NotificationChannels>? = null
        var notificationtype = 0
        var notificationname = ""
        var description = ""
        var enrollmentrules: ArrayList<NotificationEnrollmentResponse.Enrollmentrules>? = null
        /**
         * Both flags start true, so a new setting counts as expanded and checked until cleared.
         */
        var isExpand = true
        var isChecked = true
    }

    class NotificationRule : Serializable {
        var valuerange: ValueRange? = null
        var valuesequence: ArrayList<String>? = null
    }

    class ValueRange : Serializable {
        /**
         * Both bounds stay 0 when no range is set.
         */
        var max = 0
        var min = 0
    }

    class NotificationChannels : Serializable {
        var available = false
        var isactive = false
        var channel = 0
        var name = ""
    }

    @Throws(CloneNotSupportedException::class)
    override fun clone(): Any {
        return super.clone()
    }
}
