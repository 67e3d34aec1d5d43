/*
 * Bottom sheet with a dispute-transaction row. The hub sets listener before it shows the sheet. A
 * tap closes the sheet and then navigates with the hub's own controller.
 */
package com.aldania.core.features.checkingaccount

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import com.aldania.go2bank.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * The account hub's "More" sheet: dispute a transaction.
 * A row closes the sheet and opens its page from the hub ([listener]).
 */
class MoreSheetDialog : BottomSheetDialogFragment() {
    var listener: CheckingAccountHubFragment? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.sheet_checking_more, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.more_dispute_transaction).setOnClickListener { open(R.id.action_checking_account_hub_to_dispute_transaction) }
    }

    private fun open(action: Int) {
        // The hub is kept aside before dismiss. Navigation runs on the hub's controller, not the
        // sheet's. With no listener set, the tap only closes the sheet.
        val hub = listener
        dismiss()
        hub?.findNavController()?.navigate(action)
    }
}
