/*
 * Shows a full-screen, cancelable dialog whose one button sends an app-local open-account
 * broadcast and then closes the dialog. The style is applied in onCreate, the binding is inflated
 * in onCreateView, and the click listener is attached in onViewCreated. The binding is lateinit,
 * so it must not be touched before onCreateView runs.
 */
package com.aldania.features.cricket

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.aldania.core.databinding.FragmentCricketBinding
import com.aldania.go2bank.R

class CricketDialogFragment : DialogFragment() {

    companion object

    private lateinit var binding: FragmentCricketBinding
    /**
     * Read once, on first access; null when there are no arguments or the key is absent.
     */
    private val paramsUrl by lazy { arguments?.getString("params_url_key") }
    private fun openAccountAndDismiss(view: View) {
        // The broadcast reaches only receivers registered with LocalBroadcastManager in this
        // process.
        LocalBroadcastManager.getInstance(requireContext())
            .sendBroadcast(Intent("action_open_an_account"))
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.StandardThemedDialog)
        isCancelable = true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentCricketBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs after the dialog window exists, which is what lets the layout stretch it to
        // fill the screen.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        binding.button.setOnClickListener { view ->
            openAccountAndDismiss(view)
        }
    }

}
