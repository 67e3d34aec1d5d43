/*
 * Bottom sheet that offers four auto-pay amount choices, keeps the choice as a string key, marks
 * it with an icon and reports it to the listener passed to the constructor. onCreateView inflates
 * the binding and only then calls setupViews, because setupViews needs the binding. setupViews
 * replays the current selection, wires each row and shows the amount due from the listener when
 * its flag is true. Every row click goes through selectAmount and then dismisses the sheet; the
 * other-amount row also calls onOtherAmountSelected.
 */
package com.renmenia.scc.presentation.autopay

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.renmenia.commonui.presentation.BaseBottomSheetDialogFragment
import com.renmenia.core.extentions.AmountFormats
import com.renmenia.greendotmobilesdk.ThemeResources
import com.renmenia.scc.databinding.ThemeListBinding
import com.renmenia.theme.model.ThemeModel
import org.koin.android.ext.android.inject

internal class SccChooseAmountDialog(private val selectAmountListener: SelectAmountListener) :
    BaseBottomSheetDialogFragment() {
    private lateinit var mIntroduceIncomeBinding: ThemeListBinding

    //must be either: "currentBalance", "statementBalance", "minimumPayment", "otherAmount"
    internal var selectedAmount = "statementBalance"

    private val themeViewModel: ThemeModel by inject()

    /**
     * This passes the stored value to selectAmount, so it is reported to the listener again each
     * time the view is created. An untouched dialog therefore sends "statementBalance" before any
     * tap.
     */
    fun setupViews() {
        selectAmount(selectedAmount)

        mIntroduceIncomeBinding.firstIcon.setOnClickListener { onCloseClick(it) }

        // Rows and icons are not in the same order: secondRow sets minimumPayment, which lights
        // thirdIcon, while firstRow sets currentBalance, which lights secondIcon.
        mIntroduceIncomeBinding.secondRow.setOnClickListener { onMinimumPaymentClick(it) }
        mIntroduceIncomeBinding.fourthRow.setOnClickListener { onStatementBalanceClick(it) }
        mIntroduceIncomeBinding.firstRow.setOnClickListener { onCurrentBalanceClick(it) }
        mIntroduceIncomeBinding.thirdRow.setOnClickListener { onOtherAmountClick(it) }

        val amountDue = selectAmountListener.getAmountDue()
        // The first element decides whether the label is shown. The second is the raw amount,
        // formatted with a pattern that groups thousands and keeps two decimal places.
        if (amountDue.first) {
            mIntroduceIncomeBinding.firstLabel.text = AmountFormats.formatWithPattern(amountDue.second, "###,##0.00")
            mIntroduceIncomeBinding.firstLabel.visibility = View.VISIBLE
        } else {
            mIntroduceIncomeBinding.firstLabel.visibility = View.GONE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, ThemeResources.bottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        mIntroduceIncomeBinding = ThemeListBinding.inflate(inflater, container).apply {
            theme = themeViewModel
        }
        setupViews()
        return mIntroduceIncomeBinding.root
    }

    /**
     * A null amount only redraws the highlight for the stored value. For "otherAmount" all three
     * icons stay hidden, since the when has no branch for it. The listener learns of that choice
     * only through onOtherAmountClick.
     */
    fun selectAmount(amount: String?) {
        // other amount is reported through onOtherAmountSelected instead
        if (amount != null) {
            selectedAmount = amount
            if (selectedAmount != "otherAmount") {
                selectAmountListener.onAmountSelected(selectedAmount)
            }
        }

        // un-highlight all items
        mIntroduceIncomeBinding.thirdIcon.visibility = View.INVISIBLE
        mIntroduceIncomeBinding.fourthIcon.visibility = View.INVISIBLE
        mIntroduceIncomeBinding.secondIcon.visibility = View.INVISIBLE

        // highlight selected item
        when (selectedAmount) {
            "currentBalance" -> mIntroduceIncomeBinding.secondIcon.visibility = View.VISIBLE
            "minimumPayment" -> mIntroduceIncomeBinding.thirdIcon.visibility = View.VISIBLE
            "statementBalance" -> mIntroduceIncomeBinding.fourthIcon.visibility = View.VISIBLE
        }
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    private fun onStatementBalanceClick(view: View) {
        selectAmount("statementBalance")
        dismiss()
    }

    private fun onCurrentBalanceClick(view: View) {
        selectAmount("currentBalance")
        dismiss()
    }

    private fun onMinimumPaymentClick(view: View) {
        selectAmount("minimumPayment")
        dismiss()
    }

    /**
     * selectAmount runs first, so selectedAmount already holds "otherAmount" when the listener's
     * onOtherAmountSelected is called.
     */
    private fun onOtherAmountClick(view: View) {
        selectAmount("otherAmount")
        selectAmountListener.onOtherAmountSelected()
        dismiss()
    }

    companion object

    interface SelectAmountListener {
        fun getAmountDue(): Pair<Boolean, String>
        fun onAmountSelected(amount: String)
        fun onOtherAmountSelected()
    }
}
