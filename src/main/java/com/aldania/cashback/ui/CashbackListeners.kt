package com.aldania.cashback.ui

import androidx.navigation.fragment.findNavController
import com.aldania.baseuilib.basecomponent.BaseDialogHandle
import dialog.FilterDialogBuilder

/** The landing's period filter: the period picked is shown. */
class CblService(private val fragment: CashbackLandingFragment) : FilterDialogBuilder.OnItemClickListener {
    override fun onItemClick(index: Int) {
        fragment.obtainViewModel().onFilterSelected(index)
    }
}

/** The landing's load error: once read, the customer goes back. */
class ErrorDialogDismissListener(private val fragment: CashbackLandingFragment) : BaseDialogHandle.Listener {
    override fun onDismiss() {
        fragment.findNavController().popBackStack()
    }
}
