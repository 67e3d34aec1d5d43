package financial.atomic.transact.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import financial.atomic.transact.Transact
import org.json.JSONObject

/**
 * Receives the events Transact broadcasts to the host app (Transact.ACTION_EVENT, with the event's
 * constant name in "type" and its JSON in "data") and hands each to its callback. Other types,
 * such as DISMISS, are left to the activity.
 */
open class TransactBroadcastReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent?.action != Transact.ACTION_EVENT) return
        val data = intent.getStringExtra("data")?.let { JSONObject(it) } ?: JSONObject()
        when (intent.getStringExtra("type")) {
            Transact.Event.INTERACTION.name -> onInteraction(data)
            Transact.Event.FINISH.name -> onFinish(data)
            Transact.Event.CLOSE.name -> onClose(data)
        }
    }

    /** A user interaction in the flow; data holds its "name" and "value". */
    open fun onInteraction(data: JSONObject) {}

    /** The flow completed its task; data holds the "taskId". */
    open fun onFinish(data: JSONObject) {}

    /** The user left the flow; data holds the "reason". */
    open fun onClose(data: JSONObject) {}
}
