package com.renmenia.basiclogin.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import com.renmenia.basiclogin.databinding.FragmentLoginMFASelectBinding
import com.renmenia.core.extentions.AndroidUtils
import com.renmenia.greendotmobilesdk.ViewIds
import com.renmenia.theme.model.ThemeModel
import org.koin.android.ext.android.inject

class LoginMFASelectFragment : Send2FAFlowFragment() {
    lateinit var binding: FragmentLoginMFASelectBinding
    private val themeModel: ThemeModel by inject()

    private val userIdLogin: String by lazy {
        arguments?.getString("user_id_login") ?: ""
    }

    private val isSwitchUser: Boolean by lazy {
        arguments?.getBoolean("is_switch_user") ?: false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentLoginMFASelectBinding.inflate(inflater, container, false)
        binding.theme = themeModel
        binding.loginFragment = this
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
    }

    /** The continue button: sends the code of the chosen type ("1" phone, "2" email). */
    fun onMfaOptionSelected(mfaType: String) {
        sendMfaCode(mfaType)
    }

    override fun onContinue(proceed: Boolean) {
        if (proceed) {
            Login2FACodeFragment.navigateToMfa(
                navController = findNavController(),
                selectedMfa = when (binding.radioGroup.checkedRadioButtonId) {
                    ViewIds.radio_button_email -> "2"
                    else -> "1"
                },
                contactVerificationIdentifier = contactVerificationIdentifier,
                userId = userIdLogin,
                isSwitchUser = isSwitchUser
            )
        } else
            AndroidUtils.popBackStackOrFinish(this)
    }

    private fun setupToolbar() {
        binding.toolbar.setNavigationOnClickListener {
            onBackClicked(this, it)
        }
    }

    companion object {
        @JvmStatic
        fun onBackClicked(fragment: LoginMFASelectFragment, view: View) {
            fragment.findNavController().navigateUp()
        }
    }
}
