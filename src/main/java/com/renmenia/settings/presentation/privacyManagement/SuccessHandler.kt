/*
 * On a successful acceptance update, only hides progress, because the switch already shows the
 * value the user chose.
 */
package com.renmenia.settings.presentation.privacyManagement

import com.renmenia.commonapi.domain.model.common.CommonApiResponse

class SuccessHandler(private val fragment: PrivacyManagementFragment) : (CommonApiResponse) -> Unit {
    override fun invoke(response: CommonApiResponse) {
        fragment.hideProgress()
    }
}
