/*
 * Opens the main conversation screen as a ChatPage. onShow either clicks the floating view or
 * creates a ConversationFragment and shows it, and onRestore rebuilds that fragment from a saved
 * bundle. onDismiss and createContent do nothing here.
 */
package app.conversation.dialogs

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.aldania.conversationsdk.base.ConversationSDKProviderDelegate
import com.aldania.conversationsdk.iface.IGenericCallback
import app.floating.FloatingViewManager
import page.ChatPage

internal object ConversationFlow : ChatPage<ConversationFragment> {
    override fun onShow(
        fragmentManager: FragmentManager?
    ) {
        // When the SDK flag is set, clicking the floating view takes the place of creating a new
        // fragment, and the fragment manager is not used.
        if (ConversationSDKProviderDelegate.getConversationFlag()) {
            FloatingViewManager.getInstance().performClick()
        } else {
            ConversationFragment.create(fragmentManager, null)
                .show(fragmentManager)
        }
    }

    override fun onRestore(fragmentManager: FragmentManager?, bundle: Bundle) {
        ConversationFragment.create(fragmentManager, bundle).show(fragmentManager)
    }

    override fun onDismiss() {

    }

    override fun createContent(
        fragmentManager: FragmentManager?,
        contentWindow: IGenericCallback<Fragment>?,
        bundle: Bundle?
    ) {

    }

}
