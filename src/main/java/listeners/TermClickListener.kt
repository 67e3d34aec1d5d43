/*
 * A tapped legal document row hands the document's address to whichever app views it, started
 * through the hosting page.
 */
package listeners

import android.content.Intent
import android.net.Uri
import android.view.View
import com.aldania.core.features.settings.document.DocumentCenterFragment
import com.aldania.networkcorelib.connections.account.data.Term

/** A legal document's row: its address opens outside the app. */
class TermClickListener(private val term: Term, private val fragment: DocumentCenterFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        // A document without an address does nothing.
        val url = term.url ?: return
        fragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }
}
