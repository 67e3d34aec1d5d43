package com.renmenia.help.logic

import com.renmenia.core.data.remote.ApiException
import com.aldania.conversationsdk.base.ConversationConfigs

/**
 * The failure side of ConversationConfigMapper. Only the status is given; none of the config
 * setters are called.
 */
class ConversationConfigErrorHandler(private val callback: (ConversationConfigs) -> Unit) :
    Function1<Throwable?, Unit> {
    // The error code, or -1 when there is none, is handed on as the configs status
    override fun invoke(it: Throwable?) = callback(
        ConversationConfigs(
            (it as? ApiException)?.errors.orEmpty().firstOrNull()?.httpCode ?: -1
        )
    )
}
