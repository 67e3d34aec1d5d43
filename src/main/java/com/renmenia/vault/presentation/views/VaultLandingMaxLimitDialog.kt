/*
 * Shows a bottom sheet about the vault funds limit. It reads one Int argument, formats it into
 * both the message and the subtitle, and closes from its single action button.
 */
package com.renmenia.vault.presentation.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.renmenia.commonui.presentation.BaseBottomSheetDialogFragment
import com.renmenia.greendotmobilesdk.StringRes
import com.renmenia.greendotmobilesdk.ThemeResources
import com.renmenia.theme.model.ThemeModel
import com.renmenia.vault.databinding.ButtonTextBinding
import org.koin.android.ext.android.inject

class VaultLandingMaxLimitDialog : BaseBottomSheetDialogFragment() {

    private val themeModel: ThemeModel by inject()
    private lateinit var binding: ButtonTextBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, ThemeResources.BottomSheetFullScreenStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = ButtonTextBinding.inflate(inflater, container).apply {
            setItem(themeModel)
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // getInt gives 0 when the key is missing, so both texts would then show 0.
        val limit = requireArguments().getInt(EXTRA_PARAM_LIMIT)
        // The same limit feeds both strings, so they cannot disagree.
        binding.secondaryText.text = getString(
            StringRes.vault_max_funds_message,
            limit
        )
        binding.primaryText.text = getString(
            StringRes.vault_max_funds_subtitle,
            limit
        )

        binding.actionButton.setOnClickListener {
            dismiss()
        }

    }

    companion object {
        /**
         * Key for the Int limit shown in both texts.
         */
        const val EXTRA_PARAM_LIMIT = "VaultLandingMaxLimitDialogArg"
    }

}
