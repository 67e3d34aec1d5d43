/*
 * Provides a busy indicator that cannot be cancelled and builds its layout in code: a centred
 * spinner, with the message under it when there is one. newInstance puts the message into the
 * arguments, so an instance recreated by the system reads it back in onCreate.
 */
package com.aldania.baseuilib.basecomponent

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.DialogFragment

/** The busy indicator pages show while a call runs: a spinner and an optional message. */
class LoadingDialog : DialogFragment() {
    var message: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back and outside taps do not close it; only a dismissal from code removes it.
        isCancelable = false
        // A message set on the field before onCreate wins over the one in the arguments. After
        // recreation the field starts as null, so the arguments supply it.
        message = message ?: arguments?.getString(KEY_MESSAGE)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            addView(ProgressBar(context))
            // A null message adds no TextView, leaving the spinner on its own.
            message?.let { text -> addView(TextView(context).apply { this.text = text }) }
        }
    }

    companion object {
        const val TAG = "LoadingDialog"
        private const val KEY_MESSAGE = "message"

        @JvmStatic
        fun newInstance(message: String?) = LoadingDialog().apply {
            // A null message is stored as null, so the recreated dialog also shows no text line.
            arguments = Bundle().apply { putString(KEY_MESSAGE, message) }
        }
    }
}
