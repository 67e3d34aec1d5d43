/*
 * Lists the actions a user must finish before a feature unlocks, reading their type names from the
 * PrerequisitesActivity intent and rendering each as a PrerequisiteItemView. Only the first item
 * in sort order is enabled. A click routes by action type to MFA screens, a phone update through
 * the inherited view model, or an eligibility check that then navigates. The base class's result
 * callbacks show success or retry modals, and these report the outcome back to
 * PrerequisitesActivity through completePrerequisite.
 */
package com.renmenia.featurecontrol.presentation.prerequisites

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.renmenia.commonapi.domain.repository.SecuredCreditCardRepository
import com.renmenia.commonui.components.modal.ModalStyle
import com.renmenia.commonui.components.modal.showModalResult
import com.renmenia.core.data.PaymentMethodType
import com.renmenia.core.extentions.AndroidUtils
import com.renmenia.featurecontrol.core.FeatureKey
import com.renmenia.featurecontrol.databinding.CardToolbarBinding
import com.renmenia.featurecontrol.domain.model.FlowType
import com.renmenia.featurecontrol.domain.model.RequiredAction
import com.renmenia.featurecontrol.presentation.updatephone.BaseUpdatePhoneFragment
import com.renmenia.greendotmobilesdk.StringRes
import com.renmenia.greendotmobilesdk.ViewIds
import com.renmenia.theme.model.ThemeModel
import org.koin.android.ext.android.inject
import java.text.SimpleDateFormat
import java.util.Locale

class PrerequisitesFragment : BaseUpdatePhoneFragment() {

    private lateinit var binding: CardToolbarBinding

    private val themeModel: ThemeModel by inject()

    /**
     * This is evaluated on each read, at click time for ACTIVATE_CARD and CHANGE_ADDRESS, and it
     * throws when the host is not a PrerequisitesActivity or has no id.
     */
    private val accountId: String
        get() {
            return (activity as? PrerequisitesActivity)?.getAccountId()
                ?: throw UnsupportedOperationException("Must provide accountID")
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = CardToolbarBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        eligibilityViewModel.trackPageView("VerificationRequired")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The theme is set on the binding before the prerequisites are built, so the toolbar
        // layout has it when the item views are added.
        binding.theme = themeModel

        setupToolbar()
        populatePrerequisites()
    }

    /**
     * Handles the click of a prerequisite item. VERIFY_EMAIL opens the MFA screen for the email,
     * VERIFY_MOBILE verifies the stored mobile number or, if there is none, shows the 2FA screen.
     * ACTIVATE_CARD and CHANGE_ADDRESS check the feature eligibility and then navigate to the
     * matching screen.
     *
     * @param prerequisite The prerequisite item that was clicked
     * @param view The view that was clicked
     */
    private fun onPrerequisiteClicked(prerequisite: RequiredAction, view: View) {
        when (prerequisite) {
            RequiredAction.VERIFY_EMAIL -> findNavController().navigate(
                ViewIds.mfaDestination,
                bundleOf(
                    "mfa_type" to "2",
                    "mfa_title" to StringRes.verifyEmailTitle,
                    "mfa_event_type" to FlowType.PROFILE_UPDATE.key
                )
            )
            RequiredAction.VERIFY_MOBILE -> {
                // A stored number is sent straight to the update flow, whose result arrives
                // through showSuccessScreen, showFailureScreen or showNewVerifyScreen; without a
                // stored number the user goes to the mobile MFA screen.
                val mobileNumber = localStore.read(String::class, "cell_phone", null) as? String
                if (mobileNumber != null) {
                    updatePhoneViewModel.updatePhoneNumber(mobileNumber)
                } else {
                    show2faScreen()
                }
            }
            RequiredAction.ACTIVATE_CARD -> {
                // The card type passed on is SCC for an account-owned card and DDA otherwise,
                // including when the host activity is missing.
                val isSECC = (activity as? PrerequisitesActivity)?.isCardOwnedByAccount() ?: false
                val activeCardType = if (isSECC) PaymentMethodType.SCC.type else PaymentMethodType.DDA.type
                // For account-owned cards, the last four digits come from the cached instrument
                // with the latest issue time; if the cache is null or empty this falls back to an
                // empty string.
                val last4Pan = if ((activity as? PrerequisitesActivity)?.isCardOwnedByAccount() == true) {
                    // find card with most recent issue date time
                    SecuredCreditCardRepository.SecuredCardCache.paymentInstruments?.let { paymentInstruments ->
                        var mostRecentCard = paymentInstruments.firstOrNull()
                        if (mostRecentCard != null) {
                            // Unparseable dates count as 0 and only a strictly later date replaces
                            // the current pick, so the first card wins ties. For example, dates of
                            // 0, 500 and 500 select the second card.
                            var mostRecentDate = mostRecentCard.issuedDateTime.parseIssuedTime()
                            for (paymentInstrument in paymentInstruments) {
                                val issuedDate = paymentInstrument.issuedDateTime.parseIssuedTime()
                                if (issuedDate > mostRecentDate) {
                                    mostRecentCard = paymentInstrument
                                    mostRecentDate = issuedDate
                                }
                            }
                        }
                        mostRecentCard
                    }?.last4Pan ?: ""
                } else {
                    // For other cards the value comes from local storage and may be null, in which
                    // case it is passed into the bundle as null.
                    localStore.read(String::class, "LAST4PAN", null) as? String
                }
                // Navigation happens only from the featureAllowed callback, so a refused
                // eligibility check leaves the user on this screen.
                checkEligibility(FeatureKey.ActivatePhysicalCard, aId = accountId, featureAllowed = {
                    findNavController().navigate(
                        ViewIds.activateCardDestination,
                        bundleOf(
                            "last4Pan" to last4Pan,
                            "ACTIVE_CARD_TYPE" to activeCardType,
                            "ACTIVE_CARD_FROM_PRE" to true,
                        )
                    )
                })
            }
            RequiredAction.CHANGE_ADDRESS -> {
                checkEligibility(FeatureKey.UpdateAddress, aId = accountId, featureAllowed = {
                    findNavController().navigate(
                        ViewIds.updateAddressDestination
                    )
                })
            }
            else -> {}
        }
    }

    override fun showSuccessScreen() {
        hideProgress()
        // Confirming the modal reports a successful completion to the host activity; the cast
        // throws if this fragment sits in any other activity.
        requireActivity().showModalResult(
            title = getString(StringRes.successDialogTitle),
            style = ModalStyle.ALTERNATE,
            buttonText = getString(StringRes.successDialogButton),
            primaryCallback = {
                (activity as PrerequisitesActivity).completePrerequisite(true, "1")
            },
        )
    }

    private fun showRetryDialog() {
        hideProgress()
        // Confirming reports the prerequisite as not completed, with the same second argument as
        // the success path.
        requireActivity().showModalResult(
            title = getString(StringRes.retryDialogTitle),
            message = getString(StringRes.retryDialogDescription),
            primaryCallback = {
                (activity as PrerequisitesActivity).completePrerequisite(false, "1")
            },
        )
    }

    /**
     * Both failure callbacks from the base flow end in the same retry dialog.
     */
    override fun showFailureScreen() {
        showRetryDialog()
    }

    override fun showNewVerifyScreen() {
        showRetryDialog()
    }

    override fun show2faScreen() {
        findNavController().navigate(
            ViewIds.mfaDestination,
            bundleOf(
                "mfa_type" to "1",
                "mfa_title" to StringRes.verifyMobileTitle,
                "mfa_event_type" to FlowType.PROFILE_UPDATE.key
            )
        )
    }

    /**
     * Populates the UI with prerequisite items which the user needs to complete.
     * The prerequisites are fetched from the intent of the activity.
     * The prerequisites are sorted based on their sort order.
     * The first prerequisite item is enabled, the rest are disabled.
     * When a prerequisite item is clicked, it calls the onPrerequisiteClicked function.
     */
    private fun populatePrerequisites() {
        // Clears earlier rows so a repeated call does not append duplicates.
        binding.contentLayout.removeAllViews()
        val prerequisitesActivity = activity as? PrerequisitesActivity
        val intentExtraPrerequisites =
            prerequisitesActivity?.intent?.getStringArrayListExtra("EXTRA_PREREQUISITES")
                ?: throw UnsupportedOperationException("Must provide prerequisites")

        // Matching is case-insensitive and unknown names are dropped. For example,
        // ["change_address", "VERIFY_EMAIL", "bogus"] yields two rows, ordered by their sortOrder
        // and not by their order in the intent.
        intentExtraPrerequisites.mapNotNull { prerequisiteType ->
            RequiredAction.values().find { it.type.equals(prerequisiteType, true) }
        }.sortedBy { it.sortOrder }.mapIndexed { index, prerequisite ->
            PrerequisiteItemView(requireContext(), null, 0).apply {
                // isEnabled is set before item because the item setter reads it to choose the icon
                // tint and alpha.
                isEnabled = index == INITIAL_INDEX
                item = prerequisite
                setOnClickListener {
                    onPrerequisiteClicked(prerequisite, it)
                }
            }
        }.forEach {
            binding.contentLayout.addView(it)
        }
    }

    /**
     * This function is used to setup the toolbar for the fragment.
     */
    private fun setupToolbar() {
        binding.toolbar.setNavigationOnClickListener {
            onNavigationClick(it)
        }
    }

    /**
     * Called when the toolbar navigation icon is clicked.
     *
     * @param view The view that was clicked.
     */
    private fun onNavigationClick(view: View) {
        // Pops this fragment if the back stack allows it, and otherwise finishes the host.
        AndroidUtils.popBackStackOrFinish(this)
    }

    /**
     * Parses an issue date time in the "yyyy-MM-dd'T'HH:mm:ss'Z'" format to milliseconds,
     * 0 if it can't be parsed.
     */
    private fun String.parseIssuedTime(): Long {
        // 'Z' is quoted, so it matches a literal character and the text is read in the default
        // time zone; every date is parsed the same way, so they still compare correctly against
        // each other.
        val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US)
        return try {
            format.parse(this)?.time ?: 0L
        } catch (e: Exception) {
            0L
        }
    }

    companion object {
        private const val INITIAL_INDEX = 0
    }
}
