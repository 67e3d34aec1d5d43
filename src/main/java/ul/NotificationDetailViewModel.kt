package ul

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.aldania.networkcorelib.connections.customernotifications.CustomerNotificationConnection
import com.aldania.networkcorelib.connections.customernotifications.data.NotificationDefaultResponse
import com.aldania.networkcorelib.connections.customernotifications.data.NotificationEnrollmentResponse
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import xf.AccountDataHolder

/**
 * The customer's notification settings: the programme's notification types with their channels
 * ([defaultResponse], from the gateway's default settings) and the customer's enrolments in them
 * ([enrollmentResponse]). [mergeSettings] joins the two into [defaultSettings] (a type is checked
 * while the customer is enrolled in it with an active contact, a channel active while its contact
 * is) and a working copy of the enrolments ([enrollments]) that the pages change and
 * [updateEnrollments] sends back.
 */
class NotificationDetailViewModel : ViewModel() {
    val defaultResult = MutableLiveData<NotificationDefaultResponse?>()
    val enrollmentResult = MutableLiveData<NotificationEnrollmentResponse?>()

    // The settings are the session's: the list page loads them, the detail and amount pages (each
    // with a view model of its own) read and change them, and the list page sends them back.
    var defaultResponse: NotificationDefaultResponse?
        get() = Session.defaultResponse
        set(value) { Session.defaultResponse = value }
    var enrollmentResponse: NotificationEnrollmentResponse?
        get() = Session.enrollmentResponse
        set(value) { Session.enrollmentResponse = value }
    var defaultSettings: ArrayList<NotificationDefaultResponse.DefaultSettings>
        get() = Session.defaultSettings
        set(value) { Session.defaultSettings = value }
    var enrollments: ArrayList<NotificationEnrollmentResponse.Enrollments>?
        get() = Session.enrollments
        set(value) { Session.enrollments = value }

    private object Session {
        @Volatile var defaultResponse: NotificationDefaultResponse? = null
        @Volatile var enrollmentResponse: NotificationEnrollmentResponse? = null
        @Volatile var defaultSettings = ArrayList<NotificationDefaultResponse.DefaultSettings>()
        @Volatile var enrollments: ArrayList<NotificationEnrollmentResponse.Enrollments>? = null
    }

    fun getNotificationDefaults() {
        viewModelScope.launch {
            val response = CustomerNotificationConnection().getDefaultSettings()
            if (response != null && response.isResponseSuccessful) defaultResponse = response
            defaultResult.value = response
        }
    }

    fun getNotificationEnrollments() {
        viewModelScope.launch {
            val response = CustomerNotificationConnection().getNotificationEnrollments()
            if (response != null && response.isResponseSuccessful) enrollmentResponse = response
            enrollmentResult.value = response
        }
    }

    fun mergeSettings(defaults: NotificationDefaultResponse?, enrolled: NotificationEnrollmentResponse?) {
        // the working copy is the customer's enrolments, copied so the answer stays as it came
        val copy = ArrayList<NotificationEnrollmentResponse.Enrollments>()
        enrolled?.enrollments?.forEach { copy.add(copyOf(it)) }
        enrollments = copy
        val merged = ArrayList<NotificationDefaultResponse.DefaultSettings>()
        defaults?.defaultsettings?.forEach { setting ->
            val enrollment = copy.find { it.notificationtypekey == setting.notificationtype }
            setting.isChecked = enrollment?.contacts?.any { it.isactive } == true
            setting.notificationchannels?.forEach { channel ->
                channel.isactive = enrollment?.contacts?.any { it.channeltype == channel.channel && it.isactive } == true
            }
            merged.add(setting)
        }
        defaultSettings = merged
    }

    /** The amounts a notification type can be set to, or null when it has none. */
    fun getNotificationRule(type: Int): NotificationDefaultResponse.NotificationRule? =
        defaultSettings.find { it.notificationtype == type }?.notificationrule

    /** The customer's enrolment in a notification type, or null while not enrolled. */
    fun getEnrollment(type: Int): NotificationEnrollmentResponse.Enrollments? =
        enrollments?.find { it.notificationtypekey == type }

    /** The rule attribute a type's amount is kept under (the threshold for the types with amounts). */
    fun getAttributeKey(type: Int): Int = NotificationEnrollmentResponse.ATTRIBUTE_KEY_THRESHOLD

    /** The amount a type starts at: its range's lowest. */
    fun getDefaultValue(setting: NotificationDefaultResponse.DefaultSettings): String? =
        setting.notificationrule?.valuerange?.min?.toString()

    /** Whether the customer gets a type on a channel (an active contact of that channel). */
    fun isChannelEnabled(type: Int, channel: Int): Boolean =
        getEnrollment(type)?.contacts?.any { it.channeltype == channel && it.isactive } == true

    /** The detail page's title: the type's name, with the amount it is set to for types with amounts. */
    fun getTitle(context: android.content.Context, amount: String, type: Int): String {
        val setting = defaultSettings.find { it.notificationtype == type } ?: return ""
        return if (setting.notificationrule == null) setting.notificationname
            else context.getString(com.aldania.go2bank.R.string.notification_setting_title_amount, setting.notificationname, amount.ifEmpty { "0" })
    }

    /**
     * Turns a channel of a type on or off for the customer: the contact of that channel becomes
     * (in)active, made from the customer's phone or e-mail when the type had none; an enrolment
     * is made for a type the customer was not enrolled in.
     */
    fun setChannelEnabled(type: Int, channel: Int, enabled: Boolean) {
        val list = enrollments ?: ArrayList<NotificationEnrollmentResponse.Enrollments>().also { enrollments = it }
        val enrollment = getEnrollment(type) ?: NotificationEnrollmentResponse.Enrollments().also {
            it.notificationtypekey = type
            it.contacts = ArrayList()
            it.enrollmentrules = ArrayList()
            val min = getNotificationRule(type)?.valuerange?.min
            if (min != null) it.enrollmentrules!!.add(NotificationEnrollmentResponse.Enrollmentrules().apply {
                attributekey = getAttributeKey(type)
                attributevalue = min.toString()
            })
            list.add(it)
        }
        val contacts = enrollment.contacts ?: ArrayList<NotificationEnrollmentResponse.Contacts>().also { enrollment.contacts = it }
        val contact = contacts.find { it.channeltype == channel } ?: NotificationEnrollmentResponse.Contacts().also {
            it.channeltype = channel
            it.contactvalue = if (channel == NotificationEnrollmentResponse.NOTIFICATION_EMAIL) AccountDataHolder.email else AccountDataHolder.phoneNumber
            contacts.add(it)
        }
        contact.isactive = enabled
        val setting = defaultSettings.find { it.notificationtype == type }
        setting?.notificationchannels?.filter { it.channel == channel }?.forEach { it.isactive = enabled }
        setting?.isChecked = contacts.any { it.isactive }
    }

    /** Sets the amount of a type the customer is enrolled in. */
    fun setAmount(type: Int, amount: String) {
        val enrollment = getEnrollment(type) ?: return
        val rules = enrollment.enrollmentrules ?: ArrayList<NotificationEnrollmentResponse.Enrollmentrules>().also { enrollment.enrollmentrules = it }
        val rule = rules.find { it.attributekey == getAttributeKey(type) } ?: NotificationEnrollmentResponse.Enrollmentrules().also {
            it.attributekey = getAttributeKey(type)
            rules.add(it)
        }
        rule.attributevalue = amount
    }

    /**
     * Sends the changed enrolments. The page sends them as it closes, when its view model goes
     * with it, so the request runs outside the view model's scope.
     */
    @OptIn(DelicateCoroutinesApi::class)
    fun updateEnrollments(request: NotificationEnrollmentResponse) {
        GlobalScope.launch(Dispatchers.Main) {
            CustomerNotificationConnection().getNotificationSettings(request)
        }
    }

    private fun copyOf(enrollment: NotificationEnrollmentResponse.Enrollments): NotificationEnrollmentResponse.Enrollments {
        val gson = Gson()
        return gson.fromJson(gson.toJson(enrollment), NotificationEnrollmentResponse.Enrollments::class.java)
    }
}
