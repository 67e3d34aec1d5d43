package chatconfig

/**
 * The chat's analytics event names, parameter keys and values. Each defaults to its own name; the
 * host's event file may rename them.
 */
class ChatConfig(
    var chatAPIFailed: String = "chatAPIFailed",
    var chatAPISuccess: String = "chatAPISuccess",
    var chatAgentInitiated: String = "chatAgentInitiated",
    var chatAgentOnlineMessageAvailable: String = "chatAgentOnlineMessageAvailable",
    var chatAgentOnlineMessageUnavailable: String = "chatAgentOnlineMessageUnavailable",
    var chatAlbum: String = "chatAlbum",
    var chatAppClosed: String = "chatAppClosed",
    var chatAttachment: String = "chatAttachment",
    var chatCamera: String = "chatCamera",
    var chatCannotConnect: String = "chatCannotConnect",
    var chatClose: String = "chatClose",
    var chatEndSession: String = "chatEndSession",
    var chatErrorCode: String = "chatErrorCode",
    var chatExpired: String = "chatExpired",
    var chatHoOp: String = "chatHoOp",
    var chatHoOpKey: String = "chatHoOpKey",
    var chatLaunch: String = "chatLaunch",
    var chatLeaveAMessage: String = "chatLeaveAMessage",
    var chatLeaveMessage: String = "chatLeaveMessage",
    var chatLeaveMsgAvailable: String = "chatLeaveMsgAvailable",
    var chatLeftMessage: String = "chatLeftMessage",
    var chatNoHoOKey: String = "chatNoHoOKey",
    var chatNoLeaveMsg: String = "chatNoLeaveMsg",
    var chatOffHoursMessageAvailable: String = "chatOffHoursMessageAvailable",
    var chatOffHoursMessageUnavailable: String = "chatOffHoursMessageUnavailable",
    var chatResult: String = "chatResult",
    var chatSource: String = "chatSource",
    var chatStartSession: String = "chatStartSession",
    var chatType: String = "chatType",
    var chatUserInitiated: String = "chatUserInitiated"
)
