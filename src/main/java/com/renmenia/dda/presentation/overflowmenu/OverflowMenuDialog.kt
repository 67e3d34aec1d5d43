/*
 * Shows a themed bottom sheet with three rows (statements, routing and account numbers, dispute),
 * each shown or hidden by feature control for the stored account identifier. onCreate sets the
 * style, onCreateView inflates the binding and attaches the theme, and onViewCreated wires the
 * taps and sets row visibility, so binding must exist before either step. The host assigns the
 * listener properties, and each row tap calls its listener, if set, and then dismisses the sheet.
 */
package com.renmenia.dda.presentation.overflowmenu

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.renmenia.commonui.presentation.BaseBottomSheetDialogFragment
import com.renmenia.core.data.local.SharedPrefsStore
import com.renmenia.dda.databinding.OverflowMenuBinding
import com.renmenia.featurecontrol.core.FeatureKey
import com.renmenia.featurecontrol.domain.FeatureControlRepository
import com.renmenia.greendotmobilesdk.ThemeResources
import com.renmenia.theme.model.ThemeModel
import org.koin.android.ext.android.inject

/**
 * Bottom sheet menu with dispute, statements and routing and account number entries.
 */
class OverflowMenuDialog : BaseBottomSheetDialogFragment() {

    /** Theme model of application */
    private val themeModel: ThemeModel by inject()
    private val localStore: SharedPrefsStore by inject()
    private val featureControl: FeatureControlRepository by inject()
    /**
     * Read from shared preferences on the first isFeatureEnabled call, falling back to an empty
     * string when the stored value is not a String.
     */
    private val accountIdentifier by lazy {
        localStore.read(String::class, "account_identifier", String()) as? String ?: String()
    }

    /** Binding of the dialog */
    private lateinit var binding: OverflowMenuBinding

    /**
     * Unlike the other two listeners, this one takes a Unit argument, so the header row passes
     * Unit when invoking it.
     */
    var statementsListener: ((Unit) -> Unit)? = null
    var disputeListener: (() -> Unit)? = null
    var routingListener: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must run here, before the dialog is built, for the theme to take effect.
        setStyle(STYLE_NORMAL, ThemeResources.themeID)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The view returned by super is discarded; the binding root replaces it.
        super.onCreateView(inflater, container, savedInstanceState)
        binding = OverflowMenuBinding.inflate(inflater, container, false)
        binding.theme = themeModel
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Every row gets its listener, including rows hidden below, which simply cannot be tapped.
        bindClickListeners()

        with(binding) {
            footerLayout.isVisible = isFeatureEnabled(FeatureKey.HelpCenterDispute)
            headerLayout.isVisible = isFeatureEnabled(FeatureKey.eStatements)
            actionLayout.isVisible = isFeatureEnabled(FeatureKey.RoutingAndAccountNumbers)
        }
    }

    private fun bindClickListeners() {
        with(binding) {
            iconStart.setOnClickListener { dismiss() }
            headerLayout.setOnClickListener {
                statementsListener?.invoke(Unit)
                dismiss()
            }
            actionLayout.setOnClickListener {
                routingListener?.invoke()
                dismiss()
            }
            footerLayout.setOnClickListener {
                disputeListener?.invoke()
                dismiss()
            }
        }
    }

    private fun isFeatureEnabled(feature: FeatureKey?): Boolean {
        // A null key yields true, so the row is shown, but every call here passes a non-null key.
        return feature?.let { featureControl.isFeatureVisible(accountIdentifier, it) } ?: true
    }

    companion object
}
