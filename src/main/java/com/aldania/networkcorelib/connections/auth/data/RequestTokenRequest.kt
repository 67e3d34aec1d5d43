/*
 * Holds the fields of a token request, with defaults, and maps an event type string to the
 * resource path for that request; getResourceUrl is the only logic, and the two enums supply the
 * strings it compares and returns.
 */
package com.aldania.networkcorelib.connections.auth.data

class RequestTokenRequest(
    var resourceurl: String = "token/login",
    var recaptchatoken: String? = "1",
    var utilitykey: Int = 0,
    var eventtype: String?=""
) {
    companion object {
        /**
         * Matches eventType against the EventType strings in order: ResetPassword gives
         * recoverpwd/token/create, RecoverUserName or Retail give validatecard (validatecardfsc
         * when isFsc is true), and HighHurdle gives token/os. Any other value falls to
         * token/login; the match is case-sensitive, so "retail" yields token/login.
         */
        fun getResourceUrl(eventType: String,isFsc:Boolean = false): String {
            return if (eventType == EventType.RESET_PASSWORD.eventtype) {
                ResourceUrl.RESET_PSD_RESOURCE_URL.resourceurl
            } else if (eventType == EventType.RECOVER_USERNAME.eventtype||
                        eventType == EventType.RETAIL.eventtype) {
                if(!isFsc){
                    ResourceUrl.ACTIVATE_RESOURCE_URL.resourceurl
                }else{
                    ResourceUrl.ACTIVATE_RESOURCE_URL_FSC.resourceurl
                }

            } else if (eventType == EventType.HIGH_HURDLE.eventtype){
                ResourceUrl.OS_RESOURCE_URL.resourceurl
            }  else {
                ResourceUrl.LOGIN_RESOURCE_URL.resourceurl
            }
        }

        /**
         * LOGIN_RESOURCE_URL holds the same path as the resourceurl constructor default.
         */
        enum class ResourceUrl(val resourceurl:String){
            LOGIN_RESOURCE_URL("token/login"),
            OS_RESOURCE_URL("token/os"),
            ACTIVATE_RESOURCE_URL("validatecard"),
            ACTIVATE_RESOURCE_URL_FSC("validatecardfsc"),
            RESET_PSD_RESOURCE_URL("recoverpwd/token/create")
        }

        /**
         * Only four entries change the path in getResourceUrl; the rest map to token/login.
         */
        enum class EventType(val eventtype:String){
            HIGH_HURDLE("HighHurdle"),
            LOW_HURDLE("LowHurdle"),
            DIRECT_MAIL("DirectMail"),
            WIN_BACK("Winback"),
            IVR("IVR"),
            RETAIL("Retail"),
            RECOVER_USERNAME("RecoverUserName"),
            RESET_PASSWORD("ResetPassword"),
            LOGIN("Login"),
            BIOMETRIC_LOGIN("BiometricLogin"),
            CARD_ACTIVATION("CardActivation"),
        }
    }
}
