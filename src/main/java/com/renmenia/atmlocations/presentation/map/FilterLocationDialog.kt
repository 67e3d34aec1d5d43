/*
 * Shows a full-width dialog that can't be cancelled, with an ATM checkbox and a cash deposit
 * checkbox set from a FilterButtonsStatus passed in the arguments. The binding receives the theme
 * and the dialog itself. onViewCreated sizes the window and then calls setupCheckBoxes, which
 * copies the state into the boxes and adds listeners that stop the user from clearing both.
 */
package com.renmenia.atmlocations.presentation.map

import android.app.Dialog
import android.content.ComponentCallbacks
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.renmenia.atmlocations.databinding.DialogFilterLocationsBinding
import com.renmenia.commonui.ext.setAccessibilityHeading
import com.renmenia.greendotmobilesdk.ThemeResources
import com.renmenia.theme.model.ThemeModel
import org.koin.android.ext.android.getKoin
import org.koin.android.ext.android.inject
import org.koin.core.Koin
import org.koin.core.component.KoinComponent

class FilterLocationDialog : DialogFragment(), KoinComponent {
    private val themeModel by inject<ThemeModel>()
    lateinit var binding: DialogFilterLocationsBinding
    /**
     * Read once from the FILTER_BUTTON_STATUS argument; when that argument is absent, a default
     * FilterButtonsStatus is used.
     */
    val filterState: FilterButtonsStatus by lazy {
        arguments?.getParcelable("FILTER_BUTTON_STATUS") ?: FilterButtonsStatus()
    }

    var onFilterSelected: ((FilterButtonsStatus) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setStyle(STYLE_NO_TITLE, ThemeResources.FragmentTheme)
        // Back presses and taps outside the dialog don't dismiss it.
        isCancelable = false
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogFilterLocationsBinding.inflate(inflater, container, false)
        binding.theme = themeModel
        binding.filterDialog = this
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.titleText.setAccessibilityHeading()
        val dialog: Dialog? = dialog
        // Runs after the view exists so the window can be widened to the screen width; when dialog
        // is null, the layout is left unchanged.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        setupCheckBoxes()
    }

    fun setupCheckBoxes() {
        // The states are copied before the listeners are attached, so a saved state with both
        // boxes unchecked is shown as it is.
        binding.atmCheckBox.isChecked = filterState.atmSelected
        binding.branchCheckBox.isChecked = filterState.cashDepositSelected
        // At least one of the two filters always stays checked
        binding.atmCheckBox.setOnCheckedChangeListener { buttonView, isChecked ->
            buttonView.isChecked = isChecked || !binding.branchCheckBox.isChecked
        }
        // Mirrors the ATM rule: with ATM unchecked, unchecking this box gives false || !false,
        // which sets it back to checked; with ATM checked, it stays unchecked.
        binding.branchCheckBox.setOnCheckedChangeListener { buttonView, isChecked ->
            buttonView.isChecked = isChecked || !binding.atmCheckBox.isChecked
        }
    }

    // Uses the host context's Koin instance when available
    override fun getKoin(): Koin =
        (context as? ComponentCallbacks)?.getKoin() ?: super.getKoin()
}
