/*
 * Vault entry screen: it inflates an empty layout, starts the vault fetch once the view exists,
 * and passes each state to VaultStateHandler. That handler sends errors to a dialog and data to
 * navigation.
 */
package com.renmenia.vault.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.renmenia.featurecontrol.presentation.BaseFeatureEligibilityFragment
import com.renmenia.theme.model.ThemeModel
import com.renmenia.vault.databinding.EmptyLayoutBinding
import com.renmenia.vault.logic.FetchVaultsLambda
import com.renmenia.vault.logic.VaultResponseIdentity
import com.renmenia.vault.logic.VaultsViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

internal class VaultEntranceFragment : BaseFeatureEligibilityFragment() {
    /**
     * Injected lazily; VaultDataHandler also reads it for the modal's link color.
     */
    internal val themeModel by inject<ThemeModel>()
    private lateinit var binding: EmptyLayoutBinding
    private val viewModel: VaultsViewModel by viewModel()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = EmptyLayoutBinding.inflate(inflater, container).apply {
            // resolves the injected theme before the layout is bound
            themeModel
            bindContent()
        }
        // Gives the binding the fragment as lifecycle owner for data observed by the layout.
        binding.lifecycleOwner = this@VaultEntranceFragment
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Launches FetchVaultsLambda on the view model, with states as the target and
        // VaultResponseIdentity as the transform.
        viewModel.launchTransformed(
            { FetchVaultsLambda(viewModel)() },
            viewModel.states,
            transform = VaultResponseIdentity
        )

        // Observed with viewLifecycleOwner, so states stop reaching the handler once the view is
        // destroyed.
        viewModel.states.observe(viewLifecycleOwner, VaultStateHandler(this))
    }
}
