/*
 * Builds the result page shown after a loan payment attempt, choosing the icon, texts and button
 * label from the confirmInfo in the navigation arguments. onPrepareViews assigns the base-class
 * pageDomain, and onNavigateNext decides how far to pop the back stack when the page moves on.
 * Every flag is compared with == true, so a null flag takes the same branch as false, and a null
 * isPaymentSuccessful shows the failure page. Fonts and colors come from the current ThemeManager
 * theme and stay null when no theme is loaded.
 */
package com.renmenia.creditbuilderloan.ui.pay

import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import theme.ThemeManager

import com.aldania.baseuilib.basecomponent.standardthemed.PageDomain
import com.aldania.baseuilib.basecomponent.standardthemed.StandardThemedPageFragment
import com.aldania.go2bank.R

import df.PaymentCompleteArgs

class CBLMakePaymentCompleteFragment : StandardThemedPageFragment() {
    /**
     * Navigation arguments are read lazily on first access, and both methods below depend on their
     * confirmInfo.
     */
    private val args: PaymentCompleteArgs by navArgs()

    override fun onPrepareViews() {
        // The success branch has three texts: pay-now with paymentType 1, pay-now with any other
        // paymentType (the pre-pay texts), or a scheduled payment when isPayNow is not true.
        pageDomain = if (args.confirmInfo.isPaymentSuccessful == true) {
            val iconType: StandardThemedPageFragment.IconType
            val title: String
            val content: String
            val desc: String
            if (args.confirmInfo.isPayNow == true) {
                iconType = StandardThemedPageFragment.IconType.SUCCESS
                if (args.confirmInfo.paymentType == 1) {
                    title = getString(R.string.cbl_payment_pay_now_success_title)
                    content = getString(R.string.cbl_payment_pay_now_success_content)
                } else {
                    title = getString(R.string.cbl_payment_pre_pay_success_title)
                    // A refundType of 1 inserts paymentFrom into the pre-pay content. Any other
                    // value, including null, shows the email close content instead.
                    content = if (args.confirmInfo.refundType == 1) {
                        getString(R.string.cbl_payment_pre_pay_success_content, args.confirmInfo.paymentFrom)
                    } else {
                        getString(R.string.close_cbl_success_content_email)
                    }
                }
                // Immediate payments have no sub-content, so an empty string is passed as
                // subContent.
                desc = ""
            } else {
                iconType = StandardThemedPageFragment.IconType.CALENDER
                title = getString(R.string.cbl_payment_schedule_success_title)
                // The scheduled case formats paymentFrom and paymentDate into the content, and
                // processDay into the sub-content.
                content = getString(R.string.cbl_payment_schedule_success_content, args.confirmInfo.paymentFrom, args.confirmInfo.paymentDate)
                desc = getString(R.string.cbl_payment_schedule_success_desc, args.confirmInfo.processDay)
            }
            val theme = ThemeManager.theme.value
            PageDomain(
                isShowBackButton = false,
                iconType = iconType,
                title = title,
                content = content,
                subContent = desc,
                positiveButtonText = getString(R.string.done),
                titleFont = theme?.global?.font?.mediumTitleEmphasis,
                titleTextColor = theme?.global?.color?.black,
                contentFont = theme?.global?.font?.regularText,
                contentTextColor = theme?.global?.color?.grey10
            )
        } else {
            // The failure page uses a caution icon, an OK button and no sub-content. Its title
            // depends only on whether the payment was immediate or scheduled.
            val errorTitle = if (args.confirmInfo.isPayNow == true) {
                getString(R.string.cbl_payment_making_failed_title)
            } else {
                getString(R.string.cbl_payment_schedule_failed_title)
            }
            val errorContent = getString(R.string.cbl_pls_try_again)
            val theme = ThemeManager.theme.value
            PageDomain(
                isShowBackButton = false,
                iconType = StandardThemedPageFragment.IconType.CAUTION,
                title = errorTitle,
                content = errorContent,
                positiveButtonText = getString(R.string.ok),
                titleFont = theme?.global?.font?.mediumTitleEmphasis,
                titleTextColor = theme?.global?.color?.black,
                contentFont = theme?.global?.font?.regularText,
                contentTextColor = theme?.global?.color?.grey10
            )
        }
    }

    override fun onNavigateNext() {
        // On success the stack is popped up to and including the cbl_make_payment destination, so
        // the whole payment flow is left. On failure only this page is popped, which returns to
        // the previous screen.
        if (args.confirmInfo.isPaymentSuccessful == true) {
            findNavController().popBackStack(R.id.cbl_make_payment, true)
        } else {
            findNavController().popBackStack()
        }
    }
}
