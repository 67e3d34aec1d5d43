/*
 * Bottom sheet whose layout receives the injected theme through data binding, shown in the app's
 * bottom-sheet style; tapping its icon view dismisses it.
 */
package com.renmenia.scc.presentation.apply

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.renmenia.commonui.presentation.BaseBottomSheetDialogFragment
import com.renmenia.greendotmobilesdk.ThemeResources
import com.renmenia.scc.databinding.ThemeIconBinding
import com.renmenia.theme.model.ThemeModel
import org.koin.android.ext.android.inject

class SCCAboutTermsDialog : BaseBottomSheetDialogFragment() {
    val theme by inject<ThemeModel>()

    /**
     * Assigned in onCreateView; reading it any earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ThemeIconBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set here in onCreate, before the dialog is created, or it has no
        // effect.
        setStyle(STYLE_NORMAL, ThemeResources.bottomSheetDialogStyle)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The view from the base class is discarded, and the inflated binding root is returned
        // instead.
        super.onCreateView(inflater, container, savedInstanceState)
        binding = ThemeIconBinding.inflate(inflater, container, false)
        binding.themeModel = theme
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.iconView.setOnClickListener {
            dismiss()
        }

    }
}
