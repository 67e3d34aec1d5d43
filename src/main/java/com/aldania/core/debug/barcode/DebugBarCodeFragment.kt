/*
 * Shows a debug screen with a spinner of five barcode type labels and an inject button. The layout
 * is inflated in onCreateView and wired in onViewCreated, where the spinner gets its adapter and
 * the button gets a DebugInjectClickListener built with 1 and this fragment.
 */
package com.aldania.core.debug.barcode

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.Spinner
import com.aldania.baseuilib.basecomponent.BaseFragment
import com.aldania.go2bank.R
import listeners.DebugInjectClickListener

class DebugBarCodeFragment : BaseFragment() {

    /**
     * These five labels fill the spinner in the order they are added below, so CA128 is the first,
     * preselected entry.
     */
    private val ca128Type = "CA128"
    private val pdf417Type = "PDF417"
    private val qrCodeType = "QRCODE"
    private val int2of5Type = "INT2OF5"
    private val dataMatrixType = "DATAMATRIX"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_debug_bar_code, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val spinnerLst = ArrayList<String>()

        spinnerLst.add(ca128Type)
        spinnerLst.add(pdf417Type)
        spinnerLst.add(qrCodeType)
        spinnerLst.add(int2of5Type)
        spinnerLst.add(dataMatrixType)

        // If the fragment has no context, this is null and the spinner is given a null adapter, so
        // it shows no entries.
        val spinnerAdapter = context?.let { ArrayAdapter(it, android.R.layout.simple_spinner_dropdown_item, spinnerLst) }
        // The fragment's view is already set when onViewCreated runs, so this.view is the same
        // view passed in. The safe calls silently skip a missing id.
        this.view?.findViewById<Spinner>(R.id.list_bar_code)?.apply {
            adapter = spinnerAdapter
        }
        this.view?.findViewById<Button>(R.id.debug_inject_button)?.let {
            it.setOnClickListener(DebugInjectClickListener(1, this))
        }
    }

    companion object {
        private const val defaultIndex = 0
    }
}
