/*
 * Shows a bottom sheet bound to the injected ThemeModel that closes when its icon is tapped. The
 * dialog style is set in onCreate, before the dialog is built, using ThemeResources.dialogTheme.
 */
package com.renmenia.featurecontrol.presentation.activatecard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.renmenia.core.di.KoinHolder
import com.renmenia.featurecontrol.databinding.FeatureIconBinding
import com.renmenia.greendotmobilesdk.ThemeResources
import com.renmenia.theme.model.ThemeModel
import org.koin.android.ext.android.inject
import org.koin.core.Koin
import org.koin.core.component.KoinComponent

class CvvQuestionSheetDialog : BottomSheetDialogFragment(), KoinComponent {

    private val themeModel: ThemeModel by inject()

    private lateinit var binding: FeatureIconBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, ThemeResources.dialogTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FeatureIconBinding.inflate(inflater, container)
        binding.model = themeModel
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tapping the icon is the sheet's own way to dismiss itself.
        binding.iconView.setOnClickListener(::onCloseClick)
    }

    private fun onCloseClick(v: View) {
        dismiss()
    }

    override fun getKoin(): Koin {
        // KoinComponent lookups use KoinHolder's instance, and while that is null this throws
        // UnsupportedOperationException.
        return KoinHolder.koin ?: throw UnsupportedOperationException("Koin is not initialized")
    }

    companion object
}
