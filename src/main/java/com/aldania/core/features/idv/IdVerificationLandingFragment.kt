/*
 * Shows the starting screen of identity verification. onCreateView inflates the data-bound layout,
 * applies the current theme and binds a fragment-scoped IdVerificationViewModel. onViewCreated
 * then wires that same view model to three LiveData observers, the identities list adapter and two
 * buttons before it starts the load. onViewCreated relies on binding and viewModel already being
 * set, so these lateinit fields must be assigned in onCreateView first.
 */
package com.aldania.core.features.idv

import ak.AdapterCallback
import ak.CallbackObserver
import ak.ClickHandler
import ak.ErrorCallback
import ak.StatusCallback
import ak.ViewModelCallback
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import ck.IdentityAdapter
import theme.ThemeManager
import com.aldania.baseuilib.basecomponent.BaseFragment
import com.aldania.baseuilib.basecomponent.ViewUtils
import com.aldania.core.features.idv.event.IdVerificationReportingEvent
import com.aldania.go2bank.R
import com.aldania.networkcorelib.connections.idv.IdvUser
import dk.IdVerificationViewModel
import dk.LoadIdentities
import kotlinx.coroutines.launch
import observers.ObserverWrapper
import rh.IdVerificationLandingBinding

class IdVerificationLandingFragment : BaseFragment() {

    lateinit var viewModel: IdVerificationViewModel
    lateinit var binding: IdVerificationLandingBinding
    private lateinit var adapter: IdentityAdapter
    var idvUser: IdvUser? = null
    var causeType: String = IdVerificationReportingEvent.CauseType.ENROLLMENT_MULTIPLE_USER.stringValue

    override fun shouldShowUpButton(): Boolean = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.fragment_id_verification_landing, container, false)
        binding.theme = ThemeManager.instance.getTheme()
        // ViewModelProvider(this) ties the view model to this fragment's store, so the same
        // instance comes back after a configuration change, and the data binding and the adapter
        // share it.
        viewModel = ViewModelProvider(this).get(IdVerificationViewModel::class.java)
        binding.viewModel = viewModel
        ViewUtils.setAccessibilityDescription(binding.root, "")
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observers are bound to viewLifecycleOwner, so they detach when the view is destroyed and
        // a recreated view does not receive duplicate callbacks.
        viewModel.identityStatus.observe(viewLifecycleOwner, ObserverWrapper(28, ViewModelCallback(this)))
        viewModel.errorMessage.observe(viewLifecycleOwner, ObserverWrapper(29, ErrorCallback(this)))
        viewModel.navigationEvent.observe(viewLifecycleOwner, CallbackObserver(0, StatusCallback(this)))

        adapter = IdentityAdapter(viewModel, AdapterCallback(this))
        binding.identitiesList.adapter = adapter
        binding.identitiesList.layoutManager = LinearLayoutManager(requireContext())

        binding.primaryButton.setOnClickListener(ClickHandler(this, 0))
        binding.secondaryButton.setOnClickListener(ClickHandler(this, 1))

        // Runs in viewModelScope, so the load is cancelled when the view model is cleared rather
        // than when the view goes away; results arrive through the observers registered above.
        viewModel.viewModelScope.launch(block = LoadIdentities(viewModel, null))
    }
}
