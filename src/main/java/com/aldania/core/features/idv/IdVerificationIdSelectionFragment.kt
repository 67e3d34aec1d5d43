package com.aldania.core.features.idv

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.core.content.ContextCompat
import bindings.FragmentIdVerificationIdSelectionBinding
import checklisteners.PaymentTypeCheckListener
import lh.ActionClickListener
import com.aldania.baseuilib.basecomponent.BaseFragment
import com.aldania.go2bank.R
import common.ViewStyling
import documents.DocumentTypeRegistry
import navargs.IdVerificationIdSelectionFragmentArgs
import theme.ThemeManager

/**
 * Fragment that displays the ID selection options to the user as a set of radio buttons.
 * <p>
 * This screen is shown during the identity verification process and allows
 * the user to choose which type of ID they want to verify.
 * </p>
 *
 * @implNote Uses programmatically built radio buttons and enables back navigation
 *           via `isBackEnabled()`.
 */
class IdVerificationIdSelectionFragment : BaseFragment() {
    companion object {
        const val defaultIndex = 0
    }
    private val backEnabled = true
    private lateinit var binding: FragmentIdVerificationIdSelectionBinding
    private lateinit var allowIdTypes: Array<String>
    var selectedIdType: String? = null

    /**
     * Inflates the fragment layout and initializes the view.
     *
     * @param inflater The LayoutInflater object used to inflate the view.
     * @param container The parent view that will host the fragment's UI.
     * @param savedInstanceState If non-null, this is a previously saved state.
     * @return The root view of the inflated layout.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentIdVerificationIdSelectionBinding.inflate(inflater, container, false)
        binding.themeProvider = ThemeManager.ThemeManagerInstance.value
        return binding.root
    }

    /**
     * Called after the view has been created. Retrieves allowed ID types from
     * navigation arguments, dynamically creates radio buttons for each ID type,
     * and sets up the checked-change and click listeners.
     *
     * @param view The root view of the fragment.
     * @param savedInstanceState If non-null, this is a previously saved state.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no arguments, no buttons or listeners are set up and allowIdTypes stays
        // uninitialized.
        arguments?.let {
            // Set before any value is read from the bundle.
            it.classLoader = IdVerificationIdSelectionFragmentArgs::class.java.classLoader
            // Checked separately so that a missing key and a key holding null produce different
            // errors.
            if (!it.containsKey("allowed_id_types")) {
                throw IllegalArgumentException("Required argument \"allowed_id_types\" is missing and does not have an android:defaultValue")
            }
            val strings: Array<String> = it.getStringArray("allowed_id_types")
                ?: throw IllegalArgumentException("Argument \"allowed_id_types\" is marked as non-null but was passed a null value.")
            allowIdTypes = strings
            // 8 dp rounded to px. For example, at density 3 this is 24 px, used as the left, top
            // and bottom padding.
            val margin = Math.round(8 * requireContext().resources.displayMetrics.density)
            // The same params object is shared by every button.
            val layoutParams = RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.WRAP_CONTENT)
            for (i: Int in allowIdTypes.indices ){
                val idType: String = allowIdTypes[i]
                val radioButton = RadioButton(requireContext())
                // The button id equals its index in allowIdTypes, so a checked id can be used as
                // an index into that array.
                radioButton.id = i
                // An ID type unknown to the registry still gets a button, but with an empty label.
                radioButton.text = DocumentTypeRegistry.get(idType)?.label ?: ""
                radioButton.gravity = Gravity.CENTER_VERTICAL
                radioButton.setButtonDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.radio_button_bg))
                radioButton.setPadding(margin, margin, 0, margin)
                ViewStyling.setFont(radioButton, binding.themeProvider?.getThemeGlobal()?.font?.mediumText15)

                ViewStyling.setTextColor(radioButton, binding.themeProvider?.getThemeGlobal()?.color?.black)
                // Inserted at position i, so the buttons keep the order of allowIdTypes.
                binding.rgIdTypes.addView(radioButton, i, layoutParams)
            }
            binding.rgIdTypes.setOnCheckedChangeListener(
                PaymentTypeCheckListener(this, 1)
            )
            binding.btnNext.setOnClickListener(
                ActionClickListener(
                    28,
                    this@IdVerificationIdSelectionFragment
                )
            )
        }
    }

    /**
     * Indicates whether the back navigation is enabled for this fragment.
     *
     * @return `true` if back navigation is allowed.
     */
    override fun isBackEnabled(): Boolean {
        // Always true. Back navigation is never blocked on this screen.
        return backEnabled
    }
}
