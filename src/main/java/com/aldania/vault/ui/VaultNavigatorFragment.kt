/*
 * Acts as an entry point to the vault flow. onCreate reads the "vault_screen" argument, and
 * onViewCreated immediately navigates to the matching screen with arguments suited to it. A
 * missing key or an unknown value leaves this fragment on its own layout with no navigation.
 */
package com.aldania.vault.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.aldania.baseuilib.basecomponent.BaseFragment
import com.aldania.go2bank.R
import vaultbinding.FragmentVaultNavigatorBinding

class VaultNavigatorFragment : BaseFragment() {

    /**
     * Stays "" when the key is absent, and can become null if the stored value is null.
     */
    var screen: String? = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The argument is read only when the key exists, so without it the default remains.
        val args = arguments?.takeIf { it.containsKey("vault_screen") }
        args?.let {
            screen = it.getString("vault_screen")
        }
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        val binding: FragmentVaultNavigatorBinding =
            FragmentVaultNavigatorBinding.inflate(inflater, container, false)
        isDataBound = false
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Example: "VAULT_ADD" opens add-vault with a title argument, while "VAULT_LANDING" and
        // the SSN-block screen receive no arguments.
        when (screen) {
            "VAULT_BLOCKED_BY_VERIFY_SSN" -> {
                findNavController()
                    .navigate(R.id.action_navigator_to_vault_blocked_by_verify_ssn,
                        null,
                        null)
            }

            "VAULT_ABOUT" -> {
                // The about screen receives this fragment's own arguments, including
                // "vault_screen".
                findNavController()
                    .navigate(R.id.action_navigator_to_vault_about, arguments, null)
            }

            "VAULT_ADD" -> {
                findNavController()
                    .navigate(R.id.action_navigator_to_add_vault,
                        bundleOf(
                            "navigation_title" to getString(R.string.add_vault_title)
                        ),
                        null)
            }

            "VAULT_LANDING" -> {
                findNavController()
                    .navigate(R.id.action_navigator_to_vault_landing, null, null)
            }
        }
    }
}
