/*
 * Models the enrollment list returned by getNotificationEnrollments, which is also sent back as
 * the body of getNotificationSettings. Each enrollment pairs its rules and contacts with a type
 * key, a start date and a frequency. NotificationDefaultResponse reuses the rule type. The outer
 * class and every nested class can be cloned through super.clone(), and the companion holds
 * integer codes under channel, notification and attribute-key names.
 */
package com.aldania.networkcorelib.connections.customernotifications.data

import com.aldania.networkcorelib.gateway.GatewayResponse
import java.io.Serializable
import java.util.ArrayList

class NotificationEnrollmentResponse (
     var enrollments: ArrayList<Enrollments>? = null
): GatewayResponse(), Serializable, Cloneable {

    class Enrollments : Serializable, Cloneable {
        var enrollmentrules: ArrayList<Enrollmentrules>? = null
        var contacts: ArrayList<Contacts>? = null
        var notificationtypekey = 0
        var startdate = ""
        var frequency = ""

        /**
         * Object.clone makes a shallow copy, so the copy shares the rule and contact lists with
         * the original.
         */
        @Throws(CloneNotSupportedException::class)
        override fun clone(): Any {
            return super.clone()
        }
    }

    class Contacts : Serializable, Cloneable {
        var channeltype = 0
        var contactvalue = ""
        var isactive = false

        @Throws(CloneNotSupportedException::class)
        override fun clone(): Any {
            return super.clone()
        }
    }

    class Enrollmentrules : Serializable, Cloneable {
        var attributekey = 0
        var attributevalue = ""
        var condition = ""
        /**
         * Rules start active, unlike contacts, whose isactive starts false.
         */
        var isactive = true

        @Throws(CloneNotSupportedException::class)
        override fun clone(): Any {
            return super.clone()
        }
    }

    @Throws(CloneNotSupportedException::class)
    override fun clone(): Any {
        return super.clone()
    }

    /**
     * Each const val is a compile-time Int that is inlined where it is used.
     */
    companion object {
        const val NOTIFICATION_MOBILE = 1
        const val NOTIFICATION_EMAIL = 2
        const val NOTIFICATION_PUSH = 3
        const val PUSH = 1001
        const val REAL_TIME_PURCHASE_THRESHOLD = 2
        const val ATM_WITHDRAWAL_THRESHOLD = 40
        const val DAILY_BALANCE = 41
        const val BALANCE_THRESHOLD = 42
        const val DIRECT_DEPOSIT = 43
        const val MARKETING = 44
        const val ATTRIBUTE_KEY_FISRTNAME = 0x00000001
        const val ATTRIBUTE_KEY_LASTNAME = 0x00000002
        const val ATTRIBUTE_KEY_AMOUNT = 0x00000004
        const val ATTRIBUTE_KEY_DATE = 0x00000005
        const val ATTRIBUTE_KEY_MERCHANT = 0x00000006
        const val ATTRIBUTE_KEY_CITY = 0x00000007
        const val ATTRIBUTE_KEY_STATE = 0x00000008
        const val ATTRIBUTE_KEY_BALANCE = 0x0000000C
        const val ATTRIBUTE_KEY_THRESHOLD = 0x00000016
        const val ATTRIBUTE_KEY_PAYERNAME = 0x00000017
        const val OTHER = 12
    }
}
