/*
 * Confirms that a new vault was created. onViewCreated builds the message from the name, amount
 * and date arguments and sets the icon from the icon name. It also wires the two buttons to
 * SuccessClickListener and takes focus on the root view so a key listener receives events.
 * navigateToLanding attaches the activity to VaultService, clears the vault state and opens
 * nav_graph_vault at the landing screen. handleBackPress returns false, so this fragment does not
 * consume the back press.
 */
package com.aldania.vault.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.aldania.baseuilib.basecomponent.BaseActivity
import com.aldania.go2bank.R
import com.aldania.vault.VaultIconModel
import vaultbinding.FragmentVaultAddSuccessBinding as VaultAddSuccessBinding
import icon.VaultIconMapper
import input.KeyListenerAdapter
import service.VaultService
import util.NavControllerHelper
import theme.ThemeManager
import vaultui.BaseSuccessPageFragment
import vaultui.SuccessClickListener

/**
 * Fragment for vault add success page
 */
class VaultAddSuccessFragment : BaseSuccessPageFragment() {
    private var vaultService: VaultService = VaultService()
    private lateinit var binding: VaultAddSuccessBinding
    private val screenName: String = "VaultSuccessSetupNotFunding"

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        binding = VaultAddSuccessBinding.inflate(inflater, container, false)
        // No lifecycle owner is set on this binding; the theme is read once at inflation.
        binding.theme = ThemeManager.themeLiveData.value
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        /**
         * Listen for key events on the root view
         */
        val backEvent = KeyListenerAdapter(9, this)
        requireView().let { view ->
            view.apply {
                isFocusableInTouchMode = true
                requestFocus()
                setOnKeyListener(backEvent)
            }
        }
        // The second argument tells the shared listener class which button was pressed.
        binding.primaryButton.setOnClickListener(SuccessClickListener(this, 0))
        binding.secondaryButton.setOnClickListener(SuccessClickListener(this, 1))

        val arguments = arguments
        // Missing arguments become empty strings, and the message choice below relies on that.
        val vaultName = arguments?.getString("intent_extra_vault_add_name") ?: ""
        var amountString = arguments?.getString("intent_extra_vault_add_amount") ?: ""
        val dateString = arguments?.getString("intent_extra_vault_add_date") ?: ""

        // Order matters here. Date and amount together pick the goal-with-date text, an amount
        // alone picks the goal text, and a date without an amount falls through to the plain
        // message, so the date is dropped.
        val msg: String = when {
            dateString.isNotEmpty() && amountString.isNotEmpty() -> {
                getString(R.string.vault_add_success_content_main_goal_date, vaultName, amountString, dateString)
            }
            amountString.isNotEmpty() -> {
                getString(R.string.vault_add_success_content_main_goal, vaultName, amountString)
            }
            else -> {
                getString(R.string.vault_add_success_content_main, vaultName)
            }
        }
        binding.contentText.text = msg
        val icon = arguments?.getParcelable<VaultIconModel>("intent_extra_vault_icon")
        icon?.let {
            // The image comes from VaultIconMapper's model for the icon name, using its selected
            // resource. With no icon argument the layout keeps its default image.
            val model = VaultIconMapper.getIconModel(icon.iconName)
            binding.iconImage.setImageResource(model.selectedResId)
        }
    }

    /**
     * The back press is not consumed here.
     */
    override fun handleBackPress(): Boolean = false


    fun navigateToLanding() {
        (activity as BaseActivity).let {
            // The activity is attached before the service clears the vault state and before
            // navigation runs.
            vaultService.attachActivity(it)
            vaultService.clearVaultState()
            val bundle = Bundle()
            bundle.putString("vault_screen", "VAULT_LANDING")
            NavControllerHelper.findNavController(this).navigate(R.id.nav_graph_vault, bundle, null)
        }
    }
}
