package com.aldania.core

import backend.AppEndpoints
import backend.BackendServer
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.LooperMode

/** From the pre-login page through the log-in page to home, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class HomeTest {

    private val host = AndroidHost()

    @After
    fun tearDown() {
        host.finish()
        endpoints.customer.failedLogins = 0
        endpoints.customer.twoFactor = false
        com.aldania.networkcorelib.gateway.NetworkStatic.session.isLoggedIn = false
    }

    private fun start() {
        host.launch()
        assertTrue(host.runUntil { host.current is MainActivity && host.visibleTexts().contains("Log in") })
    }

    @Test
    fun logInReachesHomeWithTheBalance() {
        start()
        StartSteps.logIn(host, "demo", "Demo1234!", null)
        val texts = host.visibleTexts()
        assertTrue(texts.toString(), texts.contains("Checking account"))
        assertTrue(texts.toString(), texts.contains("$1,250.75 available"))
        assertTrue(texts.contains("Home"))
    }

    @Test
    fun logInWithTwoFactorAsksForTheCodeThenReachesHome() {
        endpoints.customer.twoFactor = true
        endpoints.lastCodeSent = null
        start()
        StartSteps.logIn(host, "demo", "Demo1234!", null)
        assertTrue(host.visibleTexts().contains("Text me"))
        StartSteps.enterCode(host) { endpoints.lastCodeSent }
        assertTrue(host.visibleTexts().toString(), host.visibleTexts().contains("$1,250.75 available"))
    }

    @Test
    fun wrongPasswordIsRefusedOnTheLogInPage() {
        start()
        StartSteps.logIn(host, "demo", "wrong", null)
        val texts = host.visibleTexts()
        assertTrue(texts.toString(), texts.contains("Unable to log in"))
        assertFalse(texts.any { it.endsWith("available") })
        assertFalse(com.aldania.networkcorelib.gateway.NetworkStatic.session.isLoggedIn)
    }

    companion object {
        private val endpoints = AppEndpoints()
        private lateinit var backend: BackendServer

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            backend = BackendServer.start(endpoints)
            System.setProperty(GDApplication.GATEWAY_URL, backend.baseUrl())
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() {
            backend.stop()
            System.clearProperty(GDApplication.GATEWAY_URL)
        }
    }
}
