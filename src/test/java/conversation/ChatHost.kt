package conversation

import backend.AllEndpoints
import backend.AppEndpoints
import backend.BackendServer
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.renmenia.analytics.di.AnalyticsModule
import com.renmenia.commonapi.ApiSettings
import com.renmenia.commonapi.Environment
import com.renmenia.commonapi.di.CommonApiModule
import com.renmenia.core.data.local.SharedPrefsStore
import com.renmenia.core.di.CoreModule
import com.renmenia.core.di.CoroutineModule
import com.renmenia.core.di.KoinHolder
import com.renmenia.network.NetworkConfiguration
import com.renmenia.theme.model.ThemeModel
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RuntimeEnvironment
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The chat SDK's host as the help part is: the backend stand-in (its one endpoint list), the customer
 * logged in, and the SDK modules the help part's conversation network (commonapi's communication API with the
 * session's bearer token), theme and analytics resolve from. ChatTestSupport.injectHelpConversation hands the
 * three to the chat SDK.
 */
object ChatHost {
    @JvmStatic
    lateinit var app: AppEndpoints
        private set

    /** The bearer token the SDK's client sends: the session's, or another to stand for an ended session. */
    @JvmStatic
    @Volatile
    var bearer = ""

    @JvmStatic
    lateinit var session: String
        private set

    @JvmStatic
    fun start(): BackendServer {
        val all = AllEndpoints()
        app = all.app
        val server = BackendServer.start(all)
        ApiSettings.baseUrl = server.baseUrl()
        val login = java.net.URL(server.baseUrl() + "baasgateway/v1/api/auth/gbr/token/login").openConnection() as java.net.HttpURLConnection
        login.requestMethod = "POST"
        login.doOutput = true
        login.outputStream.use { it.write("{\"username\":\"${app.customer.userName}\",\"password\":\"${app.customer.password}\"}".toByteArray()) }
        session = JsonParser.parseString(login.inputStream.reader().readText()).asJsonObject["accesstoken"].asString
        bearer = session
        val context = RuntimeEnvironment.getApplication()
        val host = module {
            single {
                NetworkConfiguration(
                    baseUrl = Environment.PRODUCTION.url,
                    converters = listOf(GsonConverterFactory.create()),
                    interceptors = listOf(okhttp3.Interceptor {
                        it.proceed(it.request().newBuilder().header("Authorization", "Bearer $bearer").build())
                    })
                )
            }
            single { SharedPrefsStore(context.getSharedPreferences("chat_test", 0), Gson()) }
            single { Gson().fromJson(all.branding.theme, ThemeModel::class.java) }
        }
        KoinHolder.koin = startKoin {
            androidContext(context)
            modules(CoroutineModule.module, CommonApiModule.commonModule, CoreModule.module, AnalyticsModule.module, host)
        }.koin
        return server
    }

    @JvmStatic
    fun stop() {
        stopKoin()
        KoinHolder.koin = null
    }
}
