/*
 * Shows an activation failure screen: the message passed in the fragment arguments under
 * KEY_ERROR_MESSAGE fills the title view, and both the toolbar's navigation icon and the close
 * button pop the back stack. The view is a ToolbarBinding bound to the injected ThemeModel.
 * onCreateView must run before onViewCreated because the lateinit binding it sets is used by both
 * setup steps.
 */
package com.renmenia.featurecontrol.presentation.activatecard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import com.renmenia.commonui.presentation.BaseFragment
import com.renmenia.featurecontrol.databinding.ToolbarBinding
import com.renmenia.theme.model.ThemeModel
import org.koin.android.ext.android.inject

class ActivateCardFailedFragment : BaseFragment() {

    private val viewModel: ThemeModel by inject()
    /**
     * Read lazily on first use, so a missing argument bundle or key gives an empty title rather
     * than null.
     */
    private val errorMessage: String by lazy {
        arguments?.getString("KEY_ERROR_MESSAGE") ?: ""
    }

    private lateinit var binding: ToolbarBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ToolbarBinding.inflate(inflater, container)
        binding.setModel(viewModel)
        // Makes the fragment the lifecycle owner so LiveData in the bound model can update the
        // layout.
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        showErrorMessage()
    }

    private fun setupToolbar() {
        binding.toolbar.setNavigationOnClickListener { view ->
            onToolbarBackClick(view)
        }
    }

    private fun showErrorMessage() {
        // Clears any progress indicator from BaseFragment before the message is shown.
        hideProgress()
        binding.titleView.text = errorMessage
        binding.closeButton.setOnClickListener { view ->
            onDoneButtonClick(view)
        }
    }

    private fun onToolbarBackClick(v: View) {
        findNavController().popBackStack()
    }

    private fun onDoneButtonClick(v: View) {
        findNavController().popBackStack()
    }
}
