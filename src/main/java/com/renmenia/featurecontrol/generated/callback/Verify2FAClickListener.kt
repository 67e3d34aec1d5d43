/*
 * Handles the click on the 2FA code screen by reading the fragment's flow type through the
 * binding. Profile updates submit the code with agree false; other flows submit the agree checkbox
 * state.
 */
package com.renmenia.featurecontrol.generated.callback

import android.view.View
import com.renmenia.featurecontrol.databinding.Verify2FACodeBindingImpl
import com.renmenia.featurecontrol.domain.model.FlowType

class Verify2FAClickListener(val holder: BindingHolder?) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        when ((holder as Verify2FACodeBindingImpl).fragment?.mfaEventType) {
            FlowType.PROFILE_UPDATE -> {
                holder.fragment?.submitVerification(holder.fragment?.binding?.codeInput?.code.orEmpty(), false)
            }
            else -> {
                holder.fragment?.run {
                    // Caches the checkbox state before submitting, so it is stored whatever the
                    // submission then does.
                    localStore.cache("is_remember_me_checked", binding.agreeCheckBox.isChecked)
                    submitVerification(
                        code = binding.codeInput.code,
                        agree = binding.agreeCheckBox.isChecked,
                    )
                }
            }
        }
    }

    interface BindingHolder{
    }

}
