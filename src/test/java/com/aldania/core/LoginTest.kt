/*
 * Tests LoginViewModel directly, without any activity, against a local backend server: a right
 * password, a wrong one, the lock-out after MAX_FAILED_LOGINS failures, and the attempts event the
 * log-in reports. logIn sets the user and password, starts login and then idles the paused main
 * looper until the state callback arrives. Each test can then query AccountConnection with
 * whatever session the log-in left. reset clears the server's failed-login count and the session
 * flag before every test, so the count toward the lock-out starts at zero each time.
 */
package com.aldania.core

import android.os.Looper
import backend.AllEndpoints
import backend.BackendServer
import backend.AppEndpoints
import com.aldania.baseuilib.analytics.AnalyticsTracker
import com.aldania.core.features.auth.event.LoginAttemptsEvent
import com.aldania.networkcorelib.connections.account.AccountConnection
import com.aldania.networkcorelib.connections.account.data.DDAAccountsResponse
import com.aldania.networkcorelib.gateway.NetworkStatic
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import viewmodel.LoginViewModel
import java.math.BigDecimal

/** The log-in against the backend stand-in: the right password, a wrong one, the lock-out. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class LoginTest {

    @Before
    fun reset() {
        // Without this reset, failures from the lock-out test would carry over and lock the other
        // tests' log-ins.
        endpoints.customer.failedLogins = 0
        NetworkStatic.session.isLoggedIn = false
    }

    /**
     * Returns the model and the state handed to the callback, or a null state if none arrives
     * within 10 000 ms.
     */
    private fun logIn(user: String, password: String): Pair<LoginViewModel, LoginViewModel.LoginState?> {
        val model = LoginViewModel()
        model.promptUserId.value = user
        model.promptPassword.value = password
        var end: LoginViewModel.LoginState? = null
        model.login { end = it }
        val until = System.currentTimeMillis() + 10_000
        while (end == null && System.currentTimeMillis() < until) {
            // In PAUSED looper mode, posted main-thread work runs only when the looper is idled,
            // so the loop idles it every 10 ms to let the callback run.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return model to end
    }

    @Test
    fun rightPasswordLogsInAndOpensTheAccount() {
        val (_, state) = logIn("demo", "Demo1234!")
        assertEquals(LoginViewModel.LoginState.LoggedIn, state)
        assertTrue(NetworkStatic.session.isLoggedIn)
        // After the log-in, the session reaches the accounts. The single account's available
        // balance is compared with compareTo, so a value such as 1250.750 still counts as equal to
        // 1250.75.
        val accounts: DDAAccountsResponse = runBlocking { AccountConnection().getDDAAccounts() }
        assertTrue(accounts.isResponseSuccessful)
        assertEquals(0, BigDecimal("1250.75").compareTo(accounts.accounts!!.single().availablebalance))
    }

    @Test
    fun wrongPasswordIsRefused() {
        val (model, state) = logIn("demo", "wrong")
        // A refused log-in returns the model to Idle and puts the server's error in loginError.
        assertEquals(LoginViewModel.LoginState.Idle, state)
        assertFalse(NetworkStatic.session.isLoggedIn)
        assertNotNull(model.loginError.value)
        assertEquals(40101, model.loginError.value!!.errorCode)
        // Without a session the account stays closed.
        val accounts = runBlocking { AccountConnection().getDDAAccounts() }
        assertEquals(401, accounts.httpCode)
    }

    @Test
    fun fiveWrongPasswordsLockTheLogIn() {
        // Each try uses a different wrong password, and there are MAX_FAILED_LOGINS of them; after
        // that even the right password ends Idle with accountlockedout set.
        repeat(AppEndpoints.MAX_FAILED_LOGINS) { logIn("demo", "wrong$it") }
        val (model, state) = logIn("demo", "Demo1234!")
        assertEquals(LoginViewModel.LoginState.Idle, state)
        assertTrue(model.loginError.value!!.accountlockedout == true)
    }

    /** The log-in page's attempts report: a try with a wrong password goes under "fail", a clean try under "success". */
    @Test
    fun attemptsReportPutsAFailedLogInUnderFailAndAGoodOneUnderSuccess() {
        val sent = ArrayList<Set<String>>()
        // The reporter records the keys of each LoginAttemptsEvent it is sent. The first comes
        // from the model after a wrong password. The second is a fresh event with one attempt
        // counted and no failure. The finally block removes the reporter, so later tests' events
        // are not recorded.
        val reporter = AnalyticsTracker.Reporter { if (it is LoginAttemptsEvent) sent.add(it.getData().keys) }
        AnalyticsTracker.addReporter(reporter)
        try {
            logIn("demo", "wrong").first.loginAttempts!!.report(null)
            LoginAttemptsEvent().apply { attempts.incrementAndGet() }.report(null)
        } finally {
            AnalyticsTracker.removeReporter(reporter)
        }
        assertEquals(listOf(setOf("fail"), setOf("success")), sent)
    }

    companion object {
        private val all = AllEndpoints()
        private val endpoints = all.app
        private lateinit var backend: BackendServer

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            backend = BackendServer.start(all)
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
