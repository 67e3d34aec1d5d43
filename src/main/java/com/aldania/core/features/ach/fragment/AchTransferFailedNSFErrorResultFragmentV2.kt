/*
 * Shows the insufficient-funds transfer failure page with no toolbar and no up arrow. The content
 * title and text are hidden unless at least one of two external-debit-card feature flags is on for
 * the current account. The content text is built with a clickable link handled by CardLinkHandler.
 * The primary and secondary buttons both go to ResultClickListener, with codes 0 and 1.
 */
package com.aldania.core.features.ach.fragment

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import xf.AccountDataHolder

import com.aldania.baseuilib.basecomponent.BaseActivity

import bindings.FragmentAchTransferFailedNsfErrorResultV2Binding

import com.aldania.baseuilib.basecomponent.BaseFragment
import com.aldania.go2bank.R

import a7.ColorResolver

import jm.FeatureFlagRegistry

import featureflags.FeatureFlags

import util.SpannableLinkBuilder

import theme.ThemeManager
import theme.ThemeProvider

import ui.CardLinkHandler
import ui.ResultClickListener

class AchTransferFailedNSFErrorResultFragmentV2 : BaseFragment() {
    companion object {
        const val REQUEST_NONE = 0
    }

    lateinit var binding: FragmentAchTransferFailedNsfErrorResultV2Binding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentAchTransferFailedNsfErrorResultV2Binding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setThemeManager(ThemeManager.current())
        return binding.root
    }

    override fun shouldShowToolbar(): Boolean {
        return false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This is an unchecked cast: the host activity must be a BaseActivity, or this throws
        // ClassCastException.
        val baseActivity = activity as BaseActivity
        baseActivity.supportActionBar?.setDisplayHomeAsUpEnabled(false)

        // Flags are looked up by account identifier. A null result is treated as disabled by the
        // check below.
        val ffs: FeatureFlags? =
            FeatureFlagRegistry.getInstance().getFlags(AccountDataHolder.accountIdentifier)

        // The != true test counts null like false. A null ffs, or both flags off, hides both
        // views. Either flag being true keeps them visible.
        if (ffs?.isEnabled("TransferFromAccountToExternalDebitCard") != true && ffs?.isEnabled("FundAccountViaExternalDebitCard") != true) {
            binding.contentTitle.visibility = View.GONE
            binding.contentText.visibility = View.GONE
        }

        binding.primaryButton.setOnClickListener(ResultClickListener(this, 0))

        val string = getString(R.string.ach_transfer_nsf_error_content_card)
        val color = ColorResolver.resolve(2)
        // The _1 string is passed first and the content string second, together with the resolved
        // color. Taps on the link call CardLinkHandler with this fragment.
        SpannableLinkBuilder.buildLinkText(
            getString(R.string.ach_transfer_nsf_error_content_card_1),
            string,
            color,
            onLinkClick = CardLinkHandler(this)
        ).let {
            // linksClickable together with LinkMovementMethod lets the spans in the built text
            // receive taps.
            binding.contentText.apply {
                text = it
                linksClickable = true
                movementMethod = LinkMovementMethod.getInstance()
            }
        }

        binding.secondaryButton.setOnClickListener(ResultClickListener(this, 1))
    }
}
