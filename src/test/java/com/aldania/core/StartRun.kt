package com.aldania.core

import backend.AppEndpoints
import backend.BackendServer
import backend.CommonApiEndpoints
import backend.HelpEndpoints
import backend.FeatureControlEndpoints
import backend.SdkAccountEndpoints
import backend.ChatEndpoints
import backend.SdkLoginEndpoints
import org.junit.AfterClass
import org.junit.Assume.assumeTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode
import java.io.File

/**
 * The start command (README "Start"): the backend stand-in, then the app launched as Android
 * launches it, going on by its own code. A log-in given with -Dstart.user / -Dstart.password is
 * typed into the log-in page. Prints the visible texts and saves a PNG of the window at each stop
 * (PNG files in target/start). Runs only when -Dstart is given.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartRun {

    @Test
    fun start() {
        assumeTrue("run with -Dstart", System.getProperty("start") != null)
        val host = AndroidHost()
        try {
            host.launch()
            host.runUntil { host.current is MainActivity && host.visibleTexts().isNotEmpty() }
            host.settle(500)
            show(host, "1-start")
            val user = System.getProperty("start.user")
            val password = System.getProperty("start.password")
            if (!user.isNullOrEmpty() && !password.isNullOrEmpty()) {
                StartSteps.logIn(host, user, password, System.getProperty("start.code"))
                show(host, "2-after-login")
            }
        } finally {
            host.finish()
        }
    }

    companion object {
        private var backend: BackendServer? = null

        /**
         * Before the app starts: the backend stand-in on the port the app's manifest setting
         * (gateway.url, http://127.0.0.1:8480/) names, unless -Dbackend.port and -Dgateway.url say
         * otherwise.
         */
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            if (System.getProperty("start") == null) return
            if (System.getProperty(BackendServer.PORT_PROPERTY) == null) System.setProperty(BackendServer.PORT_PROPERTY, "8480")
            val app = AppEndpoints()
            backend = BackendServer.start(app, SdkAccountEndpoints(app), CommonApiEndpoints(app), HelpEndpoints(), ChatEndpoints(app), SdkLoginEndpoints(), FeatureControlEndpoints(app)).also { println("backend stand-in: ${it.baseUrl()}") }
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() {
            backend?.stop()
        }
    }

    private fun show(host: AndroidHost, name: String) {
        val file = host.screenshot(File("target/start/$name.png"))
        println("---- $name: ${host.current?.javaClass?.simpleName} (window saved to ${file.path})")
        host.visibleTexts().forEach { println("  | $it") }
    }
}
