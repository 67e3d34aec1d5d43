package com.renmenia.documentcenter

import com.aldania.core.GenuinePhoneApplication
import com.aldania.core.SdkHome
import com.aldania.core.ShadowPdfRenderer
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
 * The document centre from the SDK's menu after the log-in: the customer's documents by group, the bank
 * account's statements (the months of its transactions that have ended) and a statement opened in the viewer
 * (the PDF the stand-in makes from that month's transactions, drawn by the host's PDF engine).
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = GenuinePhoneApplication::class, shadows = [ShadowPdfRenderer::class, ShadowPdfRenderer.ShadowPage::class])
class DocumentCenterTest {

    @After
    fun tearDown() = sdk.finish()

    @Test
    fun aMonthsStatementOpensInTheViewer() {
        sdk.logIn()
        sdk.openMenu(R.string.gd_sdk_menu_document_center)
        sdk.waitFor { sdk.host.current is DocCenterActivity && sdk.texts().contains("Bank account statements") }
        assertTrue(sdk.texts().containsAll(listOf("Statements", "Bank account legal documents", "Deposit account agreement")))

        sdk.clickText("Bank account statements")
        sdk.waitFor { sdk.texts().contains("November 2026") }
        sdk.clickText("November 2026")

        // The viewer: the month as its title and the share icon once the PDF is in.
        sdk.waitFor { sdk.views(sdk.host.current!!.window.decorView).any { it.contentDescription == "Share" && it.isShown } }
        assertTrue(sdk.texts().contains("November 2026"))
        val pdf = sdk.host.current!!.cacheDir.listFiles()!!.first { it.name.contains("Statement-November") }
        val text = String(pdf.readBytes(), Charsets.ISO_8859_1)
        assertTrue(text.contains("Transfer from savings  732.43") && text.contains("Closing balance: 1017.43"))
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
