package com.aldania.core.features.auth

import android.os.Bundle
import androidx.navigation.NavDirections
import com.aldania.core.GDApplication
import com.aldania.go2bank.R

/**
 * From the phone update page to the code page that verifies the new number: the page title, where
 * the code page goes once verified, the new number, the MFA type and the flow it belongs to.
 */
class Verify2FACodeDirection(
    private val title: String,
    private val destination: String,
    private val newPhone: String,
    private val mfaType: String,
    private val authType: Verify2FACodeFragment.AuthType
) : NavDirections {
    override val actionId: Int = R.id.action_update_phone_to_verify_2fa_code
    override val arguments: Bundle
        get() = Bundle().apply {
            putString(GDApplication.instance!!.getString(R.string.login_verification_code_title_key), title)
            putString("mfaDestination", destination)
            putString("mfaNewPhone", newPhone)
            putString("mfaType", mfaType)
            putSerializable("authType", authType)
        }
}
