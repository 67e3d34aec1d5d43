/*
 * Callback told, with its host activity, whether the conversation is shown or hidden.
 */
package com.aldania.conversationsdk.iface

import androidx.fragment.app.FragmentActivity

public interface IConversationOnBackPressedCallback {
    fun conversationVisible(activity: FragmentActivity, isVisible: Boolean)
}
