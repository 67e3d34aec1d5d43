/*
 * Shows one outcome screen for multi-user identity verification, chosen by a ResultState passed in
 * the navigation arguments. The state is read from the arguments in onCreateView and again in
 * onViewCreated, and stays ID_APPROVED when there are none. showState then sets the action button
 * label, the icon, the body message from getStateMessage and, for one state, an extra trouble
 * line.
 */
package com.aldania.core.features.idv

import androidx.core.content.ContextCompat
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.Keep
import androidx.databinding.DataBindingUtil
import theme.ThemeManager
import com.aldania.baseuilib.basecomponent.BaseFragment
import com.aldania.baseuilib.basecomponent.ViewUtils
import com.aldania.go2bank.R
import d.MultiUserResultArgs
import lh.ActionClickListener
import navigation.UpButtonListener
import rh.IdVerificationMultiUserResultBinding

class IdVerificationMultiUserResultFragment : BaseFragment(), UpButtonListener {

    private lateinit var binding: IdVerificationMultiUserResultBinding

    /**
     * Default kept when the fragment has no arguments bundle.
     */
    private var resultState: ResultState = ResultState.ID_APPROVED

    override fun shouldShowUpButton(): Boolean = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil
            .inflate(layoutInflater, R.layout.fragment_id_verification_multiuser_result, container, false)
        binding.theme = ThemeManager.instance.getTheme()
        arguments?.let {
            if (MultiUserResultArgs.fromBundle(it).resultState != null) {
                resultState = MultiUserResultArgs.fromBundle(it).resultState
            }
        }
        ViewUtils.setAccessibilityDescription(binding.root, "")
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This read runs after onCreateView, so its value is the one showState receives.
        arguments?.let {
            resultState = MultiUserResultArgs.fromBundle(it).resultState
        }

        showState(resultState)

        binding.actionButton.setOnClickListener(ActionClickListener(29, this))
    }

    override fun onUpButtonPressed(): Boolean = false

    fun showState(state: ResultState) {
        // Used as an expression, this when must cover every ResultState, so adding an enum value
        // fails to compile until it gets a label here and a message in getStateMessage.
        val buttonText = when (state) {
            ResultState.ID_APPROVED, ResultState.IDV_UNABLE_TO_VERIFY -> getString(R.string.ok)
            ResultState.ACCOUNT_OPEN -> getString(R.string.idv_account_open)
            ResultState.ID_NOT_READABLE, ResultState.ID_UPLOAD_FAILED -> getString(R.string.try_again)
            ResultState.IDV_DECLINED -> getString(R.string.log_out)
        }
        binding.actionButton.text = buttonText

        // The else branch gives the warning icon to the four remaining states, ID_NOT_READABLE,
        // ID_UPLOAD_FAILED, IDV_UNABLE_TO_VERIFY and IDV_DECLINED, and to any state added later.
        val iconDrawable = when (state) {
            ResultState.ID_APPROVED -> ContextCompat.getDrawable(requireContext(), R.drawable.ic_standard_icon_success)
            ResultState.ACCOUNT_OPEN -> ContextCompat.getDrawable(requireContext(), R.drawable.baas_app_interface)
            else -> ContextCompat.getDrawable(requireContext(), R.drawable.ic_big_warning)
        }
        // The drawable is set as the view's background, not as its image content.
        binding.iconView.background = iconDrawable

        val msg = getStateMessage(state)
        binding.bodyText.visibility = View.VISIBLE
        binding.bodyText.text = msg
        binding.bodyText.text = getStateMessage(state)

        // Only ID_NOT_READABLE yields a string; every other state gives null, which skips the let
        // block and leaves troubleText as the layout defines it.
        when (state) {
            ResultState.ID_NOT_READABLE ->
                getString(R.string.idv_api_error_body_trouble_multiuser)
            else -> null
        }?.let {
            binding.troubleText.visibility = View.VISIBLE
            binding.troubleText.text = it
        }
    }

    @Keep
    enum class ResultState {
        ID_APPROVED,
        ACCOUNT_OPEN,
        ID_NOT_READABLE,
        ID_UPLOAD_FAILED,
        IDV_UNABLE_TO_VERIFY,
        IDV_DECLINED
    }

    /**
     * Maps each state to its body string; for IDV_DECLINED the brand_name string is passed as the
     * format argument of the declined message.
     */
    fun getStateMessage(state: ResultState): String {
        return when (state) {
            ResultState.ID_APPROVED -> getString(R.string.idv_identity_verify_success)
            ResultState.ACCOUNT_OPEN -> getString(R.string.idv_congratulations)
            ResultState.ID_NOT_READABLE -> getString(R.string.idv_api_error_reading_id_multiuser)
            ResultState.ID_UPLOAD_FAILED -> getString(R.string.idv_api_error_body_generic)
            ResultState.IDV_UNABLE_TO_VERIFY -> getString(R.string.idv_identity_verify_failed_multiuser)
            ResultState.IDV_DECLINED -> getString(R.string.idv_error_declined_multiuser, getString(R.string.brand_name))
        }
    }
}
