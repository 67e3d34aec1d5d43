/*
 * Stores the avatar string in shared preferences under a key built from the stored account
 * identifier, and sends avatar-edit events through the base trackEvent.
 */
package com.renmenia.personalinfo.presentation.updateavatar

import com.renmenia.core.data.local.SharedPrefsStore
import com.renmenia.core.presentation.BaseViewModel
import com.renmenia.personalinfo.event.AvatarEditReportingEvent

/**
 * ViewModel for UpdateAvatarFragment.
 *
 * Saves the user's avatar and reports avatar edit events.
 */
internal class UpdateAvatarViewModel(
    private val sharedStorage: SharedPrefsStore
) : BaseViewModel() {

    fun saveAvatar(
        bitmap: String,
    ) {
        // The elvis fallback also covers a null read, so accountId is never null.
        val accountId = sharedStorage.read<String>(
            key = "account_identifier",
            defaultValue = ""
        ) ?: ""
        // For example, an account identifier of "42" writes the value under "42_avatar".
        sharedStorage.write(
            "${accountId}_avatar",
            bitmap
        )
    }

    /**
     * Sends an event with the caller's type and a fixed "access album" attempted value.
     */
    fun trackAccessAlbum(type: String) {
        trackEvent(
            AvatarEditReportingEvent().apply {
                this.type = type
                attempted = "access album"
            }
        )
    }

}
