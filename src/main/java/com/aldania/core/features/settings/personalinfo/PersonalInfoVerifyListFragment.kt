/*
 * Turns one-shot integer events from PersonalInfoVerifyListViewModel into navigation. Event 2
 * opens the two-factor code screen for a phone check, while 0 and 1 open the action-done screen
 * with a success or failed_generic state. The binding gets this fragment so the layout can refer
 * to it.
 */
package com.aldania.core.features.settings.personalinfo

import util.ArgumentsUtil
import util.NavControllerHelper
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.NavHostFragment
import theme.ThemeManager
import theme.ThemeProvider
import com.aldania.baseuilib.basecomponent.BaseViewModelFragment
import com.aldania.core.features.auth.Verify2FACodeFragment
import com.aldania.go2bank.R
import bindings.FragmentPersonalInfoVerifyListBinding
import viewmodels.PersonalInfoVerifyListViewModel

class PersonalInfoVerifyListFragment: BaseViewModelFragment<PersonalInfoVerifyListViewModel>() {
    private lateinit var fragmentPersonalInfoVerifyListBinding: FragmentPersonalInfoVerifyListBinding
    override fun getViewModelClass(): Class<PersonalInfoVerifyListViewModel> {
        return PersonalInfoVerifyListViewModel::class.java
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        fragmentPersonalInfoVerifyListBinding = FragmentPersonalInfoVerifyListBinding.inflate(inflater, container, false)
        fragmentPersonalInfoVerifyListBinding.lifecycleOwner = viewLifecycleOwner
        fragmentPersonalInfoVerifyListBinding.buttonProvider = ThemeManager.getButtonProvider() as ThemeProvider
        // Lets expressions in the layout reach this fragment.
        fragmentPersonalInfoVerifyListBinding.fragment = this
        return fragmentPersonalInfoVerifyListBinding.root
    }
    override fun observeState() {
        viewModel.verifyListEvent.observe(viewLifecycleOwner){
            // A null, or any value other than 0, 1 or 2, matches no branch and does nothing.
            when(it.getValueIfNotConsumed() as Int?){
                2 -> {
                    // The title key itself is read from a string resource, so the screen must look
                    // it up with the same resource; every navigation here passes
                    // DESTINATION_RETURN_PERSONAL as mfaDestination.
                    val bundle = ArgumentsUtil.createBundle(Pair("mfaType", "1"), Pair(resources.getString(R.string.login_verification_code_title_key), resources.getString(R.string.personal_info_list_verify_phone)),Pair("authType",Verify2FACodeFragment.AuthType.PROFILE_UPDATE_TYPE),Pair("mfaDestination", "DESTINATION_RETURN_PERSONAL"))
                    NavHostFragment.findNavController(this).navigate(R.id.action_personal_verify_list_start_verify_2fa_code, bundle, null)
                }
                0 -> {
                    navigateToActionDone(true)
                }
                1 -> {
                    navigateToActionDone(false)
                }
            }
        }
    }

    private fun navigateToActionDone(success: Boolean) {
        // The flag picks one of two fixed state strings for personalActionDoneType.
        val state = if (success) "success" else "failed_generic"
        val bundle = ArgumentsUtil.createBundle(Pair("personalActionDoneType", state),Pair("mfaDestination", "DESTINATION_RETURN_PERSONAL"))
        NavControllerHelper.findNavController(this).navigate(R.id.action_personal_verify_list_start_action_done, bundle, null)
    }
}
