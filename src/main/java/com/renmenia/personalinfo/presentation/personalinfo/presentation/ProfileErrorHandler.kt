package com.renmenia.personalinfo.presentation.personalinfo.presentation

import android.view.View
import androidx.core.view.isVisible
import com.renmenia.commonapi.CommonApiConfig
import com.renmenia.commonapi.domain.model.account.ProfileInfo
import com.renmenia.commonapi.domain.model.auth.response.LoginRecoveryType
import com.renmenia.core.extentions.PhoneFormat
import com.renmenia.core.extentions.formatPhone
import com.renmenia.core.presentation.UiState

class ProfileErrorHandler(
    private val fragment: PersonalInfoFragment
) : (UiState<ProfileInfo>) -> Unit {

    override fun invoke(uiState: UiState<ProfileInfo>) {
        // Only the success path is handled here. Other states fall to handleUiState.
        fragment.handleUiState(uiState, onSuccess = { profileInfo ->
            fragment.binding.apply {
                emailText.setText(profileInfo.profileName)
                // The username row is filled only when username is the default recovery method.
                if (CommonApiConfig.defaultRecoveryMethod == LoginRecoveryType.LOGIN_RECOVERY_USERNAME) {
                    usernameContainer.model = themeModel
                    usernameContainer.title =
                        fragment.localStore.findData(String::class, "username", "") as? String ?: ""
                    // INVISIBLE keeps the icon's space, so the row layout does not shift.
                    usernameContainer.iconView.visibility = View.INVISIBLE
                    usernameContainer.contentContainer.isVisible = true
                }
                emailRow.model = themeModel
                emailRow.title = profileInfo.email?.emailAddress
                addressRow.model = themeModel
                addressRow.title = profileInfo.findPrimaryPhone()?.number?.formatPhone(
                    PhoneFormat.PARENTHESIS
                )
                phoneRow.model = themeModel
                phoneRow.title =
                    profileInfo.profileData?.addresses?.first()?.formatAddress(", ", ", ")
                // The container is shown and progress hidden only after every row and the profile
                // are bound.
                fragment.bindUserProfile(profileInfo)
                personalInfoContainer.isVisible = true
                fragment.hideProgress()
            }
        })
    }
}
