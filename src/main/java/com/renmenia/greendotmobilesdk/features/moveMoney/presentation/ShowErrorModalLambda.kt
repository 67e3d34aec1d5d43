/*
 * Shows a generic move money error modal over the fragment's host activity, with the error title
 * and feature unavailable message strings.
 */
package com.renmenia.greendotmobilesdk.features.moveMoney.presentation

import com.renmenia.commonui.components.modal.showModalFromActivity
import com.renmenia.greendotmobilesdk.R

class ShowErrorModalLambda(private val receiver: MoveMoneyFragment) : Function0<Unit> {

    override fun invoke() {
        // activity is null once the fragment is detached, and then no modal is shown.
        receiver.activity?.let {
            it.showModalFromActivity(
                title = receiver.getString(R.string.move_money_error_title),
                message = receiver.getString(R.string.feature_unavailable_message)
            )
        }
    }
}
