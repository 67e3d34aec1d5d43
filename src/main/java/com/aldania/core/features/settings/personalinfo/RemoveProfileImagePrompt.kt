package com.aldania.core.features.settings.personalinfo

import androidx.appcompat.app.AlertDialog
import com.aldania.core.features.settings.personalinfo.comp.ProfileView
import com.aldania.go2bank.R
import xm.AppSession

/** Asks whether to remove the profile picture; yes forgets it and the picture shows the theme's image again. */
object RemoveProfileImagePrompt {
    fun showDialog(avatarImage: ProfileView) {
        AlertDialog.Builder(avatarImage.context)
            .setMessage(R.string.remove_profile_picture_title)
            .setPositiveButton(R.string.remove_profile_picture_confirm) { _, _ ->
                val session = AppSession.instance
                session.avatarData = ""
                session.profileImageId = ""
                ProfileView.cachedAvatar = null
                avatarImage.loadAvatar()
            }
            .setNegativeButton(R.string.remove_profile_picture_cancel, null)
            .show()
    }
}
