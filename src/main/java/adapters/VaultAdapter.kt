/*
 * Binds each vault in the public vaults list to a tile. The list is filled from outside and needs
 * a notify call after changes. A vault without a vaultid is treated as the add tile: it gets no
 * balance, and its icon falls back past VaultIcons to the add images.
 */
package adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.aldania.go2bank.R
import com.aldania.networkcorelib.connections.vault.data.VaultResponse
import com.renmenia.vault.VaultIcons
import screens.VaultClickListener
import vaultbinding.ItemLandingVaultBinding
import viewmodel.VaultViewModel
import zm.MoneyFormatter

/**
 * The landing's grid: one tile a vault (its icon, name and balance), the trailing "add" tile
 * without a balance. A tap goes to [listener].
 */
class VaultAdapter(private val viewModel: VaultViewModel, private val listener: VaultClickListener) :
    RecyclerView.Adapter<VaultAdapter.VaultHolder>() {

    val vaults = ArrayList<VaultResponse.Vault>()

    class VaultHolder(val binding: ItemLandingVaultBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int = vaults.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VaultHolder =
        VaultHolder(ItemLandingVaultBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: VaultHolder, position: Int) {
        val vault = vaults[position]
        val binding = holder.binding
        binding.vaultName.text = vault.vaultname
        // For a real vault, a null balance is shown as zero inside the vault_amount string.
        binding.vaultBalance.text = if (vault.vaultid == null) "" else
            binding.root.context.getString(R.string.vault_amount, MoneyFormatter.format(vault.vaultbalance ?: java.math.BigDecimal.ZERO))
        // Known icon names map through VaultIcons. An unknown name gets the add-display image if
        // it equals ADD_DISPLAY_ICON, and the plain add image otherwise.
        binding.vaultIcon.setImageResource(VaultIcons.iconResIds[vault.vaulticon] ?: when (vault.vaulticon) {
            VaultClickListener.ADD_DISPLAY_ICON -> R.drawable.vaults_ic_add_display
            else -> R.drawable.vaults_ic_add
        })
        binding.root.setOnClickListener { listener.onVaultClicked(vault) }
    }
}
