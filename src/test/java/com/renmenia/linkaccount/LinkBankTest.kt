package com.renmenia.linkaccount

import android.view.View
import android.webkit.WebView
import com.aldania.core.GenuinePhoneApplication
import com.aldania.core.SdkHome
import com.plaid.link.PlaidLinkActivity
import android.widget.TextView
import com.renmenia.banktransfer.BankTransferActivity
import com.renmenia.commonui.components.buttons.BorderlessButton
import com.renmenia.commonui.components.buttons.SlideButton
import com.renmenia.commonui.components.editText.GDAmountInputField
import com.renmenia.greendotmobilesdk.ViewIds
import com.renmenia.greendotmobilesdk.R
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import java.net.URL

/**
 * Link a bank through Plaid from the SDK's home after its log-in: the menu's Linked cards and accounts, the add-bank
 * row, the landing sheet's button, then Plaid Link (the stand-in's page, served by AchEndpoints for the link token it
 * issued): the account picked is linked with the page's public token and shows on the linked banks. A bank whose
 * sign-in expired is re-authorised through Plaid when a bank transfer asks for it. The error path: the link token
 * call failing shows the link failure.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = GenuinePhoneApplication::class)
class LinkBankTest {

    private val customer get() = sdk.app.customer
    private val saved = customer.externalBanks.toList()

    @After
    fun tearDown() {
        sdk.finish()
        sdk.all.ach.failing = false
        synchronized(customer) {
            customer.externalBanks.clear()
            customer.externalBanks.addAll(saved)
            saved.forEach { it.signInExpired = false }
        }
    }

    private fun shows(text: String) = sdk.texts().contains(text)

    /** The menu's linked banks and cards, then the add-bank row's landing sheet. */
    private fun openLandingSheet() {
        sdk.logIn()
        sdk.waitFor { shows("Move money") }
        sdk.openMenu(R.string.gd_sdk_menu_linked_cards_and_accounts)
        sdk.waitFor { sdk.host.current is LinkAccountActivity && shows("First Platypus Bank ****0000") }
        sdk.clickText(sdk.string(R.string.addLinkedAccountTitle))
        sdk.waitFor { sdk.shown<BorderlessButton>().isNotEmpty() }
    }

    /** The landing sheet's button. */
    private fun openPlaid() {
        openLandingSheet()
        sdk.shown<BorderlessButton>().first().performClick()
    }

    @Test
    fun aBankPickedOnPlaidIsLinked() {
        openPlaid()
        pickOnPlaid("Tartan Bank: Tartan Checking *2222")
        sdk.waitFor { shows(sdk.string(R.string.plaidSuccessHeading)) }
        assertEquals("Tartan Checking", customer.externalBanks.last().name)
        sdk.clickText(sdk.string(R.string.successDialogButton))
        // Back on the linked banks and cards, which load again with the new bank.
        sdk.waitFor { sdk.host.current is LinkAccountActivity && shows("Tartan Bank ****2222") }
        assertTrue(shows("First Platypus Bank ****0000"))
    }

    @Test
    fun theLandingSheetsPrivacyLinkOpensThePolicy() {
        openLandingSheet()
        val policy = sdk.string(R.string.bank_transfer_paragraph_description_in)
        sdk.clickLink(policy)
        sdk.waitFor { sdk.shown<WebView>().isNotEmpty() }
        assertTrue(shows(policy))
        assertTrue(shadowOf(sdk.shown<WebView>().single()).lastLoadedUrl.startsWith(sdk.string(R.string.plaid_privacy_policy_url)))
    }

    @Test
    fun aServerErrorShowsTheLinkFailure() {
        sdk.all.ach.failing = true
        openPlaid()
        sdk.waitFor { shows(sdk.string(R.string.plaidFailedHeading)) }
        assertEquals(saved.size, customer.externalBanks.size)
    }

    @Test
    fun aBankWhoseSignInExpiredIsReAuthorisedFromTheTransfer() {
        val bank = saved.single()
        bank.signInExpired = true
        sdk.logIn()
        sdk.waitFor { shows("Move money") }
        sdk.host.current!!.findViewById<View>(ViewIds.navMoveMoney)!!.performClick()
        sdk.waitFor { shows("Bank transfer") }
        sdk.clickText("Bank transfer")
        sdk.waitFor { shows(sdk.string(R.string.gd_sdk_bank_transfer_introduction_button)) }
        sdk.clickText(sdk.string(R.string.gd_sdk_bank_transfer_introduction_button))
        sdk.waitFor { shows("First Platypus Bank") && sdk.shown<GDAmountInputField>().isNotEmpty() }
        sdk.shown<GDAmountInputField>().first().setText("100")
        sdk.waitFor { sdk.shown<TextView>().any { it.text.toString() == "Continue" && it.isEnabled } }
        sdk.clickText("Continue")
        sdk.waitFor { sdk.shown<SlideButton>().isNotEmpty() }
        @Suppress("UNCHECKED_CAST")
        (SlideButton::class.java.getDeclaredField("confirmListener").apply { isAccessible = true }
            .get(sdk.shown<SlideButton>().first()) as () -> Unit).invoke()
        // The bank asks to sign in again: nothing moved; the dialog's button opens Plaid for the bank.
        sdk.waitFor { shows(sdk.string(R.string.require_ach_re_auth_title)) }
        assertTrue(customer.achTransfers.isEmpty())
        sdk.clickText(sdk.string(R.string.bank_transfer_update_bank_account_dialog_button_neutral))
        pickOnPlaid("First Platypus Bank: Plaid Checking *0000")
        sdk.waitFor { shows(sdk.string(R.string.link_account_external_account_re_auth_success_title)) }
        assertFalse(bank.signInExpired)
        sdk.clickText(sdk.string(R.string.link_account_success_button_text))
        sdk.waitFor { sdk.host.current is BankTransferActivity && shows("First Platypus Bank") }
    }

    companion object {
        private val sdk = SdkHome()

        /**
         * Plaid Link's page (the stand-in's web view): the person picks [account] on the page the stand-in serves;
         * the host hands Link's result back to the page that opened it, as Android does.
         */
        fun pickOnPlaid(account: String) {
            sdk.waitFor { sdk.host.current is PlaidLinkActivity }
            val link = sdk.host.current!!
            val web = sdk.views(link.window.decorView).filterIsInstance<WebView>().single()
            val page = shadowOf(web)
            val html = URL(page.lastLoadedUrl).readText()
            val pick = Regex("href=\"(plaidlink://connected[^\"]*)\">${Regex.escape(account)}<").find(html)!!.groupValues[1]
            page.webViewClient.shouldOverrideUrlLoading(web, pick.replace("&amp;", "&"))
            sdk.waitFor { sdk.host.current !is PlaidLinkActivity }
            shadowOf(sdk.host.current!!).receiveResult(link.intent, shadowOf(link).resultCode, shadowOf(link).resultIntent)
        }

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
