/*
 * Builds a debug settings screen of checkboxes and one button, all inside onCreateView. Each
 * checkbox is first set from a value held in AppSession or AccountDataHolder. It is then given a
 * SettingsCheckedListener built with its own integer; the eight checkboxes use 0 through 7 once
 * each. The button writes false under a preference key. The inflated view is kept in the layout
 * field and also returned.
 */
package com.aldania.core.debug

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox

import androidx.appcompat.widget.AppCompatButton

import com.aldania.baseuilib.basecomponent.BaseFragment
import com.aldania.go2bank.R

import sh.SettingsCheckedListener

import xf.AccountDataHolder

import xm.AppSession

import ym.put

class DebugSettingsFragment : BaseFragment() {

    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException,
     * and each new view creation replaces it.
     */
    lateinit var layout:View

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Inflation must come first, since every findViewById below runs on this view.
        layout = inflater.inflate(R.layout.fragment_debug_settings, container, false)

        // These lookups are not null-safe, so each id has to exist in fragment_debug_settings, or
        // a NullPointerException is thrown when isChecked is set.
        layout.findViewById<CheckBox>(R.id.debug_enable_leak_detection)
            .let { leakDetectionCheckBox ->
                leakDetectionCheckBox.isChecked =
                    AppSession.getInstance().isLeakDetectionEnabled()
                // The listener is attached after isChecked is set so that restoring the stored
                // value does not fire it; swapping the two steps would run the listener on every
                // view creation.
                leakDetectionCheckBox.setOnCheckedChangeListener(
                    SettingsCheckedListener(
                        0
                    )
                )
            }

        // Each checkbox shows the value read at this moment; a change made elsewhere while the
        // screen is open is not shown until the view is created again.
        layout.findViewById<CheckBox>(R.id.debug_enable_login_with_email)
            .let { checkBox ->
                checkBox.isChecked =
                    AppSession.getInstance().isLoginWithEmailEnabled()
                checkBox.setOnCheckedChangeListener(
                    SettingsCheckedListener(
                        2
                    )
                )
            }

        layout.findViewById<CheckBox>(R.id.debug_enable_ach_new_flow)
            .let { achNewFlowCheckBox ->
                achNewFlowCheckBox.isChecked = AccountDataHolder.isAchNewFlowEnabled
                achNewFlowCheckBox.setOnCheckedChangeListener(
                    SettingsCheckedListener(
                        6
                    )
                )
            }

        // The backup balance modal flag is reset when this button is tapped
        layout.findViewById<AppCompatButton>(R.id.debug_clear_bub_flag).setOnClickListener {
            // The write goes through a safe call, so when mPreferenceWrapper is null the tap has
            // no effect.
            AppSession.getInstance().mPreferenceWrapper?.put(
                "KEY_BACKUPBALANCE_MODAL_SHOWN", false
            )
        }

        layout.findViewById<CheckBox>(R.id.debug_enable_plaid_v2_flow)
            .let { plaidV2FlowCheckBox ->
                plaidV2FlowCheckBox.isChecked = AccountDataHolder.isPlaidV2Enabled
                plaidV2FlowCheckBox.setOnCheckedChangeListener(
                    SettingsCheckedListener(
                        5
                    )
                )
            }

        layout.findViewById<CheckBox>(R.id.debug_enable_overdraft_v2)
            .let { overdraftV2CheckBox ->
                overdraftV2CheckBox.isChecked = AccountDataHolder.isOverdraftV2Enabled
                overdraftV2CheckBox.setOnCheckedChangeListener(
                    SettingsCheckedListener(
                        3
                    )
                )
            }

        layout.findViewById<CheckBox>(R.id.debug_enable_atmlocator_v2)
            .let { atmLocatorCheckBox ->
                atmLocatorCheckBox.isChecked =
                    AccountDataHolder.isAtmLocatorV2Enabled
                atmLocatorCheckBox.setOnCheckedChangeListener(
                    SettingsCheckedListener(
                        7
                    )
                )
            }

        // This flag is read from AppSession, like the first two; the others in between come from
        // AccountDataHolder.
        layout.findViewById<CheckBox>(R.id.debug_enable_Cricket_force)
            .let { cricketForceCheckBox ->
                cricketForceCheckBox.isChecked =
                    AppSession.getInstance().isCricketForceEnabled()
                cricketForceCheckBox.setOnCheckedChangeListener(
                    SettingsCheckedListener(
                        1
                    )
                )
            }

        // Integer 4 is the last unused one of 0 to 7, so each listener here has a different
        // number.
        layout.findViewById<CheckBox>(R.id.debug_enable_is_account_type_username)
            .let { accountTypeUsernameCheckBox ->
                accountTypeUsernameCheckBox.isChecked =
                    AccountDataHolder.isAccountTypeUsernameEnabled
                accountTypeUsernameCheckBox.setOnCheckedChangeListener(
                    SettingsCheckedListener(
                        4
                    )
                )
            }

        return layout
    }
}
