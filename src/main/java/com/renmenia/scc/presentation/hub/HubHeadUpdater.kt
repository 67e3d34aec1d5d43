/*
 * Rebuilds the hub header each time it is called with a status code. It first copies the view
 * model's statement info onto the fragment, hides every optional header view and wires the click
 * handlers. Then, unless the selected account is closed or the status is 0, it chooses the
 * subtitle, title and visible buttons. Those choices come from the status, the view model's fields
 * and its payment status. The call also consumes the fragment's one-shot autoPayDeepLink flag. As
 * an (Int?) -> Unit, an instance can be invoked directly with the status.
 */
package com.renmenia.scc.presentation.hub

import android.view.View
import com.renmenia.commonapi.domain.model.securedcreditcard.SecuredCardApprovalStatus
import com.renmenia.core.utils.SpanUtils
import com.renmenia.greendotmobilesdk.StringRes

class HubHeadUpdater(
    private val fragment: SCCHubFragment,
    private val color: Int,
    private val accentColor: Int,
) : (Int?) -> Unit {
    override fun invoke(status: Int?) = updateHeader(status)

    private fun updateHeader(status: Int?) {
        // This runs first because the status 2 branch below reads fragment.creditInfo rather than
        // the view model.
        fragment.creditInfo = fragment.viewModel.statementInfo
        with(fragment.headBinding) {
            // Hiding everything first means views shown for an earlier status do not stay visible
            // after the status changes.
            scoreRow.visibility = View.GONE
            subtitleText.visibility = View.GONE
            applyButton.visibility = View.GONE
            cancelButton.visibility = View.GONE
            labelText.visibility = View.GONE
            valueText.visibility = View.GONE
            // Listeners are attached even when the header stays hidden for a closed account or
            // status 0.
            cancelButton.setOnClickListener { onCardClick(fragment, it) }
            applyButton.setOnClickListener { onPaymentClick(fragment, it) }
            titleText.setOnClickListener { onFooterClick(fragment, it) }

            // A null status or a null selected account passes this check. A null status then
            // matches none of the codes below, so no subtitle is shown.
            if (SecuredCardApprovalStatus.CLOSED != fragment.selectedAccount?.enrollmentStatus && status != 0) {
                titleText.text = fragment.getString(StringRes.scc_hub_title_primary)
                // Subtitle by status: 6 and 4 show the payment notice, 5 shows the due countdown
                // unless past due, 1 shows past due in the accent colour, 2 shows the recurring
                // payment and 3 shows the two amounts. Any other value leaves the subtitle hidden.
                if (status == 6) {
                    subtitleText.text = fragment.getString(StringRes.scc_hub_payment_notice)
                    subtitleText.visibility = View.VISIBLE
                } else if (status != 5) {
                    if (status == 4) {
                        subtitleText.text = fragment.getString(StringRes.scc_hub_payment_notice)
                        subtitleText.visibility = View.VISIBLE
                    } else if (status != 1) {
                        if (status != 2) {
                            if (status == 3) {
                                // Each span styles only the amount within its prefixed text, and
                                // the two pieces are joined. Only this branch also shows
                                // valueText.
                                subtitleText.text =
                                    SpanUtils.applyClickableSpan(
                                        spanText = fragment.viewModel.amountText,
                                        fullText = fragment.getString(StringRes.scc_hub_amount_prefix)
                                                + fragment.viewModel.amountText,
                                        color = color,
                                        style = 1
                                    ).append(
                                        SpanUtils.applyClickableSpan(
                                            spanText = fragment.viewModel.otherAmountText,
                                            fullText = fragment.getString(StringRes.scc_hub_other_amount_prefix)
                                                    + fragment.viewModel.otherAmountText,
                                            color = color,
                                            style = 1
                                        )
                                    )
                                subtitleText.visibility = View.VISIBLE
                                valueText.visibility = View.VISIBLE
                            }
                        } else {
                            // The first recurring payment decides the prefix. A null creditInfo or
                            // an empty list gives a null option, which falls to the regular amount
                            // prefix.
                            val option =
                                fragment.creditInfo?.recurringPayments?.firstOrNull()?.paymentamountoption
                            val prefixText = if (option == "otherAmount") {
                                fragment.getString(StringRes.scc_hub_recurring_other_amount_prefix)
                            } else {
                                fragment.getString(StringRes.scc_hub_recurring_amount_prefix)
                            }

                            // With balanceLabel "$50" and recurringPaymentDay "15th", the text
                            // reads prefix + "$50 on the 15th", with "$50" and "15th" styled.
                            subtitleText.text = SpanUtils.applyClickableSpan(
                                spanText = fragment.viewModel.balanceLabel,
                                fullText = prefixText + fragment.viewModel.balanceLabel,
                                color = color,
                                style = 1
                            ).append(
                                SpanUtils.applyClickableSpan(
                                    spanText = fragment.viewModel.recurringPaymentDay,
                                    fullText = " on the " + fragment.viewModel.recurringPaymentDay,
                                    color = color,
                                    style = 1
                                )
                            )
                            subtitleText.visibility = View.VISIBLE
                        }
                    } else {
                        // The whole past-due message is the span, coloured with accentColor
                        // instead of color.
                        subtitleText.text =
                            SpanUtils.applyClickableSpan(
                                spanText = fragment.getString(StringRes.scc_hub_payment_past_due),
                                fullText = fragment.getString(StringRes.scc_hub_payment_past_due),
                                color = accentColor,
                                style = 1
                            )
                        subtitleText.visibility = View.VISIBLE
                    }
                } else if (!fragment.viewModel.isPastDue) {
                    subtitleText.text = (SpanUtils.applyClickableSpan(
                        spanText = fragment.viewModel.daysUntilDue,
                        fullText = "Payment due in " + fragment.viewModel.daysUntilDue,
                        color = color,
                        style = 1
                    )).append(
                        SpanUtils.applyClickableSpan(
                            spanText = fragment.viewModel.dueDate,
                            fullText = ", by " + fragment.viewModel.dueDate,
                            color = color,
                            style = 1
                        )
                    )
                    subtitleText.visibility = View.VISIBLE
                }

                if (fragment.viewModel.isStatementEmpty) {
                    titleText.text = fragment.getString(StringRes.scc_hub_title_primary)
                } else {
                    titleText.text = fragment.getString(StringRes.scc_hub_title_secondary)
                }

                // The deep link opens statements only when the statement is empty. The flag is
                // cleared either way, so later updates never reopen them.
                if (fragment.autoPayDeepLink && fragment.viewModel.isStatementEmpty) {
                    fragment.openStatements(true)
                }
                fragment.autoPayDeepLink = false

                detailsRow.visibility = View.VISIBLE

                // paymentStatus 0 shows the cancel button and 1 the apply button. 2 shows the
                // label unless the subtitle already covers a recurring payment or amounts (status
                // 2 or 3). Other values add nothing.
                when (fragment.viewModel.paymentStatus) {
                    0 -> {
                        cancelButton.visibility = View.VISIBLE
                    }

                    1 -> {
                        applyButton.visibility = View.VISIBLE
                    }

                    2 -> {
                        if (status != 2 && status != 3) {
                            labelText.visibility = View.VISIBLE
                        }
                    }
                }
                scoreRow.visibility = View.VISIBLE
            }
        }
    }

    /**
     * The cancel and apply buttons both start balance payment, and tapping the title opens
     * statements with false.
     */
    companion object {
        private fun onFooterClick(fragment: SCCHubFragment, v: View) = fragment.openStatements(false)
        private fun onCardClick(fragment: SCCHubFragment, v: View) =
            fragment.launchBalancePayment()

        private fun onPaymentClick(fragment: SCCHubFragment, v: View) =
            fragment.launchBalancePayment()
    }
}
