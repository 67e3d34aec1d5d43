package com.renmenia.personalinfo.presentation.personalinfo.presentation

import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.renmenia.greendotmobilesdk.ViewIds

class NavigateToEmailUpdateAction(
    private val fragment: PersonalInfoFragment
) : () -> Unit {

    override fun invoke() {
        // The e-mail the row shows (SettingDefaultRowBindingImpl.setTitle keeps it in mSubtitle; mTitle holds the row's label)
        // is read when tapped, so it reflects the row as last bound.
        fragment.findNavController().navigate(
            ViewIds.updateEmailDestination,
            bundleOf("KEY_CURRENT_EMAIL" to fragment.binding.emailRow.mSubtitle)
        )
    }
}
