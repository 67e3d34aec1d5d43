/*
 * Acts as an invisible routing step: it shows no UI, works out which identity documents are
 * allowed, then navigates on and removes itself from the back stack. With a cached session id it
 * loads from that id directly. With no cached id, getViewModelClass creates a
 * UserProfileViewModel, the profile is reloaded and the first identity's country code is loaded
 * instead. The allowed-type list then picks the instructions screen or the document-selection
 * screen, while a permission result or a failed status opens a generic error dialog.
 */
package com.aldania.core.features.idv

import util.ArgumentsUtil
import util.NavControllerHelper
import ak.CallbackObserver
import ak.DismissAction
import ak.RetryAction
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.aldania.baseuilib.basecomponent.BaseMvvmFragment
import com.aldania.go2bank.R
import com.aldania.networkcorelib.connections.enrollment.data.ISORegion
import com.aldania.networkcorelib.connections.idv.AllowedDocumentType
import com.aldania.networkcorelib.connections.usermanagement.data.UserProfileResponse
import com.aldania.networkcorelib.gateway.APICallStatus
import dk.IdVerificationNavigatorViewModel
import documents.DocumentTypeRegistry
import androidx.navigation.NavOptions
import common.PermissionResult
import shared.UserProfileViewModel
import xf.AccountDataHolder
import cashback.CashbackResult

class IdVerificationNavigatorFragment : BaseMvvmFragment<IdVerificationNavigatorViewModel>() {
    /**
     * Set only when cachedSessionId is empty at the time getViewModelClass runs; otherwise it
     * stays null and every idvSession observer and reload call is skipped.
     */
    private var idvSession: UserProfileViewModel? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return View(requireContext())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel // made before the observers: getViewModelClass sets up idvSession
        super.onViewCreated(view, savedInstanceState)
        if (AccountDataHolder.cachedSessionId.isEmpty()) idvSession?.reload()
        else viewModel.load(AccountDataHolder.cachedSessionId)
    }

    override fun shouldShowUpButton(): Boolean = false

    override fun getViewModelClass(): Class<IdVerificationNavigatorViewModel> {
        if (AccountDataHolder.cachedSessionId.isEmpty()) idvSession = UserProfileViewModel()
        return IdVerificationNavigatorViewModel::class.java
    }

    override fun observeViewModel() {
        idvSession?.let {
            it.profile?.observe(viewLifecycleOwner, CallbackObserver(1, fun(result: UserProfileResponse.UserProfile?) {
                // Example: a profile with no identities, or a null profile, falls back to
                // ISORegion.USA.value.
                val countryCode = result?.identities?.firstOrNull()?.countryCode ?: ISORegion.USA.value
                viewModel.load(countryCode)
            }))
        }

        // Any permission result, whatever its content, opens the error dialog.
        idvSession?.permissionResult?.observe(viewLifecycleOwner, CallbackObserver(2, fun(result: PermissionResult) {
            showGenericError(this)
        }))
        viewModel.allowedTypes.observe(viewLifecycleOwner, CallbackObserver(3, fun(result: CashbackResult<List<AllowedDocumentType>>) {
            val items = result.items
            if (items != null) {
                // Lists of size 0 or 1 go to the instructions screen, and two or more go to
                // document selection; a null items list navigates nowhere.
                if (items.size <= 1) {
                    // setPopUpTo(idv_navigator, true) removes this fragment, so Back does not
                    // return to the empty routing view.
                    NavControllerHelper.findNavController(this).navigate(R.id.idv_instructions, arguments,
                        NavOptions.Builder().setPopUpTo(R.id.idv_navigator, true).build())
                } else {
                    // The full objects are kept in the shared DocumentTypeRegistry, and the bundle
                    // carries only their names.
                    DocumentTypeRegistry.allowedTypes = items
                    // A missing name becomes an empty string, so the array keeps the same length
                    // and order as items.
                    val typeNames = items.map { it.name ?: "" }.toTypedArray()
                    if (arguments == null) {
                        arguments = ArgumentsUtil.emptyBundle()
                    }
                    arguments?.putStringArray("allowed_id_types", typeNames)
                    NavControllerHelper.findNavController(this).navigate(R.id.idv_id_selection_fragment, arguments,
                        NavOptions.Builder().setPopUpTo(R.id.idv_navigator, true).build())
                }
            }
        }))
        viewModel.status.observe(viewLifecycleOwner, CallbackObserver(4, fun(result: APICallStatus) {
            // Comparing with false means only a false result shows the error.
            if (result.isSuccessWithFirstTime() == false) {
                showGenericError(this)
            }
        }))
    }
}

/**
 * Shared by both error observers: shows the generic error message with a retry action and a
 * dismiss action, each given this fragment.
 */
private fun showGenericError(it: IdVerificationNavigatorFragment) {
    it.showAlertDialog(
        null,
        it.getString(R.string.generic_error_msg),
        null, null, false,
        RetryAction(it),
        DismissAction(it),
        0
    )
}
