/*
 * Shows a non-cancelable, full-width dialog at the bottom of the screen. It presents a credit
 * limit choice read from a CreditLimitState listener, which the user confirms with a slide button.
 * The caller must set listener before showDialog, because onCreateView reads every text from it
 * once. Sliding to confirm is handled by NotifyConfirmListenerAction. Tapping the end icon resets
 * the limit and closes the dialog unless the slide was already confirmed.
 */
package com.renmenia.scc.presentation.creditlimit

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.renmenia.commonapi.domain.usecase.GetPrimaryCardUseCase
import com.renmenia.commonui.components.buttons.SlideButton
import com.renmenia.commonui.ext.loadImageWithPlaceholder
import com.renmenia.core.config.AppConfig
import com.renmenia.core.di.KoinHolder
import com.renmenia.greendotmobilesdk.ResourceIds
import com.renmenia.greendotmobilesdk.ThemeResources
import com.renmenia.scc.databinding.CreditLimitConfirmBinding
import com.renmenia.theme.model.ThemeModel
import org.koin.android.ext.android.inject
import org.koin.core.Koin
import org.koin.core.component.KoinComponent

@Suppress("UNUSED_PARAMETER", "UNUSED_VARIABLE")
class CreditLimitConfirmDialog : DialogFragment(), KoinComponent {
    private lateinit var mCreditLimitConfirmBinding: CreditLimitConfirmBinding
    @JvmField
    var listener: CreditLimitState? = null
    @JvmField
    internal var slideButton : SlideButton? = null

    private val themeModel: ThemeModel by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle only takes effect before the dialog is created, which is why it runs in
        // onCreate.
        setStyle(STYLE_NORMAL, ThemeResources.dialog_theme)
        // Back presses and outside touches do not close the dialog; only dismiss calls do.
        isCancelable = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mCreditLimitConfirmBinding = CreditLimitConfirmBinding.inflate(inflater, container)
        mCreditLimitConfirmBinding.theme = themeModel
        // The binding and every text below read from listener, so it must be set before the view
        // is created. A null listener leaves the texts unset.
        mCreditLimitConfirmBinding.creditLimitViewModel = listener

        // The listener getters return string resource ids; a null id leaves the layout's own text
        // in place.
        listener?.getSelectedLimit()?.let { mCreditLimitConfirmBinding.limitText.text = getString(it) }
        // Picks the brand placeholder when AppConfig.baseUrl equals the literal ignoring case (for
        // example, an all-caps value also matches), otherwise the default one.
        val iconResId = if ("go2Bank".equals(AppConfig.baseUrl, ignoreCase = true)) {
            ResourceIds.brandCardPlaceholder
        } else {
            ResourceIds.defaultCardPlaceholder
        }
        mCreditLimitConfirmBinding.iconStart.loadImageWithPlaceholder(
            GetPrimaryCardUseCase.currentAccountId,
            iconResId,
            ".png"
        )

        listener?.getMinimumLimit()?.let { mCreditLimitConfirmBinding.subtitleText.text = getString(it) }
        // Unlike the other texts, this assigns null when listener is null, clearing the view's
        // text.
        mCreditLimitConfirmBinding.balanceText.text = listener?.getDisplayText()

        slideButton = mCreditLimitConfirmBinding.slideButton
        slideButton?.loadingEnabled = true
        slideButton?.apply {
            listener?.getMaximumLimit()?.let { setDefaultContent(getString(it)) }
            listener?.getIncrement()?.let { setRevealContent(getString(it)) }
        }
        // Hands this dialog to the confirm action so it can reach the listener and the dialog when
        // the slide completes.
        slideButton?.setConfirmListener(NotifyConfirmListenerAction(this))

        setupClickListeners()
        return mCreditLimitConfirmBinding.root
    }

    override fun onStart() {
        super.onStart()
        // Full-width dialog anchored to the bottom of the screen
        dialog?.window?.let { window ->
            window.attributes = window.attributes?.apply {
                // Done in onStart because the dialog's window exists only after the dialog is
                // created; reassigning attributes makes the window apply them.
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = ViewGroup.LayoutParams.WRAP_CONTENT
                gravity = Gravity.BOTTOM
            }
        }
    }

    private fun setupClickListeners() {
        mCreditLimitConfirmBinding.iconEnd.setOnClickListener { onConfirmClicked(it) }
    }

    @Suppress("UnusedPrivateMember")
    private fun onConfirmClicked(view: View) {
        // Resets on every tap. A null slideButton compares as not equal to false, so in that case
        // the dialog is not dismissed.
        listener?.resetLimit()
        if (slideButton?.confirmed == false) {
            dismiss()
        }
    }

    /**
     * A null manager does nothing. Otherwise, any fragment already tagged with this name is
     * removed in its own committed transaction, queued before show adds this one under the same
     * tag.
     */
    fun showDialog(fragmentManager: FragmentManager?) {
        fragmentManager?.let { manager ->
            val transaction = manager.beginTransaction().apply {
                manager.findFragmentByTag("CreditLimitConfirmDialog")?.let { remove(it) }
            }
            transaction.commit()
            show(manager, "CreditLimitConfirmDialog")
        }
    }

    /**
     * Injections such as themeModel resolve from this container; if KoinHolder.koin is still null
     * when one is first read, this throws.
     */
    override fun getKoin(): Koin =
        KoinHolder.koin ?: throw UnsupportedOperationException("Koin is not initialized")

    companion object
}
