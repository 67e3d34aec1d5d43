/*
 * Screen showing the debit card's last four digits plus the direct-deposit routing and account
 * numbers, all read from AccountDataHolder when the view is created. Each copy button puts the
 * displayed text on the clipboard and then shows a custom toast whose layout is inflated once in
 * onCreateView. Because of that, copyToClipboard and showCopyToast need the fragment attached and
 * onCreateView already run. A page-view event goes to AnalyticsTracker each time the view is
 * created.
 */
package com.aldania.core.features.settings.accounts

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import xf.AccountDataHolder

import com.aldania.baseuilib.analytics.AnalyticsEvent
import com.aldania.baseuilib.analytics.AnalyticsTracker
import com.aldania.baseuilib.analytics.Report
import com.aldania.baseuilib.basecomponent.BaseFragment
import com.aldania.baseuilib.basecomponent.ViewUtils
import com.aldania.go2bank.R

import databinding.AccountInfoBinding

import theme.ThemeManager
import theme.ThemeProvider

import strings.StringUtils

class AccountInfoFragment : BaseFragment() {
    lateinit var binding: AccountInfoBinding
    lateinit var copyToastView: View

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = AccountInfoBinding.inflate(inflater, container, false).apply {
            lifecycleOwner = viewLifecycleOwner
            theme = ThemeManager.getThemeProvider() as ThemeProvider?
        }

        // Inflated without attaching to the container so it can serve as the toast's view. The
        // same view is reused for every copy toast.
        val copyToastContainer = inflater.inflate(R.layout.common_copy_toast, container, false)
        copyToastView = copyToastContainer

        binding.debitCardText.text =
            context?.getString(R.string.debit_card_formatted, AccountDataHolder.ddaAccountInfo()?.last4pan)
        // Missing account details or direct-deposit data show as empty text instead of null, so
        // the copy buttons then copy an empty string.
        binding.routingNumberText.text =
            AccountDataHolder.accountDetails?.directdepositinformation?.routingnumber
                ?: ""
        binding.accountNumberText.text =
            AccountDataHolder.accountDetails?.directdepositinformation?.accountnumber
                ?: ""

        binding.copyRoutingNumberButton.setOnClickListener {
            // Copies the text on screen, not a fresh read from AccountDataHolder.
            copyToClipboard(binding.routingNumberText.text.toString())
            showCopyToast()
        }

        binding.copyAccountNumberButton.setOnClickListener {
            copyToClipboard(binding.accountNumberText.text.toString())
            showCopyToast()
        }

        AnalyticsTracker.track(AnalyticsEvent(Report.Name.PageNames.MenuRoutingAccountNumbersScreen))

        ViewUtils.setPageTitle(binding.root, "")

        return binding.root
    }

    fun showCopyToast() {
        Toast(context).apply {
            // Offset in pixels above the bottom edge, with the toast centred horizontally.
            val y = 60
            setGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, y)
            view = copyToastView
            duration = Toast.LENGTH_SHORT
            show()
        }
    }

    fun copyToClipboard(text: String) {
        val context: Context = requireContext()
        val clipboardManager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

        val clip = ClipData.newPlainText("label", text)
        clipboardManager.setPrimaryClip(clip)

        if (!StringUtils.isBlank("") && Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2) {
            Toast.makeText(context, "", Toast.LENGTH_SHORT).show()
        }
    }
}
