package com.renmenia.help

import backend.AllEndpoints
import backend.BackendServer
import com.google.gson.Gson
import com.renmenia.commonapi.ApiSettings
import com.renmenia.commonapi.Environment
import com.renmenia.commonapi.di.CommonApiModule
import com.renmenia.core.data.local.SharedPrefsStore
import com.renmenia.core.di.CoroutineModule
import com.renmenia.core.di.KoinHolder
import com.renmenia.help.conversation.ConversationNetworkImpl
import com.renmenia.network.NetworkConfiguration
import com.aldania.conversationsdk.base.ConversationSDKProvider
import com.aldania.conversationsdk.service.AgentConnectionService
import conversation.ChatServiceTest
import conversation.ChatTestSupport
import conversation.TwilioConversationManager
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The chat SDK on the help part's own network (ConversationNetworkImpl through commonapi's
 * communication API): with an agent signed on, the connection service gets the customer's chat
 * token and a new conversation with that agent from the backend stand-in, and joins it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class ConversationNetworkTest {
    private lateinit var backend: BackendServer

    @Before
    fun setUp() {
        backend = BackendServer.start(AllEndpoints())
        ApiSettings.baseUrl = backend.baseUrl()
        System.setProperty("backend.url", backend.baseUrl())
        val app = RuntimeEnvironment.getApplication()
        val host = module {
            single { NetworkConfiguration(baseUrl = Environment.PRODUCTION.url, converters = listOf(GsonConverterFactory.create())) }
            single { SharedPrefsStore(app.getSharedPreferences("sdk_test", 0), Gson()) }
        }
        KoinHolder.koin = startKoin { modules(CoroutineModule.module, CommonApiModule.commonModule, host) }.koin
    }

    @After
    fun tearDown() {
        TwilioConversationManager.release()
        ConversationSDKProvider.destroy()
        stopKoin()
        KoinHolder.koin = null
        backend.stop()
    }

    private fun call(method: String, path: String, token: String?, body: String?): String {
        val c = java.net.URL(backend.baseUrl() + path.substring(1)).openConnection() as java.net.HttpURLConnection
        c.requestMethod = method
        if (token != null) c.setRequestProperty("X-Chat-Token", token)
        if (body != null) {
            c.doOutput = true
            c.outputStream.use { it.write(body.toByteArray()) }
        }
        return (if (c.responseCode < 400) c.inputStream else c.errorStream).use { String(it.readBytes()) }
    }

    @Test
    fun theServiceJoinsANewConversationWithTheOnlineAgent() {
        val agent = org.json.JSONObject(call("POST", "/chat/token", null, "{\"identity\":\"agent\"}")).getString("token")
        call("POST", "/chat/agents", agent, "{}")
        ConversationSDKProvider.inject(RuntimeEnvironment.getApplication(), ChatServiceTest.Theme::class.java,
            ConversationNetworkImpl::class.java, ChatServiceTest.Events::class.java, "{}")

        val service = Robolectric.buildService(AgentConnectionService::class.java).create().startCommand(0, 1)
        ChatTestSupport.await { TwilioConversationManager.getInstance().synchronizationSuccess }

        val sid = TwilioConversationManager.getInstance().conversation.sid
        val seenByAgent = call("GET", "/chat/conversations/$sid", agent, null)
        assertTrue(seenByAgent, seenByAgent.contains("\"identity\":\"customer\"") && seenByAgent.contains("\"identity\":\"agent\""))
        service.destroy()
    }
}
