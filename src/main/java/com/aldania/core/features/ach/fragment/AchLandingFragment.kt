/*
 * Builds the ACH landing screen from a themed data-binding layout. It also clears a per-user
 * first-bank-transfer preference and turns the FAQ phrase inside the questions text into a
 * tappable link. The button, the link and the "request_key_plaid_result" fragment result all go to
 * AchLandingAction, with codes 0, 1 and 2. The activity-shared view model's resultEvent is
 * observed through FunctionObserver and handed to LandingResultHandler.
 */
package com.aldania.core.features.ach.fragment

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.activityViewModels

import xf.AccountDataHolder

import bindings.FragmentAchLandingBinding

import com.aldania.baseuilib.basecomponent.BaseFragment
import com.aldania.go2bank.R

import navigation.AchNavigator

import observers.FunctionObserver

import prefs.PreferenceUtils

import xm.AppSession

import theme.ThemeManager
import theme.ThemeProvider

import ui.AchLandingAction
import ui.LandingResultHandler
import ui.LinkSpan

import viewmodels.AchLandingViewModel

class AchLandingFragment : BaseFragment() {
    companion object {
        const val REQUEST_NONE = 0
    }

    private lateinit var binding: FragmentAchLandingBinding
    /**
     * This is read once when the fragment object is created. It may be null, which the ?.let below
     * handles.
     */
    private val themeProvider = ThemeManager.current()
    lateinit var navigator: AchNavigator
    /**
     * The view model is scoped to the activity, so other fragments of that activity asking for it
     * get this same instance.
     */
    private val viewModel: AchLandingViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentAchLandingBinding.inflate(inflater, container, false)
        binding.setThemeManager(themeProvider)
        // Using the view lifecycle lets binding observers stop when the view is destroyed, even
        // while the fragment lives on.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        synchronized(AppSession.lock) {}
        val session = AppSession.instance
        // Clears the first bank transfer flag of the current user
        if (session.hasUser(AccountDataHolder.userId)) {
            val userId = AccountDataHolder.userId
            // The key embeds the user id. For example, user 42 writes
            // "baas_first_bank_transfer_42" = false, which leaves other users' flags untouched.
            PreferenceUtils.put(
                session.applicationPrefs,
                "baas_first_bank_transfer_$userId",
                false
            )
        }

        // The color is 0 both when there is no theme provider and when getColor returns null.
        val linkColor = themeProvider?.let {
            it.getColor(it.getGlobal()?.color?.linkText) ?: 0
        } ?: 0

        val questions = getString(R.string.ach_landing_questions)
        val tapHere = getString(R.string.ach_landing_see_faqs)
        val spannableString = SpannableStringBuilder(questions)

        // The span covers the first occurrence of tapHere in questions, so the phrase must be
        // present. If indexOf returns -1, setSpan throws. For example, "Questions? See FAQs" with
        // "See FAQs" gives start 11 and end 19.
        spannableString.setSpan(
            LinkSpan(
                linkColor,
                AchLandingAction(this, 1)
            ),
            questions.indexOf(tapHere),
            questions.indexOf(tapHere) + tapHere.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        binding.faqText.apply {
            text = spannableString
            // LinkMovementMethod is what lets the LinkSpan receive taps on this text.
            movementMethod = LinkMovementMethod.getInstance()
        }

        binding.primaryButton.setOnClickListener(AchLandingAction(this, 0))

        // Result handler
        viewModel.resultEvent.observe(
            viewLifecycleOwner,
            FunctionObserver(27, LandingResultHandler(this))
        )

        // The listener is tied to viewLifecycleOwner. A result set while the view is gone is
        // delivered once the view is started again.
        parentFragmentManager.setFragmentResultListener(
            "request_key_plaid_result",
            viewLifecycleOwner,
            AchLandingAction(this, 2)
        )
    }
}
