/*
 * Shows the confirmation screen after money is sent. It reads sendResult from the activity-scoped
 * P2PSendViewModel once, in onViewCreated, and fills two text lines from it. Line one shows the
 * formatted amount, the date and the recipient. Line two shows the memo, or is hidden when the
 * memo is blank. The dismiss button gets a BusinessInfoClickListener.
 */
package com.aldania.core.features.p2p

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import com.aldania.baseuilib.basecomponent.BaseFragment
import com.aldania.go2bank.R
import businessinfo.BusinessInfoClickListener
import util.AmountFormatUtil
import util.DateFormatter

class P2PSendSuccessFragment : BaseFragment() {
    /**
     * Shared with the other fragments of the activity, so a result set earlier in the flow is
     * visible here.
     */
    private val viewModel: P2PSendViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_p2p_send_confirmation, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The value is read once and not observed. If it is null at this point, the lines keep
        // their layout text and later updates are not shown.
        viewModel.sendResult.value?.let {
            val formattedDate = DateFormatter.formatDate(it.date, it.dateFormat)
            this.view?.findViewById<TextView>(R.id.txt_p2p_send_confirmation_line1)
                ?.let { textView ->
                    textView.text = String.format(
                        getString(R.string.p2p_send_confirmation_line1),
                        AmountFormatUtil.format(it.amount, "###,##0.00"),
                        formattedDate,
                        it.recipientName,
                    )
                }
            if (!DateFormatter.isBlank(it.memo)) {
                this.view?.findViewById<TextView>(R.id.txt_p2p_send_confirmation_line2)
                    ?.let { textView ->
                        textView.text = String.format(getString(R.string.p2p_send_confirmation_line2), it.memo)
                    }
            } else {
                // INVISIBLE hides the memo line but keeps its space in the layout, unlike GONE.
                this.view?.findViewById<TextView>(R.id.txt_p2p_send_confirmation_line2)?.visibility = View.INVISIBLE
            }
        }
        this.view?.findViewById<Button>(R.id.btn_dismiss)
            ?.setOnClickListener(BusinessInfoClickListener(4, this))
    }
}
