/*
 * A bottom sheet that offers two login recovery choices and reports the chosen LoginRecoveryType
 * to whoever set onOptionSelected. The title and the second row's icon depend on
 * CommonApiConfig.defaultRecoveryMethod. The views are inflated and themed in onCreateView and
 * filled and wired in onViewCreated. Each choice closes the sheet before the callback runs, and
 * closing it from the logo sends nothing.
 */
package com.renmenia.basiclogin.presentation.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.renmenia.basiclogin.databinding.GdSdkLoginRecoveryMenuDialogBinding
import com.renmenia.commonapi.CommonApiConfig
import com.renmenia.commonapi.domain.model.auth.response.LoginRecoveryType
import com.renmenia.commonui.presentation.BaseBottomSheetDialogFragment
import com.renmenia.greendotmobilesdk.ResourceIds
import com.renmenia.greendotmobilesdk.StringRes
import com.renmenia.greendotmobilesdk.ThemeResources
import com.renmenia.theme.model.ThemeModel
import org.koin.android.ext.android.inject

internal class LoginRecoveryMenuDialog : BaseBottomSheetDialogFragment() {

    private val themeModel: ThemeModel by inject()

    /**
     * Set by the caller before showing the sheet. If it is still null, a tapped option just closes
     * the sheet.
     */
    internal var onOptionSelected: ((LoginRecoveryType?) -> Unit)? = null

    private lateinit var binding: GdSdkLoginRecoveryMenuDialogBinding

    private fun onCloseClick(v: View) {
        dismiss()
    }

    /**
     * The first row reports whatever CommonApiConfig.defaultRecoveryMethod holds, not a fixed
     * type.
     */
    private fun onUsernameClick(v: View) {
        dismiss()
        onOptionSelected?.invoke(CommonApiConfig.defaultRecoveryMethod)
    }

    private fun onPasswordClick(v: View) {
        dismiss()
        onOptionSelected?.invoke(LoginRecoveryType.LOGIN_RECOVERY_PASSWORD)
    }

    companion object {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is applied here, before any dialog or view is created.
        setStyle(STYLE_NORMAL, ThemeResources.bottomSheetDialogStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // The binding is assigned only here, so onViewCreated and bindClickListeners must run
        // after this.
        binding = GdSdkLoginRecoveryMenuDialogBinding.inflate(inflater, container, false)
        binding.setTheme(themeModel)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The title is filled with the data string of the default recovery method.
        binding.titleText.text = getString(
            StringRes.loginRecoveryDisclaimerTitle,
            CommonApiConfig.defaultRecoveryMethod.data
        )
        // The gray icon is used only when the default method is LOGIN_RECOVERY_USERNAME. Any other
        // default gets the other icon.
        binding.secondImage.setImageResource(
            if (LoginRecoveryType.LOGIN_RECOVERY_USERNAME == CommonApiConfig.defaultRecoveryMethod) {
                ResourceIds.Ic_question_circle_gray_64dp
            } else {
                ResourceIds.Ic_question_circle_green_or_blue_48dp
            }
        )
        bindClickListeners()
    }

    private fun bindClickListeners() {
        binding.logoImage.setOnClickListener(this::onCloseClick)
        binding.firstLayout.setOnClickListener(this::onUsernameClick)
        binding.secondLayout.setOnClickListener(this::onPasswordClick)
    }
}
