/*
 * Shows the screen a user sees after a retail card is activated. onCreate reads the navigation
 * arguments into fields, and onCreateView must run after it because it uses those fields when it
 * fills the layout. The subtitle depends on a remote feature flag, and the button label depends on
 * the entry point. The fragment also registers itself as the host MainActivity's home-tab
 * callback, so later goHome calls reach this instance and send the user home.
 */
package com.aldania.core.features.activation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import theme.ThemeManager
import theme.ThemeProvider
import com.aldania.baseuilib.basecomponent.BaseFragment
import com.aldania.core.MainActivity
import com.aldania.go2bank.R
import featurecontrol.FeatureControlManager
import lh.ClickListener
import callbacks.HomeTabCallbacks
import rh.ActivateCardRetailStatusBinding

class ActivateCardRetailStatusFragment : BaseFragment(), HomeTabCallbacks {
    //Coming From
    var comingFrom: String = ""
    /**
     * Bundle.getInt returns 0 when the key is missing, so 0 here also means no address was passed.
     */
    var comingFromAddress: Int = 0
    /**
     * This stays false unless the caller passes the flag, and false selects the generic "all done"
     * button text below.
     */
    var comingFromCardActivationTile:Boolean = false
    lateinit var binding: ActivateCardRetailStatusBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When arguments is null, all three fields keep their defaults: an empty string, 0 and
        // false.
        arguments?.let { arguments ->
            comingFrom = arguments.getString("key_coming_from", "")
            comingFromAddress = arguments.getInt("coming_from_address")
            comingFromCardActivationTile = arguments.getBoolean("coming_from_card_activation_tile")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ):
            View {
        binding = ActivateCardRetailStatusBinding.inflate(
            inflater,
            container,
            false
        )

        binding.tp = ThemeManager.currentTheme.value as ThemeProvider?
        binding.lifecycleOwner = this

        binding.tvMessage.text = this.getString(R.string.money_movement_retail_card_activated_successfully)
        // Each step is a safe call, so this is null when the manager, the flags or their current
        // value is absent.
        val disableMMF : Boolean? =  FeatureControlManager.instance?.featureFlags?.value?.isFeatureDisabled("DisableMMFInfo")

        // The comparison with true makes a null flag behave like an enabled one, so the subtitle
        // that mentions MMF is shown.
        if (disableMMF == true) {
            binding.tvSubtitle.text =this.getString(R.string.money_movement_retail_card_activated_no_mmf)
        } else {
            binding.tvSubtitle.text =this.getString(R.string.money_movement_retail_card_activated)
        }

        if(comingFromCardActivationTile) {
            binding.btnDone.text = this.getString(R.string.money_movement_retail_card_activated__button_text)
        } else {
            binding.btnDone.text = this.getString(R.string.p2p_barcode_all_done)
        }


        if("exampleBank".equals("exampleBank", true)) {
            binding.imgSuccess.setBackgroundResource(R.drawable.ic_standard_icon_success)
        } else {
            binding.imgSuccess.setBackgroundResource(R.drawable.ic_checkmark__circle)
        }

        binding.btnDone.setOnClickListener(ClickListener(3, this))
        (activity as MainActivity).homeTabCallbacks = this
        return binding.root
    }

    override fun onBackPressed(): Boolean {
        return false
    }

    override fun goHome() {
        // The isAdded guard matters because after detach activity is null and the cast below would
        // throw.
        if (isAdded) {
            (activity as MainActivity).navigateToHome()
        }
    }
    companion object {
        const val NO_REQUEST_CODE = 0
    }
}
