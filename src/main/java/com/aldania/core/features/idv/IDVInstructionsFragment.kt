/*
 * Shows the identity verification instructions and decides where Continue leads. onCreateView
 * binds the theme, registers the fragment as the binding's callbacks and reads the user, account
 * type and ID type from navigation arguments. onViewCreated uses the ID type to hide the back
 * button and lays out two instruction lists with hanging indents. onContinue goes back when
 * AchManager has no pending destination, otherwise it opens that destination with an ACH dashboard
 * flag. onDestroy deletes the image files named in IdVerificationFragment's shared paths and
 * clears those paths.
 */
package com.aldania.core.features.idv

import ach.AchManager
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.LeadingMarginSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.fragment.findNavController
import bindings.FragmentIdvInstructionsBinding
import com.aldania.baseuilib.basecomponent.BaseFragment
import com.aldania.go2bank.R
import com.aldania.networkcorelib.connections.idv.IdvUser
import callbacks.HomeTabCallbacks
import documents.DocumentTypeRegistry
import androidx.navigation.fragment.NavHostFragment
import navhelper.NavigationHelper
import theme.ThemeManager

/**
 * Implements HomeTabCallbacks so the binding can take this fragment as its callbacks object.
 */
class IDVInstructionsFragment : BaseFragment(), HomeTabCallbacks {

    private lateinit var fragmentIdvInstructionsBinding: FragmentIdvInstructionsBinding
    private var idvUser: IdvUser? = null
    private var accountType: String = ""
    /**
     * An empty default means isSupported always gets a non-null string, even without the argument.
     */
    private var idType: String = ""


    override fun onContinue() {
        // AchManager.pendingDestination is shared state; null means simply return to the previous
        // screen.
        if(AchManager.pendingDestination == null){

            findNavController().navigateUp()
        }else {
            val bundle = Bundle().apply {
                putBoolean("IS_ACH_DASHBOARD_KEY", true)
            }

            // Navigates from the idv_instructions destination to the pending one, carrying the ACH
            // dashboard flag in the bundle.
            NavigationHelper.navigate(
                NavHostFragment.findNavController(
                    this@IDVInstructionsFragment
                ), R.id.idv_instructions,AchManager.pendingDestination, bundle, true
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        fragmentIdvInstructionsBinding = FragmentIdvInstructionsBinding.inflate(
            inflater,
            container,
            false
        )
        fragmentIdvInstructionsBinding.themeProvider = ThemeManager.ThemeManagerInstance.value
        fragmentIdvInstructionsBinding.homeTabCallbacks = this
        fragmentIdvInstructionsBinding.lifecycleOwner = viewLifecycleOwner
        // Each fromBundle call parses the bundle again; an absent or null argument leaves the
        // field's default.
        arguments?.let {
            IDVInstructionsFragmentArgs.fromBundle(it).idvUser?.let { idvU ->
                idvUser = idvU
            }
            IDVInstructionsFragmentArgs.fromBundle(it).accountType?.let { accountTypeArg ->
                accountType = accountTypeArg
            }
            IDVInstructionsFragmentArgs.fromBundle(it).idType?.let { idTypeArg ->
                idType = idTypeArg
            }

        }
        return fragmentIdvInstructionsBinding.root
    }

    /**
     * Context.deleteFile removes a file from the app's private files directory. If the fragment
     * has no context, the files stay, but the paths are still cleared.
     */
    override fun onDestroy() {
        val context = context
        IdVerificationFragment.savedFrontPath?.let {
            context?.deleteFile(it)
        }
        IdVerificationFragment.savedBackPath?.let {
            context?.deleteFile(it)
        }
        // The paths are cleared unconditionally, so a later screen does not reuse stale paths.
        IdVerificationFragment.savedFrontPath = null
        IdVerificationFragment.savedBackPath = null
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // INVISIBLE hides the back button but keeps its space in the layout.
        if (DocumentTypeRegistry.isSupported(idType)) {
            fragmentIdvInstructionsBinding.btnBack.visibility = View.INVISIBLE
        }
        setIndentedText(fragmentIdvInstructionsBinding.tvTopSectionOrderedList, getString(R.string.idv_instruction_top_section_ordered_list), 13f)
        setIndentedText(fragmentIdvInstructionsBinding.tvBottomSectionUnorderedList, getString(R.string.idv_instruction_bottom_section_unordered_list), 8f)
    }

    companion object {
        private fun setIndentedText(
            tv: TextView,
            text: String,
            indentDp: Float
        ) {
            val spannable = SpannableString(text)
            // Converts dp to px, rounding to the nearest pixel: 13dp at density 2.75 gives 35.75 +
            // 0.5 = 36.25, which becomes 36 px.
            val indentPx: Int = (indentDp * tv.context.resources.displayMetrics.density + 0.5f).toInt()
            // Standard(0, indentPx) leaves the first line of each paragraph flush and indents the
            // lines that follow, which gives a hanging indent across the whole text.
            spannable.setSpan(
                LeadingMarginSpan.Standard(0, indentPx),
                0,
                spannable.length,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
            tv.text = spannable
        }
    }
}
