/*
 * An abstract screen for editing a phone number. It inflates a data-bound layout and binds the
 * theme model and the fragment itself. It attaches a formatting watcher and a validation watcher
 * to the input, wires the buttons and toolbar, and sends the entered number to the view model
 * inherited from the base fragment. isSubmitEnabled is public so the validation watcher can write
 * it.
 */
package com.renmenia.personalinfo.presentation.updatephonenumber

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import androidx.navigation.fragment.findNavController
import com.renmenia.core.extentions.stripNonDigits
import com.renmenia.featurecontrol.presentation.updatephone.BaseUpdatePhoneFragment
import com.renmenia.personalinfo.databinding.UpdatePhoneNumberBinding
import com.renmenia.personalinfo.utils.PhoneNumberFormattingWatcher
import com.renmenia.theme.model.ThemeModel
import org.koin.android.ext.android.inject

abstract class UpdatePhoneNumberFragment : BaseUpdatePhoneFragment() {

    private val themeModel: ThemeModel by inject()
    lateinit var binding: UpdatePhoneNumberBinding

    /**
     * Read once on first access; null when the fragment has no arguments or no such key.
     */
    val currentPhone: String? by lazy {
        arguments?.getString("currentPhone")
    }

    var isSubmitEnabled = MutableLiveData<Boolean>(false)

    /**
     * The binding must be inflated here before onViewCreated touches its views.
     */
    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = UpdatePhoneNumberBinding.inflate(inflater, container)
        binding.setModel(themeModel)
        binding.setFragment(this@UpdatePhoneNumberFragment)
        // Using the view's lifecycle ties LiveData updates in the binding to the view, not the
        // fragment.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupClickListeners()
        // Watchers run in the order they are added, so on each edit the formatting watcher runs
        // before the validation one.
        binding.phoneInput.editText.addTextChangedListener(PhoneNumberFormattingWatcher("US"))
        binding.phoneInput.editText.addTextChangedListener(PhoneNumberValidationWatcher(this))
        setupToolbar()
    }

    private fun setupClickListeners() {
        binding.confirmButton.setOnClickListener { onEditClicked(it) }
        binding.cancelButton.setOnClickListener { onSubmitClicked(it) }
    }

    private fun setupToolbar() {
        binding.toolbar.setNavigationOnClickListener { onNavigateBackClicked(it) }
    }

    fun submitPhoneNumber() {
        // The input text goes through stripNonDigits before it reaches the inherited
        // updatePhoneViewModel.
        updatePhoneViewModel.updatePhoneNumber(binding.phoneInput.text.stripNonDigits())
    }

    /**
     * These are extension functions with the fragment as receiver, so they can use its members
     * while staying private to the class.
     */
    companion object {
        private fun UpdatePhoneNumberFragment.onEditClicked(view: View) {
        }

        private fun UpdatePhoneNumberFragment.onSubmitClicked(view: View) {
            submitPhoneNumber()
        }

        private fun UpdatePhoneNumberFragment.onNavigateBackClicked(view: View) {
            // Pops back to the previous navigation destination.
            findNavController().navigateUp()
        }
    }
}
