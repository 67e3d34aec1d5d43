package com.aldania.core

import backend.AllEndpoints
import backend.BackendServer
import conversation.ChatTestSupport
import com.renmenia.atmlocations.phoneInSpringfield
import com.tordaria.ingosdk.android.manager.IngoBuildConfigs
import financial.atomic.transact.TransactHost
import org.junit.AfterClass
import org.junit.Assume.assumeTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode
import java.io.File

/**
 * The start command (README "Start"): the backend stand-in, then the app launched as Android
 * launches it on a genuine phone ([GenuinePhoneApplication]) at Springfield, IL, going on by its own code. A log-in
 * given with -Dstart.user / -Dstart.password is typed into the log-in page; with -Dstart.sdk the
 * host opens the feature SDK ([SdkHostExample]) and the log-in goes into the SDK's log-in page.
 * -Dstart.steps then takes a person's taps ([StartSteps.run]). Prints the visible texts and saves a
 * PNG of the window at each stop (PNG files in target/start). Runs only when -Dstart is given.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = GenuinePhoneApplication::class, shadows = [ShadowPdfRenderer::class, ShadowPdfRenderer.ShadowPage::class, ShadowWebRenderer::class])
class StartRun {

    @Test
    fun start() {
        assumeTrue("run with -Dstart", System.getProperty("start") != null)
        val sdk = System.getProperty("start.sdk") != null
        val host = AndroidHost(frames = sdk)
        try {
            phoneInSpringfield()
            StartSteps.phone()
            host.launch()
            host.runUntil { host.current is MainActivity && host.visibleTexts().isNotEmpty() }
            host.settle(500)
            show(host, "1-start")
            val app = host.current!!.application as GDApplication
            host.runUntil { app.sdkSession != null || app.sdkError != null }
            println("---- feature SDK: ${app.sdkState}${app.sdkSession?.let { ", session handed over" } ?: ""}${app.sdkError?.let { ", $it" } ?: ""}")
            val user = System.getProperty("start.user")
            val password = System.getProperty("start.password")
            if (sdk) {
                StartSteps.sdkLogIn(host, user.orEmpty(), password.orEmpty())
                show(host, "2-sdk-after-login")
            } else if (!user.isNullOrEmpty() && !password.isNullOrEmpty()) {
                StartSteps.logIn(host, user, password, System.getProperty("start.code"))
                show(host, "2-after-login")
            }
            System.getProperty("start.steps")?.let { steps ->
                StartSteps.run(host, steps) { n, step -> show(host, "${n + 2}-" + step.replace(Regex("[^A-Za-z0-9.]+"), "-").trim('-')) }
            }
        } finally {
            host.finish()
        }
    }

    companion object {
        private var backend: BackendServer? = null

        /**
         * Before the app starts: the backend stand-in (the one endpoint list the tests serve) over
         * HTTPS, trusted by the phone, on the port the app's manifest setting (gateway.url,
         * https://127.0.0.1:8480/) names, unless -Dbackend.port and -Dgateway.url say otherwise. The
         * vendor SDKs' settings point at it too; -Dstart.agent=<name> signs that chat agent on at it.
         */
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            if (System.getProperty("start") == null) return
            if (System.getProperty(BackendServer.PORT_PROPERTY) == null) System.setProperty(BackendServer.PORT_PROPERTY, "8480")
            val server = BackendServer.startTls(AllEndpoints())
            backend = server
            DeviceTrust.trust(server.certificate())
            val url = server.baseUrl()
            mapOf(
                IngoBuildConfigs.WEB_API_URL_PROPERTY to url + "ingo/", TransactHost.URL_PROPERTY to url,
                "idplus.url" to url, "backend.url" to url
            ).forEach { (name, value) -> if (System.getProperty(name) == null) System.setProperty(name, value) }
            System.getProperty("start.agent")?.let { ChatTestSupport.agentOnline(server, it) }
            println("backend stand-in: $url")
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() {
            backend?.stop()
            DeviceTrust.forget()
        }
    }

    private fun show(host: AndroidHost, name: String) {
        val file = host.screenshot(File("target/start/$name.png"))
        println("---- $name: ${host.current?.javaClass?.simpleName} (window saved to ${file.path})")
        host.visibleTexts().forEach { println("  | $it") }
    }
}
