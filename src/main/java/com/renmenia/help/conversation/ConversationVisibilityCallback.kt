/*
 * Enables the host activity's back-press callback while the conversation is shown and disables it
 * when hidden. Activities that are not a GDBaseActivity are left untouched.
 */
package com.renmenia.help.conversation

import androidx.fragment.app.FragmentActivity
import com.renmenia.commonui.presentation.GDBaseActivity
import com.aldania.conversationsdk.iface.IConversationOnBackPressedCallback

class ConversationVisibilityCallback : IConversationOnBackPressedCallback {
    override fun conversationVisible(activity: FragmentActivity, active: Boolean) {
        val gdActivity = activity as? GDBaseActivity

        gdActivity
            ?.backPressedCallback
            ?.isEnabled = active
    }
}
