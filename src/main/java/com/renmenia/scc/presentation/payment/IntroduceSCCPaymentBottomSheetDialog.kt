/*
 * Shows a full-screen introductory image dialog that closes when the image is tapped. onCreate
 * applies the intro dialog style. onCreateView inflates the image binding, themes it with the
 * injected ThemeModel and attaches the close listener. onStart stretches the dialog window to
 * match its parent.
 */
package com.renmenia.scc.presentation.payment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import com.renmenia.core.di.KoinHolder
import com.renmenia.greendotmobilesdk.ThemeResources
import com.renmenia.scc.databinding.ImageBinding
import com.renmenia.theme.model.ThemeModel
import org.koin.android.ext.android.inject
import org.koin.core.Koin
import org.koin.core.component.KoinComponent

class IntroduceSCCPaymentBottomSheetDialog : DialogFragment(), KoinComponent {

    private val themeModel: ThemeModel by inject()

    lateinit var mIntroduceIncomeBinding: ImageBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, ThemeResources.introDialogStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mIntroduceIncomeBinding = ImageBinding.inflate(inflater, container, false)
        mIntroduceIncomeBinding.setTheme(themeModel)
        // Must run after the inflate above, because the listener reads the lateinit binding.
        bindCloseButton()
        return mIntroduceIncomeBinding.root
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        val window = dialog?.window
        val params = window?.attributes

        // This runs after super.onStart(), once the dialog is showing; if there is no dialog or
        // window, the safe-call chain skips the resize.
        params?.width = WindowManager.LayoutParams.MATCH_PARENT
        params?.height = WindowManager.LayoutParams.MATCH_PARENT
        window?.attributes = params
    }

    fun bindCloseButton() {
        mIntroduceIncomeBinding.imageView.setOnClickListener {
            dismiss()
        }
    }

    override fun getKoin(): Koin =
        KoinHolder.koin ?: throw UnsupportedOperationException("Koin is not initialized")

    companion object
}
