package sheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.aldania.go2bank.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** What the secured card payment's amounts mean (minimum, statement balance, current balance); a tap closes it. */
class IntroduceSCCPaymentBottomSheetDialog : BottomSheetDialogFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(inflater.context).apply {
            text = getString(R.string.scc_payment_introduce)
            setPadding(48, 48, 48, 48)
            setOnClickListener { dismiss() }
        }
}
