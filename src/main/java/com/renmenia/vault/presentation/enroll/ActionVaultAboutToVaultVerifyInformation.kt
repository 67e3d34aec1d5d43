/*
 * Navigation directions from the about screen to the verify-information screen, carrying the
 * agreement text as its only argument.
 */
package com.renmenia.vault.presentation.enroll

import android.os.Bundle
import androidx.navigation.NavDirections
import com.renmenia.greendotmobilesdk.ViewIds

data class ActionVaultAboutToVaultVerifyInformation(
    val agreementContent: String
) : NavDirections {

    override val actionId: Int = ViewIds.action_vault_about_to_vault_verify_information

    override val arguments: Bundle
        get() {
            val result = Bundle()
            // This key must match the one VaultVerifyInformationFragmentArgs.fromBundle reads, or
            // parsing on the other side throws.
            result.putString("agreementContent", agreementContent)
            return result
        }
}
