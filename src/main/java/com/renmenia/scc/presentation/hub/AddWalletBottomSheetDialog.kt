/*
 * Shows a themed bottom sheet whose title embeds AppConfig.baseUrl. Tapping the avatar image only
 * dismisses it, while tapping the content area dismisses it and then calls onConfirmListener.
 * Dependencies are looked up through the Koin instance held by KoinHolder.
 */
package com.renmenia.scc.presentation.hub

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.renmenia.core.config.AppConfig
import com.renmenia.core.di.KoinHolder
import com.renmenia.greendotmobilesdk.StringRes
import com.renmenia.greendotmobilesdk.ThemeResources
import com.renmenia.scc.databinding.AvatarBinding
import com.renmenia.theme.model.ThemeModel
import org.koin.android.ext.android.inject
import org.koin.core.Koin
import org.koin.core.component.KoinComponent

class AddWalletBottomSheetDialog : BottomSheetDialogFragment(), KoinComponent {

    /**
     * Set by the caller; when null, confirming just dismisses the sheet.
     */
    var onConfirmListener: (() -> Unit)? = null

    private val themeModel: ThemeModel by inject()

    private lateinit var addWalletBinding: AvatarBinding

    companion object {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applied in onCreate so the style is in place before the dialog is built.
        setStyle(STYLE_NORMAL, ThemeResources.bottomSheetStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        addWalletBinding = AvatarBinding.inflate(inflater, container, false)
        addWalletBinding.theme = themeModel
        return addWalletBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        addWalletBinding.titleText.text = getString(
            StringRes.addWalletTitle,
            AppConfig.baseUrl
        )
        addWalletBinding.avatarImage.setOnClickListener(::onCloseClicked)
        addWalletBinding.contentLayout.setOnClickListener(::onConfirmClicked)
    }

    private fun onCloseClicked(ignored: View) {
        dismiss()
    }

    private fun onConfirmClicked(ignored: View) {
        dismiss()
        // Runs after dismiss, so the listener fires with the sheet already closing.
        onConfirmListener?.invoke()
    }

    /**
     * Throws UnsupportedOperationException when KoinHolder.koin is null, so lookups fail until
     * that container is set.
     */
    override fun getKoin(): Koin =
        KoinHolder.koin ?: throw UnsupportedOperationException("Koin is not initialized")
}
