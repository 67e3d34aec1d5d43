/*
 * Turns chat screen happenings into analytics events. Each report method reads the chat config
 * from ConversationSDKProviderDelegate and the callback currently held in its eventLiveData. It
 * fills a HashMap whose keys and values are all taken from that config, then passes it to
 * reportEvent under one of the config's event names. When the config or the callback is null,
 * nothing is reported or logged, so calls made before the delegate is filled are dropped silently.
 * No state is kept between calls. Most methods then log the event name and the formatMap text
 * under one debug tag.
 */
package conversation.events

import com.aldania.conversationsdk.base.ConversationConfigs
import com.aldania.conversationsdk.base.ConversationSDKProviderDelegate
import com.aldania.conversationsdk.basicbuilt.ConversationLog
import conversation.LogMessageBuilder

/**
 * Chat screen analytics reporting event.
 */
object ChatEventReporter {

    /**
     * Builds the debug text for a parameter map. The text accumulated so far is handed to
     * LogMessageBuilder.start, and each entry adds key, " : ", value and " ," after it. An empty
     * map returns the empty string, since the loop never runs.
     */
    fun formatMap(map: HashMap<String, String>): String {
        var log: String = ""
        // A HashMap iterates in hash order rather than insertion order, so the entries in the log
        // may not match the order the report methods put them in.
        for ((key, value) in map) {
            log = LogMessageBuilder.start(log)
                .append(key)
                .append(" : ")
                .append(value)
                .append(" ,").toString()
        }
        return log
    }

    /**
     * Page launch event reporting.
     */
    fun reportLaunch(configs: ConversationConfigs) {
        // A null config means there are no event names or parameter keys to use, so the whole
        // report is skipped.
        val chatConfig = ConversationSDKProviderDelegate.getChatConfig()
        if (chatConfig != null) {
            // Reads the LiveData's current value instead of observing it. A callback that has not
            // been posted yet is null here, and this launch event is then lost rather than queued.
            val eventCallback =
                ConversationSDKProviderDelegate.getInstance().eventLiveData.value
            if (eventCallback != null) {
                val params = HashMap<String, String>()
                // A launch reaching this method is always recorded as a success. Failed launches
                // go through reportCannotConnect, which uses the same chatLaunch event name.
                params[chatConfig.chatResult] =
                    chatConfig.chatAPISuccess

                // Picks one of four type values from two flags. For example, with
                // chatAgentSupported true and leaveMessageSupported false, the type is
                // chatAgentOnlineMessageUnavailable. With both flags false, it is
                // chatOffHoursMessageUnavailable.
                if (configs.chatAgentSupported) {
                    if (configs.leaveMessageSupported) {
                        params[chatConfig.chatType] =
                            chatConfig.chatAgentOnlineMessageAvailable
                    } else {
                        params[chatConfig.chatType] =
                            chatConfig.chatAgentOnlineMessageUnavailable
                    }
                } else {

                    if (configs.leaveMessageSupported) {
                        params[chatConfig.chatType] =
                            chatConfig.chatOffHoursMessageAvailable
                    } else {
                        params[chatConfig.chatType] =
                            chatConfig.chatOffHoursMessageUnavailable
                    }
                }

                eventCallback.reportEvent(
                    chatConfig.chatLaunch,
                    params
                )
                // Two log lines follow each report: first the event name, then the parameters, so
                // both can be matched in the log under the same tag.
                ConversationLog.d(
                    "conversationReportTag",
                    chatConfig.chatLaunch
                )
                ConversationLog.d(
                    "conversationReportTag",
                    formatMap(params)
                )
            }
        }
    }

    /**
     * Page can not Connect report.
     */
    fun reportCannotConnect(errorCode: Int?) {
        // Shares the chatLaunch event name with reportLaunch. Here the result is always
        // chatAPIFailed and the type is chatCannotConnect.
        val chatConfig = ConversationSDKProviderDelegate.getChatConfig()
        if (chatConfig != null) {
            val eventCallback =
                ConversationSDKProviderDelegate.getInstance().eventLiveData.value
            if (eventCallback != null) {
                val params = HashMap<String, String>()
                params[chatConfig.chatType] =
                    chatConfig.chatCannotConnect

                params[chatConfig.chatResult] =
                    chatConfig.chatAPIFailed

                // Calling toString on a nullable Int gives the text "null" when no code was
                // passed, so the error code key is always present in this event.
                params[chatConfig.chatErrorCode] = errorCode.toString()

                eventCallback.reportEvent(
                    chatConfig.chatLaunch,
                    params
                )
                ConversationLog.d(
                    "conversationReportTag",
                    chatConfig.chatLaunch
                )
                ConversationLog.d(
                    "conversationReportTag",
                    formatMap(params)
                )
            }
        }
    }

    /**
     * The ChatAgent reports when the session ends, without a result.
     */
    fun reportAgentEndSession() {
        // Sets the same chatAgentInitiated type as reportEndSession, but adds no result or error
        // code entries, so the map holds a single entry.
        val chatConfig = ConversationSDKProviderDelegate.getChatConfig()
        if (chatConfig != null) {
            val eventCallback =
                ConversationSDKProviderDelegate.getInstance().eventLiveData.value
            if (eventCallback != null) {
                val params = HashMap<String, String>()
                params[chatConfig.chatType] =
                    chatConfig.chatAgentInitiated

                eventCallback.reportEvent(
                    chatConfig.chatEndSession, params
                )
                ConversationLog.d(
                    "conversationReportTag",
                    chatConfig.chatEndSession
                )
                ConversationLog.d(
                    "conversationReportTag",
                    formatMap(params)
                )
            }
        }
    }

    /**
     * The ChatAgent reports when the session ends.
     */
    fun reportEndSession(successed: Boolean, errorCode: Int?) {
        // Sends the chatEndSession event with the chatAgentInitiated type. Unlike
        // reportAgentEndSession, it includes a result.
        val chatConfig = ConversationSDKProviderDelegate.getChatConfig()

        if (chatConfig != null) {
            val eventCallback =
                ConversationSDKProviderDelegate.getInstance().eventLiveData.value
            if (eventCallback != null) {
                val params = HashMap<String, String>()
                params[chatConfig.chatType] =
                    chatConfig.chatAgentInitiated

                // The error code is added only on failure. A successful report has two entries,
                // and a failed one has three, even when errorCode is null, because the code then
                // becomes "null".
                if (successed) {
                    params[chatConfig.chatResult] =
                        chatConfig.chatAPISuccess
                } else {
                    params[chatConfig.chatResult] =
                        chatConfig.chatAPIFailed

                    params[chatConfig.chatErrorCode] = errorCode.toString()
                }

                eventCallback.reportEvent(
                    chatConfig.chatEndSession, params
                )
                ConversationLog.d(
                    "conversationReportTag",
                    chatConfig.chatEndSession
                )
                ConversationLog.d(
                    "conversationReportTag",
                    formatMap(params)
                )
            }
        }
    }

    /**
     * The ChatAgent reports when the chat ends because the app exits.
     */
    fun reportAppClosed() {
        // Marks the end of a session caused by the app exiting. It uses chatEndSession with the
        // chatAppClosed type and no result.
        val chatConfig = ConversationSDKProviderDelegate.getChatConfig()
        if (chatConfig != null) {
            val eventCallback = ConversationSDKProviderDelegate.getInstance().eventLiveData.value
            if (eventCallback != null) {
                val params = HashMap<String, String>()
                params[chatConfig.chatType] =
                    chatConfig.chatAppClosed

                eventCallback.reportEvent(
                    chatConfig.chatEndSession,
                    params
                )
                ConversationLog.d(
                    "conversationReportTag",
                    chatConfig.chatEndSession
                )
                ConversationLog.d(
                    "conversationReportTag",
                    formatMap(params)
                )
            }
        }
    }

    /**
     * Attachment Report. Action 1 is the camera, 2 the album; others are ignored.
     */
    fun reportAttachment(action: Int?, successed: Boolean, errorCode: String? = "") {
        // The errorCode parameter is a nullable String here, unlike the Int codes in the other
        // reports. Its default of "" gives an empty value on failure, while an explicit null gives
        // "null".
        val chatConfig = ConversationSDKProviderDelegate.getChatConfig()
        if (chatConfig != null) {
            val eventCallback =
                ConversationSDKProviderDelegate.getInstance().eventLiveData.value
            if (eventCallback != null) {
                val params = HashMap<String, String>()
                // Only actions 1 and 2 are reported. A null or other action returns before any
                // reportEvent or log call, so nothing at all is recorded for it.
                if (action != null && 1 == action) {
                    params[chatConfig.chatType] =
                        chatConfig.chatCamera
                } else if (action != null && 2 == action) {
                    params[chatConfig.chatType] =
                        chatConfig.chatAlbum
                } else {
                    return
                }
                // Same success or failure pattern as the session reports. For example, action 2
                // failing with code "E1" gives the type chatAlbum, the result chatAPIFailed and
                // the error code "E1".
                if (successed) {
                    params[chatConfig.chatResult] =
                        chatConfig.chatAPISuccess
                } else {
                    params[chatConfig.chatResult] =
                        chatConfig.chatAPIFailed
                    params[chatConfig.chatErrorCode] = errorCode.toString()
                }

                eventCallback.reportEvent(
                    chatConfig.chatAttachment,
                    params
                )
                ConversationLog.d(
                    "conversationReportTag",
                    chatConfig.chatAttachment
                )
                ConversationLog.d(
                    "conversationReportTag",
                    formatMap(params)
                )
            }
        }
    }

    /**
     * Close chat event reporting.
     */
    fun reportCloseChat() {
        // Reported under the chatHoOp event name with the chatClose type. No result is included.
        val chatConfig = ConversationSDKProviderDelegate.getChatConfig()
        if (chatConfig != null) {
            val eventCallback =
                ConversationSDKProviderDelegate.getInstance().eventLiveData.value
            if (eventCallback != null) {
                val params = HashMap<String, String>()
                params[chatConfig.chatType] =
                    chatConfig.chatClose
                eventCallback.reportEvent(
                    chatConfig.chatHoOp, params
                )
                ConversationLog.d(
                    "conversationReportTag",
                    chatConfig.chatHoOp
                )
                ConversationLog.d(
                    "conversationReportTag",
                    formatMap(params)
                )
            }
        }
    }

    /**
     * User Initiated event reporting.
     */
    fun reportUserInitiated(successed: Boolean, errorCode: Int?) {
        // Uses the chatEndSession event name with the chatUserInitiated type. Failure adds
        // chatAPIFailed and the stringified errorCode.
        val chatConfig = ConversationSDKProviderDelegate.getChatConfig()
        if (chatConfig != null) {
            val eventCallback =
                ConversationSDKProviderDelegate.getInstance().eventLiveData.value
            if (eventCallback != null) {
                val params = HashMap<String, String>()
                params[chatConfig.chatType] =
                    chatConfig.chatUserInitiated

                if (successed) {
                    params[chatConfig.chatResult] =
                        chatConfig.chatAPISuccess
                } else {
                    params[chatConfig.chatResult] =
                        chatConfig.chatAPIFailed
                    params[chatConfig.chatErrorCode] = errorCode.toString()
                }

                eventCallback.reportEvent(
                    chatConfig.chatEndSession, params
                )
                ConversationLog.d(
                    "conversationReportTag",
                    chatConfig.chatEndSession
                )
                ConversationLog.d(
                    "conversationReportTag",
                    formatMap(params)
                )
            }
        }
    }

    /**
     * Chat expired, end session report.
     */
    fun reportExpired(successed: Boolean, errorCode: Int?) {
        // Also an end-of-session event, with the type chatExpired. The result and error code rules
        // match those of reportUserInitiated.
        val chatConfig = ConversationSDKProviderDelegate.getChatConfig()
        if (chatConfig != null) {
            val eventCallback =
                ConversationSDKProviderDelegate.getInstance().eventLiveData.value
            if (eventCallback != null) {
                val params = HashMap<String, String>()
                params[chatConfig.chatType] =
                    chatConfig.chatExpired

                if (successed) {
                    params[chatConfig.chatResult] =
                        chatConfig.chatAPISuccess
                } else {
                    params[chatConfig.chatResult] =
                        chatConfig.chatAPIFailed

                    params[chatConfig.chatErrorCode] = errorCode.toString()
                }

                eventCallback.reportEvent(
                    chatConfig.chatEndSession,
                    params
                )
                ConversationLog.d(
                    "conversationReportTag",
                    chatConfig.chatEndSession
                )
                ConversationLog.d(
                    "conversationReportTag",
                    formatMap(params)
                )
            }
        }
    }

    /**
     * Leave a message to report.
     */
    fun reportLeaveMessage(close: Boolean) {
        // With close false, no type entry is set.
        val chatConfig = ConversationSDKProviderDelegate.getChatConfig()
        if (chatConfig != null) {
            val eventCallback =
                ConversationSDKProviderDelegate.getInstance().eventLiveData.value
            if (eventCallback != null) {
                val params = HashMap<String, String>()
                // If close is false and configsLiveData has no content, the map stays empty and is
                // still reported.
                if (close) {
                    params[chatConfig.chatType] =
                        chatConfig.chatClose
                }
                // Reads the current configs directly through peekContent. The source entry is
                // added only when both the LiveData value and its content are non-null.
                val value =
                    ConversationSDKProviderDelegate.getInstance().configsLiveData.value
                if (value != null) {
                    val configs = value.peekContent()
                    if (configs != null) {
                        // A supported chat agent selects chatHoOpKey as the source. Otherwise
                        // chatNoHoOKey is used. The same rule is applied in reportLeftMessage.
                        if (configs.chatAgentSupported) {
                            params[chatConfig.chatSource] =
                                chatConfig.chatHoOpKey
                        } else {
                            params[chatConfig.chatSource] =
                                chatConfig.chatNoHoOKey
                        }
                    }
                }
                eventCallback.reportEvent(
                    chatConfig.chatLeaveMessage,
                    params
                )
                ConversationLog.d(
                    "conversationReportTag",
                    chatConfig.chatLeaveMessage
                )
                ConversationLog.d(
                    "conversationReportTag",
                    formatMap(params)
                )
            }
        }
    }

    /**
     * Left message result report.
     */
    fun reportLeftMessage(successed: Boolean, errorCode: Int? = 0) {
        // Shares the chatLeaveMessage event name with reportLeaveMessage and tells the two apart
        // by the chatLeftMessage type. The default errorCode of 0 becomes "0" on failure, and an
        // explicit null becomes "null".
        val chatConfig = ConversationSDKProviderDelegate.getChatConfig()
        if (chatConfig != null) {
            val eventCallback =
                ConversationSDKProviderDelegate.getInstance().eventLiveData.value
            if (eventCallback != null) {
                val params = HashMap<String, String>()
                params[chatConfig.chatType] =
                    chatConfig.chatLeftMessage

                if (successed) {
                    params[chatConfig.chatResult] =
                        chatConfig.chatAPISuccess
                } else {
                    params[chatConfig.chatResult] =
                        chatConfig.chatAPIFailed

                    params[chatConfig.chatErrorCode] = errorCode.toString()
                }

                // The source entry is added after the result, from the same configs lookup as in
                // reportLeaveMessage. It is left out when the configs are not available.
                val value =
                    ConversationSDKProviderDelegate.getInstance().configsLiveData.value
                if (value != null) {
                    val configs = value.peekContent()
                    if (configs != null) {
                        if (configs.chatAgentSupported) {
                            params[chatConfig.chatSource] =
                                chatConfig.chatHoOpKey
                        } else {
                            params[chatConfig.chatSource] =
                                chatConfig.chatNoHoOKey
                        }
                    }
                }
                eventCallback.reportEvent(
                    chatConfig.chatLeaveMessage,
                    params
                )
                ConversationLog.d(
                    "conversationReportTag",
                    chatConfig.chatLeaveMessage
                )
                ConversationLog.d(
                    "conversationReportTag",
                    formatMap(params)
                )
            }
        }
    }

    /**
     * Select leave a message to report.
     */
    fun reportLeaveMessageChoice(select: Boolean) {
        // A true select gives the type chatLeaveMsgAvailable, and false gives chatNoLeaveMsg. Both
        // are sent under chatHoOp with no result.
        val chatConfig = ConversationSDKProviderDelegate.getChatConfig()
        if (chatConfig != null) {
            val eventCallback =
                ConversationSDKProviderDelegate.getInstance().eventLiveData.value
            if (eventCallback != null) {
                val params = HashMap<String, String>()
                if (select) {
                    params[chatConfig.chatType] =
                        chatConfig.chatLeaveMsgAvailable
                } else {
                    params[chatConfig.chatType] =
                        chatConfig.chatNoLeaveMsg
                }
                eventCallback.reportEvent(
                    chatConfig.chatHoOp, params
                )
                ConversationLog.d(
                    "conversationReportTag",
                    chatConfig.chatHoOp
                )
                ConversationLog.d(
                    "conversationReportTag",
                    formatMap(params)
                )
            }
        }
    }

    /**
     * Leave-a-message report under the HoOp event.
     */
    fun reportLeaveAMessage() {
        // A single-entry chatHoOp report with the chatLeaveAMessage type.
        val chatConfig = ConversationSDKProviderDelegate.getChatConfig()
        if (chatConfig != null) {
            val eventCallback =
                ConversationSDKProviderDelegate.getInstance().eventLiveData.value
            if (eventCallback != null) {
                val params = HashMap<String, String>()
                params[chatConfig.chatType] =
                    chatConfig.chatLeaveAMessage
                eventCallback.reportEvent(
                    chatConfig.chatHoOp, params
                )
                ConversationLog.d(
                    "conversationReportTag",
                    chatConfig.chatHoOp
                )
                ConversationLog.d(
                    "conversationReportTag",
                    formatMap(params)
                )
            }
        }
    }

    /**
     * Leave message page view report.
     */
    fun reportLeaveMessagePageView(page: Any) {
        // Uses the four-argument reportEvent with an empty map and true. The fully qualified class
        // name of the page object is passed as the last argument.
        val chatConfig = ConversationSDKProviderDelegate.getChatConfig()
        if (chatConfig != null) {
            val eventCallback =
                ConversationSDKProviderDelegate.getInstance().eventLiveData.value
            if (eventCallback != null) {
                eventCallback.reportEvent(
                    chatConfig.chatLeaveMessage,
                    HashMap(), true, page.javaClass.name
                )
                // The log shows only a "pageView : " prefix and the event name. No parameters are
                // logged, since none are sent.
                ConversationLog.d(
                    "conversationReportTag",
                    LogMessageBuilder.start("pageView : ")
                        .append(chatConfig.chatLeaveMessage).toString()
                )
            }
        }
    }

    /**
     * HoOp page view report.
     */
    fun reportPageView(page: Any) {
        // Same shape as reportLeaveMessagePageView, but under the chatHoOp event name. The page's
        // class name is passed the same way.
        val chatConfig = ConversationSDKProviderDelegate.getChatConfig()
        if (chatConfig != null) {
            val eventCallback =
                ConversationSDKProviderDelegate.getInstance().eventLiveData.value
            if (eventCallback != null) {
                eventCallback.reportEvent(
                    chatConfig.chatHoOp, HashMap(), true, page.javaClass.name
                )
                ConversationLog.d(
                    "conversationReportTag",
                    LogMessageBuilder.start("pageView : ").append(chatConfig.chatHoOp).toString()
                )
            }
        }
    }

    /**
     * Start session report.
     */
    fun reportStartSession(successed: Boolean, code: String? = "") {
        // The failure code is a nullable String defaulting to "". On failure, omitting it gives an
        // empty value, and passing null gives "null". Success adds only the result entry.
        val chatConfig = ConversationSDKProviderDelegate.getChatConfig()
        if (chatConfig != null) {
            val eventCallback =
                ConversationSDKProviderDelegate.getInstance().eventLiveData.value
            if (eventCallback != null) {
                val params = HashMap<String, String>()
                if (successed) {
                    params[chatConfig.chatResult] =
                        chatConfig.chatAPISuccess
                } else {
                    params[chatConfig.chatResult] =
                        chatConfig.chatAPIFailed
                    params[chatConfig.chatErrorCode] = code.toString()
                }
                // No type entry is set for this event, so the map holds either the result alone or
                // the result and the error code.
                eventCallback.reportEvent(
                    chatConfig.chatStartSession, params
                )
                ConversationLog.d(
                    "conversationReportTag",
                    chatConfig.chatStartSession
                )
                ConversationLog.d(
                    "conversationReportTag",
                    formatMap(params)
                )
            }
        }
    }

}
