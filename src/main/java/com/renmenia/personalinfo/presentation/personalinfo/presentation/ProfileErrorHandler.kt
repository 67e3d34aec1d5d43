/*
 * Handles the profile load state for the personal info screen. Errors go to the fragment's
 * showError. A successful profile fills the summary rows from the response, then shows the summary
 * card and hides progress.
 */
package com.renmenia.personalinfo.presentation.personalinfo.presentation

import android.view.View
import androidx.core.view.isVisible
import com.renmenia.commonapi.CommonApiConfig
import com.renmenia.commonapi.domain.model.account.UserProfileResponse
import com.renmenia.commonapi.domain.model.auth.response.LoginRecoveryType
import com.renmenia.core.extentions.PhoneFormat
import com.renmenia.core.extentions.formatPhone
import com.renmenia.core.presentation.UiState

class ProfileErrorHandler(
    private val fragment: PersonalInfoFragment
) : (UiState<UserProfileResponse>) -> Unit {

    override fun invoke(uiState: UiState<UserProfileResponse>) {
        fragment.handleUiState(uiState, onErrorState = fragment::showError, onSuccess = { profileInfo ->
            fragment.binding.apply {
                emailText.setText(profileInfo.getProfileName())
                // The dob row shows the stored username only when username recovery is the
                // default; otherwise this handler leaves that row untouched.
                if (CommonApiConfig.defaultRecoveryMethod == LoginRecoveryType.LOGIN_RECOVERY_USERNAME) {
                    dobRow.setModel(fragment.themeModel)
                    // A missing or non-String stored username falls back to an empty title.
                    dobRow.setTitle(
                        fragment.localStore.read(String::class, "username", "") as? String ?: "")
                    dobRow.iconView.visibility = View.INVISIBLE
                    dobRow.root.isVisible = true
                }
                emailRow.setModel(fragment.themeModel)
                emailRow.setTitle(profileInfo.email?.emailAddress)
                phoneRow.setModel(fragment.themeModel)
                // Shows the primary phone formatted with parentheses; when there is no primary
                // phone or number, null is passed to the row.
                phoneRow.setTitle(profileInfo.findPrimaryPhone()?.number?.formatPhone(
                    PhoneFormat.PARENTHESIS
                ))
                addressRow.setModel(fragment.themeModel)
                addressRow.setTitle(
                    profileInfo.profileData?.addresses?.firstOrNull()?.formatAddress(", ", ", "))
                fragment.bindUserProfile(profileInfo)
                summaryCard.isVisible = true
                fragment.hideProgress()
            }
        })
    }
}
