package com.renmenia.help.logic

/** The names the chat SDK's network (ConversationNetworkImpl) gives these help-logic steps. */
typealias GetAccessTokenCoroutine = FetchConversationTokenCoroutine

typealias AccessTokenSuccess = ConversationSuccessHandler

typealias AccessTokenError = RemoteErrorCodeMapper

typealias LeaveMessageSuccess = ConversationEventHandler

typealias LeaveMessageError = RemoteErrorCodeHandler
