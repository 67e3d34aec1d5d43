/*
 * Intercepts Braze in-app message clicks, button clicks and HTML link actions, and passes
 * app-internal links to Braze's notification-opened handling as a uri extra. A link that is null,
 * empty, or contains "http" or "brazeActions" makes the method return false, which leaves it to
 * Braze. A handled link hides the current message and returns true, except when a path URL does
 * not match.
 */
package com.aldania.messaging

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.braze.models.inappmessage.IInAppMessage
import com.braze.models.inappmessage.MessageButton
import com.braze.push.BrazeNotificationUtils
import com.braze.ui.inappmessage.BrazeInAppMessageManager
import com.braze.ui.inappmessage.listeners.IHtmlInAppMessageActionListener
import com.braze.ui.inappmessage.listeners.IInAppMessageManagerListener
import java.util.regex.Pattern

class InAppMessageHandler(private val context: Context) :
    IInAppMessageManagerListener, IHtmlInAppMessageActionListener {

    companion object

    /**
     * Keeps the text before the first '?'; for example "home?x=1" becomes "home". split always
     * yields at least one part.
     */
    private fun stripQuery(uri: String): String {
        return if (uri.contains("?")) {
            val parts = uri.split("?")
            if (parts.isNotEmpty()) parts[0] else uri
        } else {
            uri
        }
    }

    private fun handleInAppMessageClick(message: IInAppMessage): Boolean {
        if (shouldSkipMessage(message)) return false
        // The string template turns the Uri into its text form.
        val uri = "${message.uri}"
        BrazeInAppMessageManager.getInstance().hideCurrentlyDisplayingInAppMessage(false)
        openUri(context, uri)
        return true
    }

    private fun handleButtonClick(button: MessageButton): Boolean {
        if (shouldSkipButton(button)) return false
        val uri = "${button.uri}"
        BrazeInAppMessageManager.getInstance().hideCurrentlyDisplayingInAppMessage(false)
        openUri(context, uri)
        return true
    }

    private fun shouldSkipMessage(message: IInAppMessage?): Boolean {
        // "http" also matches https links and any link with "http" anywhere in it.
        return message?.uri == null ||
                "${message.uri}".contains("brazeActions") ||
                "${message.uri}".contains("http")
    }

    private fun shouldSkipButton(button: MessageButton?): Boolean {
        return button?.uri == null ||
                "${button.uri}".contains("brazeActions") ||
                "${button.uri}".contains("http")
    }

    /**
     * The intent carries only the uri extra and has no action or component.
     */
    private fun openUri(context: Context, uri: String) {
        val action = Intent()
        action.putExtra("uri", uri)
        BrazeNotificationUtils.handleNotificationOpened(context, action)
    }

    private fun handlePathUrl(url: String): Boolean {
        val pattern = Pattern.compile("([^?]+)/(\\w+)")
        val matcher = pattern.matcher(url)
        if (matcher.find()) {
            matcher.group(2)?.let { rawUri ->
                val uri = stripQuery(rawUri)
                openUri(context, uri)
                return true
            }
        }
        // This is reached when no slash is followed by a word character, such as "a/-".
        return false
    }

    override fun onInAppMessageButtonClicked(
        inAppMessage: IInAppMessage,
        button: MessageButton
    ): Boolean {
        // The message closes without an exit animation.
        inAppMessage.animateOut = false
        return handleButtonClick(button)
    }

    override fun onInAppMessageClicked(inAppMessage: IInAppMessage): Boolean {
        inAppMessage.animateOut = false
        return handleInAppMessageClick(inAppMessage)
    }

    override fun onOtherUrlAction(
        inAppMessage: IInAppMessage,
        url: String,
        queryBundle: Bundle
    ): Boolean {
        inAppMessage.animateOut = false
        // A skipped URL returns false before hiding, so the message stays and Braze handles it.
        if (shouldSkipUrl(url)) return false
        BrazeInAppMessageManager.getInstance().hideCurrentlyDisplayingInAppMessage(false)

        return when {
            // Any URL with a slash goes to path handling. If that finds no match, the message is
            // already hidden yet false is returned.
            url.contains("/") -> handlePathUrl(url)
            else -> {
                // For example, "settings?tab=2" opens "settings".
                val uri = stripQuery(url)
                openUri(context, uri)
                true
            }
        }
    }

    private fun shouldSkipUrl(url: String?): Boolean {
        return url == null || url.isEmpty() ||
                url.contains("brazeActions") || url.contains("http")
    }
}
