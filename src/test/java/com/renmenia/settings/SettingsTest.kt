/*
 * Drives the SDK's settings pages through a simulated phone under Robolectric with a paused
 * looper. Each test logs in, opens a settings page from the menu, acts on it by visible text and
 * widget type, and then checks the demo customer that the in-process backend holds. One SdkHome in
 * the companion object serves every test: its backend starts once before the class and stops after
 * it. Because the customer is shared, each test puts back what it changed, either at its end or in
 * tearDown. openPasswordPage builds on openSecurityPage, so both start from a fresh log-in.
 */
package com.renmenia.settings

import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import backend.Customer
import backend.FeatureControlEndpoints
import backend.NotificationEndpoints
import com.aldania.core.AndroidHost
import com.aldania.core.GenuinePhoneApplication
import com.aldania.core.SdkHome
import com.aldania.core.StartSteps
import com.google.gson.JsonObject
import com.renmenia.commonui.components.buttons.BorderlessButton
import com.renmenia.commonui.components.gdswitch.GDSwitch
import com.renmenia.commonui.components.toolbar.GDToolbar
import com.renmenia.featurecontrol.presentation.prerequisites.PrerequisitesActivity
import com.renmenia.greendotmobilesdk.R
import com.renmenia.settings.presentation.SettingsActivity
import com.renmenia.userauthvalidation.presentation.ConfirmPasswordAuthFragment
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode

/** The SDK's settings from its menu, after its log-in: security, notification alerts, privacy. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = GenuinePhoneApplication::class)
class SettingsTest {

    /**
     * Runs after each test. It calls finish() on the phone and then rebuilds the trusted devices
     * from Customer.demo(), so the two tests that remove "dev-7d21" each start from the same two
     * devices.
     */
    @After
    fun tearDown() {
        phone.finish()
        // Clearing first makes the map exactly the demo set; putAll alone would keep any key that
        // is not in it.
        app.customer.trustedDevices.clear()
        app.customer.trustedDevices.putAll(Customer.demo().trustedDevices)
    }

    /**
     * Types into the index-th EditText in the order shown<EditText>() returns them. On the
     * password page the tests use 0 for the current password, 1 for the new one and 2 for its
     * repeat.
     */
    private fun type(index: Int, text: String) = phone.typeInto(phone.shown<EditText>()[index], text)

    /**
     * Opens the security page from the SDK menu after logging in.
     */
    private fun openSecurityPage() {
        phone.logIn()
        phone.openMenu(R.string.gd_sdk_menu_security)
        // Waits for the activity and for the page's "Auto log-out" row together, so later clicks
        // by text find the page's rows.
        phone.waitFor { phone.host.current is SettingsActivity && phone.texts().contains("Auto log-out") }
    }

    private fun openPasswordPage() {
        openSecurityPage()
        phone.clickText("Change password")
        // "Update password" is the label of the button the password tests look for.
        phone.waitFor { phone.texts().contains("Update password") }
    }

    @Test
    fun thePasswordIsChangedOnTheSecurityPage() {
        // Saved before the change so that the test can set it back at its end, since later tests
        // type app.customer.password as the current password.
        val old = app.customer.password
        openPasswordPage()
        type(0, old)
        type(1, "Newpass123")
        type(2, "Newpass123")
        phone.clickButton("Update password")

        phone.waitFor { phone.texts().contains(phone.string(R.string.password_update_result_title)) }
        // The new password must have reached the backend's customer, not only the screen.
        assertEquals("Newpass123", app.customer.password)
        // Restores the shared customer's password for the other tests.
        app.customer.password = old
    }

    @Test
    fun aWrongCurrentPasswordIsRefusedAndABadNewOneCannotBeSent() {
        openPasswordPage()
        type(0, "Wrong1234")
        type(1, "short")
        type(2, "short")
        // A new password as short as "short" keeps the button disabled, so nothing can be sent
        // yet.
        assertFalse(phone.shown<BorderlessButton>().first { it.text == "Update password" }.isEnabled)

        // A valid new password enables the button, so the request reaches the server, and the
        // wrong current password is refused there.
        type(1, "Newpass123")
        type(2, "Newpass123")
        phone.clickButton("Update password")
        phone.waitFor { phone.texts().contains(phone.string(R.string.current_password_error)) }
        // Compares with the demo password, which holds because the password-change test restores
        // the original.
        assertEquals(Customer.demo().password, app.customer.password)
    }

    @Test
    fun autoLogOutIsChosenAndATrustedDeviceRemoved() {
        openSecurityPage()
        phone.clickText("Auto log-out")
        phone.clickText("15 minutes")
        // The test takes two occurrences of "15 minutes" among the shown texts as the choice
        // having been applied.
        phone.waitFor { phone.texts().count { it == "15 minutes" } == 2 }

        // The demo customer starts with two trusted devices, and the row summarises them as a
        // count.
        phone.waitFor { phone.texts().contains("2 trusted devices") }
        phone.clickText("Trusted devices")
        phone.waitFor { phone.texts().contains("Pixel 8") }
        // Removes Pixel 8, the first device listed.
        remove()
        phone.waitFor { phone.texts().contains("1 trusted device") }
        // Only Galaxy Tab S9 is left, so the backend's map no longer holds Pixel 8's key
        // "dev-7d21".
        assertEquals(listOf("Galaxy Tab S9"), app.customer.trustedDevices.values.toList())
        // Puts Pixel 8 back under its key. tearDown would also restore it.
        app.customer.trustedDevices["dev-7d21"] = "Pixel 8"
    }

    @Test
    fun aDeviceTheServerNoLongerHasShowsTheError() {
        openSecurityPage()
        phone.waitFor { phone.texts().contains("2 trusted devices") }
        phone.clickText("Trusted devices")
        phone.waitFor { phone.texts().contains("Pixel 8") }
        // The device is dropped on the backend after the list is shown, so the page still offers
        // it while the remove request names a device the server no longer has.
        app.customer.trustedDevices.remove("dev-7d21")
        remove()
        // The failure has to surface as the generic error modal.
        phone.waitFor { phone.texts().contains(phone.string(R.string.modal_error_generic_exception)) }
        // Restores both demo devices.
        app.customer.trustedDevices.clear()
        app.customer.trustedDevices.putAll(Customer.demo().trustedDevices)
    }

    @Test
    fun biometricLogInIsTurnedOnWithThePasswordAndOffAgain() {
        openSecurityPage()
        phone.waitFor { phone.texts().contains("Log in with fingerprint") }
        // A lambda, so that each use looks up the switch shown at that moment rather than a view
        // found before the confirm page.
        val toggle = { phone.shown<GDSwitch>().first() }
        // Gives the switch the pressed state a touch would leave before the click.
        toggle().isPressed = true
        toggle().performClick()
        // Turning biometric log-in on first asks for the password on a confirm page.
        phone.waitFor { phone.texts().contains("Enter your password to continue") }
        type(0, app.customer.password)
        phone.clickButton("Confirm")

        // Waits to be back on the security page with the switch on.
        phone.waitFor { phone.texts().contains("Log in with fingerprint") && toggle().isChecked }
        // Turning it on gives the customer exactly one login token on the backend.
        assertEquals(1, app.customer.loginTokens.size)
        // Turning it off asks for no password. The test waits only for the tokens to be gone.
        toggle().isPressed = true
        toggle().performClick()
        phone.waitFor { app.customer.loginTokens.isEmpty() }
        assertFalse(toggle().isChecked)
    }

    @Test
    fun thePasswordTypedOnTheConfirmPageStaysOutOfItsResult() {
        openSecurityPage()
        phone.waitFor { phone.texts().contains("Log in with fingerprint") }
        val toggle = phone.shown<GDSwitch>().first()
        toggle.isPressed = true
        toggle.performClick()
        phone.waitFor { phone.texts().contains("Enter your password to continue") }
        type(0, app.customer.password)
        // The page's result as a listener gets it (or saved state keeps it) once the page is left; this
        // listener stays the one that hears it, also when the security page listens again on its way back.
        val activity = phone.host.current as FragmentActivity
        // Collects every fragment depth-first through each child manager, since the confirm page
        // may be nested inside another fragment.
        fun all(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }
        // The confirm page posts its result to the manager that holds it, which is its
        // parentFragmentManager.
        val pages = all(activity.supportFragmentManager).first { it is ConfirmPasswordAuthFragment }.parentFragmentManager
        var result: Bundle? = null
        // setFragmentResultListener replaces any earlier listener for the same request key.
        // Calling listen again therefore makes this listener the one that hears the result.
        val listen = { pages.setFragmentResultListener("request_key_verify_password", activity) { _, it -> result = it } }
        listen()
        // With recursive true, this callback fires for every fragment's new view at any depth.
        // That re-registers the listener after the security page registers its own.
        activity.supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, savedInstanceState: Bundle?) = listen()
        }, true)
        // Leaves the confirm page by the toolbar arrow, which cancels it.
        back()
        phone.waitFor { result != null }
        // Leaving this way yields "result_cancel".
        assertEquals("result_cancel", result!!.getString("intent_extra_verify_result"))
        assertFalse(result!!.containsKey("intent_extra_password"))
    }

    @Test
    fun anAlertGetsPushNotificationsAndIsSaved() {
        // The customer had turned push off for the low balance alert (an available channel without a contact shows on).
        phone.all.notifications.enrolments(app.customer).first { it["notificationtypekey"].asInt == NotificationEndpoints.LOW_BALANCE }
            .getAsJsonArray("contacts").add(JsonObject().apply {
                // Adds an inactive push contact to the low balance alert on the backend before
                // log-in, so push starts off.
                addProperty("channeltype", NotificationEndpoints.PUSH)
                addProperty("isactive", false)
            })
        phone.logIn()
        phone.openMenu(R.string.gd_sdk_menu_notifications)
        phone.waitFor { phone.host.current is SettingsActivity && phone.texts().contains("Balance below \$25") }
        phone.clickText("Balance below \$25")
        // "Direct deposit received" disappearing shows that the alert list has given way to the
        // low balance alert's page.
        phone.waitFor { phone.texts().contains("Push notification") && !phone.texts().contains("Direct deposit received") }
        val push = phone.shown<GDSwitch>().first { it.text == "Push notification" }
        push.isPressed = true
        push.performClick()
        // Lets the looper run the toggle's work before leaving.
        phone.settle()
        // The first back leaves the alert's page and the second leaves the notifications page.
        back()
        back()

        phone.waitFor { phone.host.current !is SettingsActivity }
        // The push enrolment is expected on the backend once the settings activity has been left.
        phone.waitFor { phone.all.notifications.enrolled(app.customer, NotificationEndpoints.LOW_BALANCE, NotificationEndpoints.PUSH) }
    }

    @Test
    fun aTextAlertLeftWaitingForTheMobileNumberStaysOff() {
        // Text alerts wait for a verified mobile number, which the customer hasn't verified; the low balance alert
        // has text messages off.
        FeatureControlEndpoints.REQUIREMENTS["NotificationSMS"] = listOf("mobile")
        // Written under the lock on the customer object, as is the restore in finally.
        synchronized(app.customer) { app.customer.mobileVerified = false }
        phone.all.notifications.enrolments(app.customer).first { it["notificationtypekey"].asInt == NotificationEndpoints.LOW_BALANCE }
            .getAsJsonArray("contacts").add(JsonObject().apply {
                // An inactive text contact, so text messages start off for the low balance alert.
                addProperty("channeltype", NotificationEndpoints.TEXT)
                addProperty("isactive", false)
            })
        // The finally block undoes the requirement and the mobile flag even when the test fails,
        // since both outlive this test.
        try {
            phone.logIn()
            phone.openMenu(R.string.gd_sdk_menu_notifications)
            phone.waitFor { phone.host.current is SettingsActivity && phone.texts().contains("Balance below \$25") }
            phone.clickText("Balance below \$25")
            phone.waitFor { phone.texts().contains("Text message") }
            val text = { phone.shown<GDSwitch>().first { it.text == "Text message" } }
            // As on a phone (the host leaves a covered page resumed), the settings page pauses under the verification
            // the alert waits for, and resumes when the customer leaves that without verifying.
            val controllers = AndroidHost::class.java.getDeclaredField("controllers").apply { isAccessible = true }
            @Suppress("UNCHECKED_CAST")
            val settings = (controllers.get(phone.host) as List<ActivityController<*>>).last { it.get() is SettingsActivity }
            // The press is set before the click and cleared after it, as a touch would leave it.
            text().isPressed = true
            text().performClick()
            text().isPressed = false
            // Turning text alerts on opens PrerequisitesActivity, which asks for the mobile number
            // first.
            phone.waitFor { phone.host.current is PrerequisitesActivity }
            settings.pause()
            // Leaves the prerequisites page without verifying anything.
            StartSteps.back(phone.host)
            phone.waitFor { phone.host.current is SettingsActivity }
            settings.resume()
            phone.settle()
            // With the number unverified, the switch must be off again after the page resumes.
            assertFalse(text().isChecked)
            back()
            back()

            phone.waitFor { phone.host.current !is SettingsActivity }
            // Nothing may have been enrolled for text on the backend.
            assertFalse(phone.all.notifications.enrolled(app.customer, NotificationEndpoints.LOW_BALANCE, NotificationEndpoints.TEXT))
        } finally {
            // Removes the "NotificationSMS" requirement so other tests see no such prerequisite.
            FeatureControlEndpoints.REQUIREMENTS.remove("NotificationSMS")
            synchronized(app.customer) { app.customer.mobileVerified = true }
        }
    }

    @Test
    fun dataSharingIsTurnedOff() {
        phone.logIn()
        phone.openMenu(R.string.gd_sdk_menu_privacy)
        phone.waitFor { phone.host.current is SettingsActivity && phone.texts().contains("Sharing your information") }
        val toggle = phone.shown<GDSwitch>().first()
        // The demo account has "dataShare" among its accepted terms, so the switch starts on once
        // loaded.
        phone.waitFor { toggle.isChecked }
        toggle.performClick()

        // Turning the switch off must drop "dataShare" from the account's accepted terms on the
        // backend.
        phone.waitFor { !app.customer.account().acceptedTerms.contains("dataShare") }
        assertFalse(toggle.isChecked)
        // Puts the term back for the other tests.
        app.customer.account().acceptedTerms.add("dataShare")
    }

    /** Removes the first trusted device listed (Pixel 8), confirming it. */
    private fun remove() {
        phone.shown<BorderlessButton>().first { it.text == "Remove" }.performClick()
        // Lets the confirmation dialog appear before its button is looked up.
        phone.settle()
        // auth_device_secondary_button is the dialog button that confirms the removal.
        phone.clickButton(phone.string(R.string.auth_device_secondary_button))
    }

    /** The toolbar's back arrow. */
    private fun back() {
        val toolbar = phone.shown<GDToolbar>().first()
        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.first { it is android.widget.ImageButton }.performClick()
        // Lets the looper finish the navigation before the caller checks the next page.
        phone.settle()
    }

    companion object {
        /**
         * A single SdkHome shared by every test in the class. app is its application, whose
         * customer the backend serves.
         */
        private val phone = SdkHome()
        private val app = phone.app

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            // Starts the backend once, before the first test.
            phone.startBackend()
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() = phone.stopBackend()
    }
}
