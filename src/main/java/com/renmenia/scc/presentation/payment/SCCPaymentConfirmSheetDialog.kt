/*
 * Shows a full-screen, non-cancelable payment confirmation dialog bound to the payment view model
 * and fragment passed in. onCreateView inflates the binding and fills the slide button's labels
 * from the view model's resource ids. It also hands confirmation to ConfirmPaymentAction. The
 * trailing icon records a cancel tap through the view model's payment event. It closes the dialog
 * only before the slide is confirmed.
 */
package com.renmenia.scc.presentation.payment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import com.renmenia.commonapi.domain.usecase.GetPrimaryCardUseCase
import com.renmenia.commonui.components.buttons.SlideButton
import com.renmenia.commonui.ext.loadImageWithPlaceholder
import com.renmenia.core.config.AppConfig
import com.renmenia.core.di.KoinHolder
import com.renmenia.greendotmobilesdk.ResourceIds
import com.renmenia.greendotmobilesdk.ThemeResources
import com.renmenia.scc.databinding.SlideButtonBinding
import com.renmenia.theme.model.ThemeModel
import org.koin.android.ext.android.inject
import org.koin.core.Koin
import org.koin.core.component.KoinComponent

class SCCPaymentConfirmSheetDialog(
    var viewModel: SCCPaymentViewModel,
    var sccFragment: SCCPaymentFragment,
) : DialogFragment(), KoinComponent {

    private val themeModel: ThemeModel by inject()

    lateinit var mIntroduceIncomeBinding: SlideButtonBinding
    var slideButton: SlideButton? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, ThemeResources.dialogStyle)
        // Back presses and outside taps won't close the dialog, so the trailing icon is the only
        // dismiss path in this file.
        isCancelable = false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mIntroduceIncomeBinding = SlideButtonBinding.inflate(inflater, container, false)
        mIntroduceIncomeBinding.apply {
            setTheme(themeModel)
            paymentViewModel = viewModel
            // The image is keyed by the current primary account id. The brand placeholder is used
            // only when the configured base URL equals a fixed string, ignoring case; otherwise
            // the default placeholder is used.
            leadingIcon.loadImageWithPlaceholder(
                GetPrimaryCardUseCase.currentAccountId,
                if ("go2Bank".equals(AppConfig.baseUrl, ignoreCase = true)) ResourceIds.brandCardPlaceholder else ResourceIds.defaultCardPlaceholder,
                ".png"
            )
        }

        slideButton = mIntroduceIncomeBinding.slideButton
        slideButton?.apply {
            loadingEnabled = true //we always have loader on the slider
            // A null label id falls back to 0 before the string lookup, for both the default and
            // the reveal content.
            setDefaultContent(getString(viewModel.buttonResId.value ?: 0))
            setRevealContent(getString(viewModel.footerResId.value ?: 0))

            // The confirm handler receives this dialog instance, whose viewModel and sccFragment
            // fields are public.
            setConfirmListener(ConfirmPaymentAction(this@SCCPaymentConfirmSheetDialog))
        }

        bindCardClick()
        return mIntroduceIncomeBinding.root
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        val window = dialog?.window
        val params = window?.attributes

        // This runs after super.onStart(), when the dialog window exists; a missing dialog or
        // window leaves the size unchanged through the safe calls.
        params?.width = WindowManager.LayoutParams.MATCH_PARENT
        params?.height = WindowManager.LayoutParams.MATCH_PARENT
        window?.attributes = params
    }

    fun bindCardClick() {
        mIntroduceIncomeBinding.trailingIcon.setOnClickListener {
            // Report the cancel tap; the dialog closes only while the slide is not confirmed
            viewModel.paymentEvent.tapCancel = true
            viewModel.trackEvent(viewModel.paymentEvent)
            // The tap is tracked even when the dialog stays open, and a null slideButton also
            // keeps it open.
            slideButton?.takeIf { it.confirmed.not() }?.apply {
                dismiss()
            }
        }
    }

    /**
     * Koin lookups here, including the lazy themeModel, go through KoinHolder and throw
     * UnsupportedOperationException until it holds an instance.
     */
    override fun getKoin(): Koin =
        KoinHolder.koin ?: throw UnsupportedOperationException("Koin is not initialized")

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    companion object
}
