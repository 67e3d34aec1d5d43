package com.aldania.vault.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.aldania.networkcorelib.connections.vault.VaultConnection
import com.aldania.networkcorelib.connections.vault.data.VaultResponse
import com.aldania.networkcorelib.gateway.APICallStatus
import qf.launchApiCall

/**
 * The customer's vaults as the add and edit page knows them ([addVaultDetailResponse]) and the
 * rules a vault's name keeps: not empty, the allowed characters, no other vault's name.
 */
class VaultInitialDataManager private constructor() {
    val addVaultDetailResponse = MutableLiveData<VaultResponse?>()
    private val status = MutableLiveData<APICallStatus>()

    /** Fetches the vaults in [owner]'s scope. */
    fun load(owner: ViewModel) =
        owner.launchApiCall(status, { VaultConnection().getVaults() }, { addVaultDetailResponse.value = it })

    /** The rule [name] breaks (another vault than [vaultId] holding it counts), or [VALIDATE_SUCCESSFULLY]. */
    fun validateVaultName(name: String, vaultId: String? = null): Int {
        val input = name.trim()
        return when {
            input.isEmpty() -> VAULT_NAME_EMPTY
            !NAME_PATTERN.matches(input) -> VAULT_NAME_UNALLOWED
            addVaultDetailResponse.value?.vaults.orEmpty()
                .any { it.vaultid != vaultId && it.vaultname.equals(input, true) } -> VAULT_NAME_REPEAT
            else -> VALIDATE_SUCCESSFULLY
        }
    }

    companion object {
        const val VALIDATE_SUCCESSFULLY = 0
        const val VAULT_NAME_EMPTY = 1
        const val VAULT_NAME_UNALLOWED = 2
        const val VAULT_NAME_REPEAT = 3
        private val NAME_PATTERN = Regex("^([a-zA-Z0-9 .,'\u2019!\$&@\\-]*)\$")
        private val instance = VaultInitialDataManager()

        fun getInstance(): VaultInitialDataManager = instance
    }
}
