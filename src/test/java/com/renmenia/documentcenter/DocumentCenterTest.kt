package com.renmenia.documentcenter

import com.aldania.core.GenuinePhoneApplication
import com.aldania.core.SdkHome
import com.renmenia.documentcenter.presentation.DocCenterActivity
import com.renmenia.greendotmobilesdk.R
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode

/**
 * The document centre from the SDK's menu after the log-in: the customer's documents by group and the bank
 * account's statements (the months of its transactions that have ended).
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = GenuinePhoneApplication::class)
class DocumentCenterTest {

    @After
    fun tearDown() = sdk.finish()

    @Test
    fun theDocumentsAndTheAccountsStatements() {
        sdk.logIn()
        sdk.openMenu(R.string.gd_sdk_menu_document_center)
        sdk.waitFor { sdk.host.current is DocCenterActivity && sdk.texts().contains("Bank account statements") }
        assertTrue(sdk.texts().containsAll(listOf("Statements", "Bank account legal documents", "Deposit account agreement")))

        sdk.clickText("Bank account statements")
        sdk.waitFor { sdk.texts().contains("November 2026") }
    }

    companion object {
        private val sdk = SdkHome()

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            sdk.startBackend()
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() = sdk.stopBackend()
    }
}
