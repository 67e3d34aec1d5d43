package lj

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.aldania.networkcorelib.connections.faq.data.Guide

/**
 * A tap on a row of a list ([kind] 4: a help guide of the help page): the guide's page opens in
 * the app that shows web pages (nothing when none does, or the guide has no address).
 */
class ErrorClickListener(
    private val kind: Int,
    private val holder: RecyclerView.ViewHolder,
    private val item: Any?
) : View.OnClickListener {
    override fun onClick(v: View) {
        val url = (item as? Guide)?.url
        if (url.isNullOrEmpty()) return
        val context = holder.itemView.context
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        if (intent.resolveActivity(context.packageManager) != null) context.startActivity(intent)
    }
}
