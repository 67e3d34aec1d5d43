/*
 * Shows the start screen for ID verification during registration, with its theme and the fragment
 * itself bound into the layout. Back presses go to RegistrationBackPressCallback. Toolbar
 * navigation calls onCancelFlow, which sends a CANCEL status on the flow event bus and then closes
 * the host activity.
 */
package com.renmenia.verification.idv.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import com.renmenia.commonui.presentation.BaseFragment
import com.renmenia.core.floweventbus.core.EventBusCore
import com.renmenia.core.floweventbus.store.FlowStoreOwner
import com.renmenia.core.router.ResultStatus
import com.renmenia.theme.model.ThemeModel
import com.renmenia.verification.databinding.StartIdvForRegistrationBinding
import org.koin.android.ext.android.inject

class StartIDVForRegistrationFragment : BaseFragment() {
    private lateinit var binding: StartIdvForRegistrationBinding

    private val themeModel: ThemeModel by inject()


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = StartIdvForRegistrationBinding.inflate(inflater, container, false)
        binding.theme = themeModel
        binding.startIdvFragment = this
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, onBackPressed = RegistrationBackPressCallback(this))
        setupToolbar()
    }

    private fun setupToolbar() {
        binding.toolbar.setNavigationOnClickListener { onCancelFlow() }
    }

    /**
     * This method is public, and the fragment is bound into the layout as startIdvFragment.
     */
    fun onCancelFlow() {
        // Publish the cancel status on the event bus, keyed by the event's class name
        val status = ResultStatus.CANCEL
        // The bus comes from FlowStoreOwner's provider, not from this fragment, so the posted
        // event is not tied to this fragment's lifecycle.
        val eventBus = FlowStoreOwner.viewModelProvider.get(EventBusCore::class.java)
        eventBus.postEvent(ResultStatus::class.java.name, status, 50L)
        // The event is posted before finish. If the fragment is already detached, activity is null
        // and only the event is sent.
        activity?.finish()
    }
}
