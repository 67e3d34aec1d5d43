/*
 * Lets the user enter an amount for one notification type, checks it against loaded limits and
 * hands it to the shared settings view model. onCreate requests the setting for the type taken
 * from the navigation arguments. Observers attached in onViewCreated pass setting states to
 * ResultObserver and navigate up whenever selectedIndex emits. ValidateAmountAction calls
 * updateSaveEnabled, which colours the label and toggles the save button.
 */
package com.renmenia.settings.presentation.notifications.detailAmountInput

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import com.renmenia.commonapi.domain.model.notification.ValueRange
import com.renmenia.commonui.presentation.BaseFragment
import com.renmenia.core.extentions.cleanAmount
import com.renmenia.settings.databinding.AmountInputBinding
import com.renmenia.settings.domain.model.NewNotificationSettings
import com.renmenia.settings.presentation.notifications.settings.NotificationSettingsViewModel
import com.renmenia.theme.model.ThemeModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.math.BigDecimal
import java.util.Currency
import java.util.Locale

class NotificationDetailAmountInputFragment : BaseFragment() {
    
    lateinit var binding: AmountInputBinding
    private val themeModel: ThemeModel by inject()
    /**
     * Read lazily, so the arguments bundle is first required in onCreate; requireArguments throws
     * if no arguments were attached.
     */
    private val notificationType: Int by lazy { NotificationDetailAmountInputFragmentArgs.fromBundle(requireArguments()).notificationType }
    
    private val settingsViewModel: NotificationSettingsViewModel by viewModel()
    /**
     * While this is null, updateSaveEnabled returns false without touching any view.
     */
    var amountLimits: ValueRange? = null
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Loading in onCreate issues the request once per fragment instance rather than again on
        // each view recreation.
        settingsViewModel.loadNotificationSetting(notificationType)
    }
    
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = AmountInputBinding.inflate(inflater, container)
        return binding.root
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        // Both observers use the view lifecycle, so they stop receiving values once the view, and
        // with it binding, is destroyed.
        settingsViewModel.setting.observe(viewLifecycleOwner, ResultObserver(this))
        settingsViewModel.selectedIndex.observe(viewLifecycleOwner, NavigateUpHandler(this))
        setupViews()
    }
    
    private fun setupViews() {
        // Apply theme
        binding.themeModel = themeModel
        
        setupToolbar()
        
        binding.button.setOnClickListener {
            onSaveClick(it)
        }
        
        val accessibilityDelegate = AmountInputAccessibilityDelegate(this)
        binding.amountInput.setAccessibilityDelegate(accessibilityDelegate)
    }
    
    fun updateSaveEnabled(): Boolean {
        val limit = amountLimits ?: return false // can't verify limits if not loaded
        // Text whose cleaned form is empty counts as zero; with limits 10 to 500, an empty field
        // gives 0, fails the min check and disables saving. Cleaned text that is not a valid
        // decimal makes the BigDecimal constructor throw.
        val amount: BigDecimal = binding.amountInput.text.toString()
            .takeIf { it.isNotEmpty() && it.cleanAmount().isNotEmpty() }
            ?.let { BigDecimal(it.cleanAmount()) }
            ?: BigDecimal.ZERO
        Currency.getInstance(Locale.US)
        // Both bounds are inclusive and compared with compareTo, so 500.00 passes a max of 500
        // while 500.01 does not.
        val isAmountValid = amount <= limit.max && amount >= limit.min
        // Label colour and button state come from the same flag, so the error colour and the
        // disabled button always agree.
        binding.label.setCustomColor(
            if (isAmountValid) themeModel.validColor
            else themeModel.errorColor
        )
        binding.button.setEnabled(isAmountValid)
        return isAmountValid
    }
    
    private fun setupToolbar() {
        binding.toolbar.setNavigationOnClickListener {
            onNavigateUpClick(it)
        }
    }
    
    private fun onNavigateUpClick(view: View) {
        findNavController().navigateUp()
    }
    
    private fun onSaveClick(view: View) {
        // Save the amount value to the shared settings ViewModel
        val value: BigDecimal = binding.amountInput.text.toString()
            .takeIf { it.isNotEmpty() && it.cleanAmount().isNotEmpty() }?.let {
            BigDecimal(it.cleanAmount())
        } ?: BigDecimal.ZERO
        Currency.getInstance(Locale.US)
        // This call does not navigate by itself; leaving the screen depends on selectedIndex
        // emitting, which NavigateUpHandler observes.
        settingsViewModel.updateSettings(
            NewNotificationSettings(notificationType, value.toString(), null, null, null),
            -1
        )
    }
}
