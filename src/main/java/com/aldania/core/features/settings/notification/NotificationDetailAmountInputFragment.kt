/*
 * Fragment for entering a notification amount and checking it against the min/max of the view
 * model's rule for the notification type given in the arguments. onCreateView inflates the binding
 * and gets the activity-scoped view model. onViewCreated reads the arguments, shows the allowed
 * range, attaches the text watcher and seeds the field. The watcher reduces input to digits,
 * writes it back through MoneyFormatter with the cursor at the end, and then enables the button
 * and colours the range label by whether the parsed amount is in range.
 */
package com.aldania.core.features.settings.notification

import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.os.Bundle
import android.widget.EditText
import androidx.lifecycle.ViewModelProvider
import theme.ThemeManager
import theme.ThemeProvider
import com.aldania.baseuilib.basecomponent.BaseFragment
import com.aldania.core.MainActivity
import com.aldania.go2bank.R
import rh.NotificationDetailAmountInputBinding
import ul.NotificationDetailViewModel
import zm.MoneyFormatter
import pg.SimpleTextWatcher
import java.util.regex.Pattern

class NotificationDetailAmountInputFragment : BaseFragment() {
    private lateinit var binding: NotificationDetailAmountInputBinding
    private var viewModel: NotificationDetailViewModel? = null
    /**
     * Stays -1 until it is read from the arguments.
     */
    private var notificationType = -1
    private var minAmount = 0
    private var maxAmount = 0
    private var amountEditText: EditText? = null
    /**
     * Holds the last formatted text this fragment wrote on the main path of onEditTextChanged, so
     * that text arriving again is ignored.
     */
    private var lastAmountText = ""
    private var amountValue = 0L
    private val themeProvider = ThemeManager.instance.getThemeProvider() as ThemeProvider?

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = NotificationDetailAmountInputBinding.inflate(
            inflater, container, false
        )
        binding.setThemeProvider(themeProvider)

        // setup view model
        viewModel = ViewModelProvider(requireActivity())[NotificationDetailViewModel::class.java]

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        amountEditText?.let {
            it.requestFocus()
            it.setSelection(it.text.length)
            it.postDelayed({ onEdit() }, 600)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            notificationType = it.getInt("intent_extra_notification_type")
            val title = it.getString("intent_extra_client_title")
            if (!title.isNullOrEmpty()) {
                (requireActivity() as MainActivity).setBackTitle(title)
            }
        }

        // If there is no rule or no range, both bounds fall back to 0, so only an amount of 0
        // counts as in range.
        minAmount = viewModel!!.getNotificationRule(notificationType)?.valuerange?.min ?: 0
        maxAmount = viewModel!!.getNotificationRule(notificationType)?.valuerange?.max ?: 0
        val range =
                MoneyFormatter.AmountFormatUtil.formatAmount(minAmount) + "-" + MoneyFormatter.AmountFormatUtil.formatAmount(
                    maxAmount
                )
        binding.textNotificationDetailAmountRange.text = range

        amountEditText = binding.editNotificationDetailAmount.apply {
            setOnClickListener {
                onEdit()
            }
            addTextChangedListener(object : SimpleTextWatcher() {

                override fun onTextUpdated(text: String) {
                    onEditTextChanged(text)
                }
            })
        }

        // Removes dollar signs, so "$25" becomes "25" and is used as is, while "25.50" fails
        // isDigitsOnly and the field starts at "0".
        val amount = arguments?.getString("intent_extra_notification_amount")?.let { text ->
            text.replace("$", "")
        }
        if (amount != null && TextUtils.isDigitsOnly(amount)) {
            amountEditText!!.setText(amount)
        } else {
            amountEditText!!.setText("0")
        }

        binding.buttonNotificationDetailAmount.setOnClickListener { view1: View? -> }
    }

    private fun onEdit() {
        amountEditText?.let {
            it.requestFocus()
            it.setSelection(it.text.length)
        }
    }

    private fun onEditTextChanged(text: String) {
        if (lastAmountText == text) {
            return
        }

        val pattern = Pattern.compile("[^0-9]")
        val matcher = pattern.matcher(text)
        // Only digits survive, and take caps them at 10. For example, "$1,2a3"
        // becomes "123".
        val amountEditText: String = matcher.replaceAll("").take(10)

        // No digits left, as with "$": the field shows formatted zero and the method returns
        // before lastAmountText or the button state are updated.
        if (amountEditText.isEmpty()) {
            val formattedAmount = MoneyFormatter.AmountFormatUtil.formatAmount(ZERO)
            this.amountEditText!!.setText(formattedAmount)
            this.amountEditText!!.setSelection(formattedAmount.length)
            return
        }

        // A leading zero in a multi-digit string, such as "05" after typing 5 after "0", has only
        // one zero removed by removePrefix, and the text is rewritten without a range check.
        if (amountEditText.length > 1 && amountEditText.startsWith(
                "0",
                false
            )
        ) {
            val formattedAmount = MoneyFormatter.AmountFormatUtil.formatAmount(
                amountEditText.removePrefix("0")
            )
            this.amountEditText!!.setText(formattedAmount)
            this.amountEditText!!.setSelection(formattedAmount.length)
            return
        }

        val formattedAmount = MoneyFormatter.AmountFormatUtil.formatAmount(amountEditText)
        // Set before setText, so if that setText comes back through the watcher, the check at the
        // top matches and returns.
        lastAmountText = formattedAmount
        this.amountEditText!!.setText(formattedAmount)
        this.amountEditText!!.setSelection(formattedAmount.length)

        // The parsed Long is checked against the Int bounds inclusively: with a range of 10 to
        // 500, 500 enables the button and 501 disables it.
        val amount = MoneyFormatter.AmountFormatUtil.parseAmount(formattedAmount)
        amountValue = amount
        if (amount >= minAmount && amount <= maxAmount) {
            binding.buttonNotificationDetailAmount.isEnabled = true
            themeProvider?.getThemeGlobal()?.color?.grey8?.let {
                // Falls back to gray when the colour cannot be resolved, and leaves the colour
                // unchanged if the theme has no grey8.
                binding.textNotificationDetailAmountRange.setTextColor(themeProvider.getColor(it) ?: Color.GRAY)
            }
        } else {
            binding.buttonNotificationDetailAmount.isEnabled = false
            themeProvider?.getThemeGlobal()?.color?.error?.let {
                binding.textNotificationDetailAmountRange.setTextColor(themeProvider.getColor(it) ?: Color.RED)
            }
        }
    }

    companion object {
        /**
         * Int zero that is formatted when no digits remain.
         */
        const val ZERO = 0
    }
}
