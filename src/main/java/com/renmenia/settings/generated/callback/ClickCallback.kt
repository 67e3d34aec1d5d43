/*
 * Handles a click on the password update screen by reading the current and new passwords from the
 * fragment's fields. It then starts a password change through the fragment's view model, with
 * changePasswordResult passed as the LiveData for the outcome.
 */
package com.renmenia.settings.generated.callback

import android.view.View
import com.renmenia.commonapi.domain.model.changepassword.ChangePasswordRequest
import com.renmenia.core.extentions.AndroidUtils
import com.renmenia.settings.databinding.PasswordUpdateBindingImpl
import com.renmenia.settings.presentation.security.updatepassword.changePasswordCoroutine

class ClickCallback(@JvmField val listener: Listener) : View.OnClickListener {

    override fun onClick(vt: View?) {
        // The listener is expected to be a PasswordUpdateBindingImpl; when its fragment is null
        // the click does nothing.
        val fragment = (listener as PasswordUpdateBindingImpl).fragment ?: return
        AndroidUtils.hideKeyboardFromFragment(fragment, null)
        val currentPassword = fragment.binding.currentPasswordEdt.text
        val newPassword = fragment.binding.newPasswordEdt.text
        val changePasswordRequest = ChangePasswordRequest(currentPassword, newPassword)
        val viewModel = fragment.viewModel
        // The request is built from both fields before launching, and the change coroutine's
        // result is routed into changePasswordResult.
        viewModel.launchWithLiveData(
            { viewModel.changePasswordCoroutine(changePasswordRequest) },
            viewModel.changePasswordResult
        )
    }

    interface Listener
}
