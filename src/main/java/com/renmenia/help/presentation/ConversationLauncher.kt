/*
 * Opens the conversation SDK's chat UI on the fragment's activity. It first injects the theme,
 * network and analytics classes and the event JSON path, then registers the back-press callback
 * class. It then configures a ConversationUIBuilder, enables the global floating view on the
 * application, and starts the conversation service with the activity's supportFragmentManager.
 */
package com.renmenia.help.presentation

import com.renmenia.help.conversation.ConversationVisibilityCallback
import com.renmenia.help.conversation.ConversationAnalyticsReporter
import com.renmenia.help.conversation.ConversationNetworkImpl
import com.renmenia.help.conversation.DefaultConversationTheme
import com.aldania.conversationsdk.base.ConversationSDKProvider
import com.aldania.conversationsdk.base.ConversationUIBuilder

class ConversationLauncher(private val fragment: ContactUsFragment) : () -> Unit {
    override fun invoke() {
        val context = fragment.activity
        // When the fragment is not attached to an activity, the tap does nothing.
        if (context != null) {
            ConversationSDKProvider.inject(
                context,
                DefaultConversationTheme::class.java,
                ConversationNetworkImpl::class.java,
                ConversationAnalyticsReporter::class.java,
                "assets/conversation/conversationEvent.json"
            )
            ConversationSDKProvider.configBackPressKey(
                ConversationVisibilityCallback::class.java
            )
            // These builder flags are set before the builder is passed to startConversationService
            // below.
            val conversationUIBuilder = ConversationUIBuilder()
            conversationUIBuilder.actionBarIntegrated = true
            conversationUIBuilder.shadowShown = false
            conversationUIBuilder.supportFloatView = true
            conversationUIBuilder.customLoadingAnimationEnabled = true
            ConversationSDKProvider.enableGlobalFloatingView(context.application)
            ConversationSDKProvider.startConversationService(
                true,
                conversationUIBuilder,
                context.supportFragmentManager
            )
        }
    }
}
