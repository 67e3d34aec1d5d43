/*
 * Implements the conversation SDK's network interface by running each request as a coroutine
 * through one shared ConversationViewModel. Each method builds a success handler and an error
 * handler and passes them with a suspend block to launchCoroutine. Results reach the caller later,
 * through the callback or the delegate rather than a return value. Within each method both
 * handlers map the outcome the same way. The caller learns only whether the code was zero, never
 * which path produced it.
 */
package com.renmenia.help.conversation

import com.renmenia.help.logic.AccessTokenError
import com.renmenia.help.logic.AccessTokenSuccess
import com.renmenia.help.logic.ConversationConfigErrorHandler
import com.renmenia.help.logic.ConversationConfigMapper
import com.renmenia.help.logic.ConversationErrorCallback
import com.renmenia.help.logic.ConversationIdCallback
import com.renmenia.help.logic.ConversationViewModel
import com.renmenia.help.logic.EndConversationCoroutine
import com.renmenia.help.logic.ErrorCodeExtractor
import com.renmenia.help.logic.GetAccessTokenCoroutine
import com.renmenia.help.logic.GetConversationConfigurationCoroutine
import com.renmenia.help.logic.GetConversationIdCoroutine
import com.renmenia.help.logic.InvokeWithZero
import com.renmenia.help.logic.LeaveMessageCoroutine
import com.renmenia.help.logic.LeaveMessageError
import com.renmenia.help.logic.LeaveMessageSuccess
import com.aldania.conversationsdk.base.ConversationSDKProviderDelegate
import com.aldania.conversationsdk.iface.IConversationNetwork
import com.aldania.conversationsdk.iface.IGenericCallback
import com.aldania.conversationsdk.model.ConversationResponse

class ConversationNetworkImpl : IConversationNetwork {
    /**
     * Every request runs through this one instance, and each coroutine is also handed the same
     * instance.
     */
    private val logic = ConversationViewModel()

    override fun endConversation(
        conversationId: String?,
        account: String?,
        callback: IGenericCallback<ConversationResponse?>?
    ) {
        // Code 0 is reported as status 1, any other code as status 2 along with the code
        val onResult: (Int) -> Unit = { code ->
            if (code == 0) callback?.notifyChanged(ConversationResponse(1))
            else callback?.notifyChanged(ConversationResponse(2, code))
        }
        // A null conversation id becomes an empty string, while a null account is passed on as is.
        // Both handlers feed onResult: a code of 0 yields ConversationResponse(1), and a code of
        // 404, for example, yields ConversationResponse(2, 404).
        logic.launchCoroutine({ EndConversationCoroutine(conversationId.orEmpty(), account, logic).invoke() }, InvokeWithZero(onResult), ErrorCodeExtractor(onResult))
    }

    override fun leaveMessage(
        message: String?,
        callback: IGenericCallback<ConversationResponse?>?
    ) {
        // Code 0 is reported as status 1, any other code as status 2 along with the code
        val onResult: (Int) -> Unit = { code ->
            if (code == 0) callback?.notifyChanged(ConversationResponse(1))
            else callback?.notifyChanged(ConversationResponse(2, code))
        }
        // The second argument is always an empty string, and a null message is passed through
        // unchanged.
        logic.launchCoroutine({ LeaveMessageCoroutine(message, "", logic).invoke() }, LeaveMessageSuccess(onResult), LeaveMessageError(onResult))
    }

    override fun requestConfiguration(delegate: ConversationSDKProviderDelegate?) {
        // The mapper and the error handler both deliver to setConversationConfigs, so the delegate
        // receives configs on either path. With a null delegate the result is dropped.
        val result = ConversationConfigMapper{ it -> delegate?.setConversationConfigs(it) }
        val error = ConversationConfigErrorHandler{it -> delegate?.setConversationConfigs(it) }
        logic.launchCoroutine({ GetConversationConfigurationCoroutine(logic).invoke() }, result, error)
    }

    override fun startRequestAccessToken(delegate: ConversationSDKProviderDelegate?) {
        // On code 0 the token is set alone. Otherwise the code is appended as its decimal text, so
        // 401 becomes "401".
        val result = AccessTokenSuccess{
            token, error ->
            if (error == 0) delegate?.setChatAccessToken(token)
            else delegate?.setChatAccessToken(token, "$error")
        }
        val errorHandler = AccessTokenError{
            token, error ->
            if (error == 0) delegate?.setChatAccessToken(token)
            else delegate?.setChatAccessToken(token, "$error")
        }

        logic.launchCoroutine({ GetAccessTokenCoroutine(logic).invoke() }, result, errorHandler)
    }

    override fun startRequestConversationId(delegate: ConversationSDKProviderDelegate?) {
        // This follows the same convention as the access token request. The identical lambda body
        // serves both the success handler and the error handler.
        val result = ConversationIdCallback{
            token, error ->
            if (error == 0) delegate?.setChatConversationId(token)
            else delegate?.setChatConversationId(token, "$error")
        }
        val errorHandler = ConversationErrorCallback{
            token, error ->
            if (error == 0) delegate?.setChatConversationId(token)
            else delegate?.setChatConversationId(token, "$error")
        }

        logic.launchCoroutine({ GetConversationIdCoroutine(logic).invoke() }, result, errorHandler)
    }


}
