package com.renmenia.verification

import android.Manifest
import android.app.Activity
import com.aldania.core.GenuinePhoneApplication
import com.aldania.core.SdkHome
import com.dalratix.docv.capturesdk.api.DocVCaptureActivity
import com.renmenia.greendotmobilesdk.R
import com.renmenia.verification.presentation.VerificationActivity
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode

/**
 * Identity verification from the SDK's home after its log-in: the customer's account is held for identity
 * verification (restricted, cure "idv"), so a feature the menu opens shows the restriction with its button, which opens
 * VerificationActivity on the DocV speed bump; Continue (camera allowed) opens the DocV capture stand-in, whose
 * scanned document is sent (idvsocure) and lifts the hold. A server error shows the failure with Try again.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = GenuinePhoneApplication::class, qualifiers = "w360dp-h1600dp")
class IdentityVerificationTest {

    private val account get() = sdk.app.customer.account()

    @After
    fun tearDown() {
        synchronized(sdk.app.features) { sdk.app.features["DalratixIDV"] = true }
        sdk.finish()
        sdk.all.verification.failing = false
        account.status = "normal"
        account.cure = null
    }

    /** Logs in with the account held and takes the restriction's button (from the menu's routing numbers). */
    private fun openTheCure() {
        account.status = "restricted"
        account.cure = "idv"
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        sdk.logIn()
        sdk.openMenu(R.string.gd_sdk_menu_routing_account_numbers)
        sdk.waitFor { shows(sdk.string(R.string.restrictedIdvMessage)) }
        sdk.clickButton(sdk.string(R.string.restriction_cure_button))
    }

    /** Logs in with the account held, takes the restriction's button (from the menu's routing numbers) and Continue, and scans the ID. */
    private fun scanTheId() {
        openTheCure()
        sdk.waitFor { sdk.host.current is VerificationActivity && shows(sdk.string(R.string.gd_sdk_dalratix_instruction_title)) }
        val verification = sdk.host.current!!
        sdk.clickButton(sdk.string(R.string.gd_sdk_dalratix_instruction_continue))
        sdk.waitFor { sdk.host.current is DocVCaptureActivity }
        val capture = sdk.host.current!!
        sdk.clickButton("Capture")
        sdk.waitFor { capture.isFinishing }
        // The host hands the capture's result back to the page that asked for it, as Android does.
        shadowOf(verification).receiveResult(capture.intent, shadowOf(capture).resultCode, shadowOf(capture).resultIntent)
    }

    @Test
    fun theScannedIdLiftsTheHold() {
        scanTheId()
        sdk.waitFor { shows(sdk.string(R.string.verifySuccessTitle)) }
        assertEquals("normal", account.status)
        sdk.clickButton(sdk.string(R.string.verifySuccessButton))
        sdk.waitFor { sdk.host.current !is VerificationActivity }
    }

    @Test
    fun aServerErrorShowsTheFailure() {
        sdk.all.verification.failing = true
        scanTheId()
        sdk.waitFor { shows(sdk.string(R.string.verifyFailedDialogTitle)) }
        assertTrue(sdk.pages(), shows(sdk.string(R.string.tryAgain)))
        assertEquals("restricted", account.status)
    }

    /** A partner without DalratixIDV: the instructions' Continue, the ID pictures page, its "Take a picture" answer opens the camera page. */
    @Test
    fun withoutDalratixTheIdPicturesPageTakesAPicture() {
        synchronized(sdk.app.features) { sdk.app.features["DalratixIDV"] = false }
        openTheCure()
        sdk.waitFor { sdk.host.current is VerificationActivity && shows(sdk.string(R.string.gd_sdk_idv_instruction_title)) }
        sdk.clickButton(sdk.string(R.string.gd_sdk_dalratix_instruction_continue))
        sdk.waitFor { shows(sdk.string(R.string.gd_sdk_idv_upload_title)) }
        sdk.clickDescription(sdk.string(R.string.gd_sdk_idv_upload_front))
        sdk.clickButton(sdk.string(R.string.idv_photo_source_modal_positive_button))
        sdk.waitFor { shows(sdk.string(R.string.idv_instruction_before_front)) && shows(sdk.string(R.string.frontIdLabel)) }
    }

    companion object {
        val sdk = SdkHome()

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            sdk.startBackend()
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() = sdk.stopBackend()

        fun shows(text: String) = sdk.texts().any { it.contains(text) }
    }
}
