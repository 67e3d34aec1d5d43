/*
 * Screen for creating a new vault or editing an existing one: the user types a name and picks an
 * icon from a gallery. onCreate chooses add or edit mode from the arguments and, in edit mode,
 * looks up the vault in the activity-shared VaultDataViewModel, calling finishScreen when the id
 * is blank or the vault is not found; onCreateView then prefills the name and icon. Each keystroke
 * runs onNameInputTextChanged for pattern and duplicate checks, and the bottom button validates
 * through VaultInitialDataManager before calling onSubmit on AddVaultViewModel with the selected
 * icon position. showError is where the field's error state and the button's enabled state get
 * set.
 */
package com.aldania.vault.ui

import adapter.VaultIconAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.aldania.baseuilib.extension.TextInputField
import com.aldania.go2bank.R
import com.aldania.networkcorelib.connections.vault.data.VaultResponse
import vaultbinding.FragmentVaultAddWithEditBinding
import fragments.BaseFragment
import fragments.IconSelectionListener
import icons.VaultIcons
import kotlinx.coroutines.launch
import service.VaultService
import theme.ThemeManager
import theme.ThemeProvider
import viewmodel.AddVaultViewModel
import vault.VaultDataViewModel
import java.util.regex.Pattern

class AddVaultFragment : BaseFragment<AddVaultViewModel>() {

    companion object {
        /**
         * Passed as the string id when showError hides the error; getString is not reached in that
         * case, so the 0 is never resolved.
         */
        const val defaultInt = 0
    }

    private lateinit var binding: FragmentVaultAddWithEditBinding
    /**
     * Assigned in onCreate only in edit mode, and only when findVault returns a vault.
     */
    private lateinit var editVaultDetail: VaultResponse.Vault
    private var saveEnabled = false
    /**
     * Stays true when the argument is missing.
     */
    private var isAddMode = true

    private var pendingAction: VaultService? = null

    /**
     * Obtained with activityViewModels, so it holds the activity's vault list; this is separate
     * from the AddVaultViewModel returned by requireViewModel.
     */
    private val viewModel by activityViewModels<VaultDataViewModel>()

    override fun getViewModelClass(): Class<AddVaultViewModel> {
        return AddVaultViewModel::class.java
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // A missing id argument becomes an empty string, which the blank check below rejects
            // in edit mode.
            requireViewModel().vaultId = it.getString("intent_vault_id", "")
            isAddMode = it.getBoolean("extra_key_add_vault", true)
        }

        if (!isAddMode && requireViewModel().vaultId.isBlank()) {
            // 编辑vault时，vaultId为空，关闭页面
            finishScreen()
        }

        // Continue in add mode, Save in edit mode; the edit branch also loads editVaultDetail, and
        // when findVault returns null the also block calls finishScreen before the label is set.
        requireViewModel().buttonLabel.value = if (isAddMode) {
            getString(R.string.Continue)
        } else {
            viewModel.findVault(requireViewModel().vaultId)?.let {
                editVaultDetail = it
            } ?: also {
                finishScreen()
            }
            getString(R.string.Save)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        arguments?.getBoolean("intent_extra_from_initial", false)
        binding = FragmentVaultAddWithEditBinding.inflate(inflater, container, false)
        binding.also {
            it.lifecycleOwner = viewLifecycleOwner
            it.theme = ThemeManager.getProvider() as ThemeProvider
            it.callback = this
            it.viewModel = requireViewModel()

            val adapter = VaultIconAdapter(VaultIcons.list)
            with(it.galleryAddVault) {
                setAdapter(adapter)
                onItemSelectedListener = IconSelectionListener(this@AddVaultFragment, adapter)
            }
            // The isInitialized check keeps this from reading the lateinit property when the
            // lookup in onCreate found no vault.
            if (!isAddMode && ::editVaultDetail.isInitialized) {
                editVaultDetail.vaultname?.let { name ->
                    it.vaultName.setText(name)
                }
                it.galleryAddVault.setSelection(VaultIcons.indexOf(editVaultDetail.vaulticon))
            }
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.vaultName.textChangedCallback = this::onNameInputTextChanged
        val buttonClickListener = View.OnClickListener {
            // Add new vault
            if (isAddMode) {
                // Add mode does nothing unless addVaultDetailResponse already holds a value; it
                // validates inside a coroutine on lifecycleScope, while edit mode validates
                // directly.
                VaultInitialDataManager.getInstance().addVaultDetailResponse.value?.let {
                    lifecycleScope.launch {
                        when (VaultInitialDataManager.getInstance().validateVaultName(binding.vaultName.getInputText(true))) {
                            VaultInitialDataManager.VAULT_NAME_EMPTY -> {
                                showError(R.string.vault_add_edit_error_empty, true, true)
                            }
                            VaultInitialDataManager.VAULT_NAME_UNALLOWED -> {
                                showError(R.string.vault_add_edit_error_invalid, true, true)
                            }
                            VaultInitialDataManager.VAULT_NAME_REPEAT -> {
                                showError(R.string.vault_add_edit_error_repeat, true, true)
                            }
                            VaultInitialDataManager.VALIDATE_SUCCESSFULLY -> {
                                // true marks add mode; the edit branch passes false to the same
                                // onSubmit.
                                requireViewModel().onSubmit(binding.galleryAddVault.selectedItemPosition, true)
                            }
                            else -> {}
                        }
                    }
                }
            } else {
                // Edit vault
                when (VaultInitialDataManager.getInstance().validateVaultName(binding.vaultName.getInputText(true),
                    editVaultDetail.vaultid)) {
                    VaultInitialDataManager.VAULT_NAME_EMPTY -> {
                        showError(R.string.vault_add_edit_error_empty, true, true)
                    }
                    VaultInitialDataManager.VAULT_NAME_UNALLOWED -> {
                        showError(R.string.vault_add_edit_error_invalid, true, true)
                    }
                    VaultInitialDataManager.VAULT_NAME_REPEAT -> {
                        showError(R.string.vault_add_edit_error_repeat, true, true)
                    }
                    VaultInitialDataManager.VALIDATE_SUCCESSFULLY -> {
                        requireViewModel().onSubmit(binding.galleryAddVault.selectedItemPosition, false)
                    }
                }
            }
        }
        binding.btnBottom.setOnClickListener(buttonClickListener)

        // Shows the empty-name error on focus loss only while the fragment is resumed.
        binding.vaultName.setOnLoseFocusListener(object : TextInputField.OnLoseFocusListener {
            override fun onLoseFocus() {
                if (this@AddVaultFragment.isResumed) {
                    showError(
                        R.string.vault_add_edit_error_empty,
                        binding.vaultName.getInputText(true).isEmpty(), true
                    )
                }
            }
        })
        binding.vaultName.setOnHasFocusListener(object : TextInputField.OnHasFocusListener {
            override fun onHasFocus() {
                // Focusing an empty field clears any error; because isLoseFocus is true, the
                // button is also disabled since the text is empty.
                if (binding.vaultName.getInputText(true).isEmpty()) {
                    showError(0, false, true)
                }
            }
        })
        binding.vaultName.setInputMaxLength(15)
    }

    /**
     * inputChange  输入变化
     * 1、格式检查  invalid 错误
     * 2、重名检查 repeat 错误
     * 3、空检查 为空Continue 为disabled
     */
    private fun onNameInputTextChanged(inputValue: String) {
        val input = inputValue.trim()
        // Accepts only letters, digits, space and . , ' ’ ! $ & @ -, or nothing; "Trip 2!"
        // matches, while "Trip#1" fails and shows the invalid error.
        val pattern = Pattern.compile("^([a-zA-Z0-9 .,'\u2019!\$&@\\-]*)\$")
        val matcher = pattern.matcher(input)
        if (matcher.matches()) {
            // When no vault list is loaded, the duplicate check is skipped.
            viewModel.vaultsResponse.value?.vaults?.let { vaultList ->
                for (vault in vaultList) {
                    // In edit mode, a name equal, ignoring case, to the vault's current name
                    // clears the error without flagging a repeat; this test ignores the loop
                    // variable, so it fires on the first pass.
                    if (!isAddMode && editVaultDetail.vaultname?.equals(input, true) == true) {
                        binding.btnBottom.isEnabled = saveEnabled
                        showError(defaultInt, false, false)
                        return
                    }

                    // Case-insensitive match, so "travel" repeats an existing "Travel".
                    if (vault.vaultname?.equals(input, true) == true) {
                        showError(R.string.vault_add_edit_error_repeat, true, true)
                        return
                    }
                }
            }
            // Without focus, an empty input leaves the current error state and button as they
            // were.
            if (binding.vaultName.hasFocus()) {
                showError(defaultInt, false, true)
            } else {
                if (input.isNotEmpty()) {
                    showError(defaultInt, false, true)
                }
            }
        } else {
            showError(R.string.vault_add_edit_error_invalid, true, true)
        }
    }

    override fun observeViewModel() {
        // Any update to vaultsResponse clears the error and rechecks the button.
        requireViewModel().vaultsResponse.observe(viewLifecycleOwner) {
            showError(0, false, true)
        }
    }

    /**
     * stringId is read only when isVisible is true. With isLoseFocus, the button is enabled only
     * for non-empty text and no error: showError(0, false, true) with "Home" enables it, with an
     * empty field disables it.
     */
    private fun showError(stringId: Int, isVisible: Boolean, isLoseFocus: Boolean) {
        binding.vaultName.mStateError = isVisible
        if (isVisible) {
            binding.vaultName.setBottomLabel(getString(stringId))
        }
        binding.vaultName.refreshErrorState()
        if (isLoseFocus) {
            binding.btnBottom.isEnabled = binding.vaultName.getInputText(true).isNotEmpty() && !isVisible
        }
    }
}
