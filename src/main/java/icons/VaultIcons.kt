package icons

import com.aldania.vault.VaultIconModel

/** The vault icons a vault may take, in the gallery's order (the SDK's catalogue, com.renmenia.vault.VaultIcons). */
object VaultIcons {
    val list: List<VaultIconModel> = com.renmenia.vault.VaultIcons.icons.map {
        VaultIconModel(it.iconName, it.unSelectedResId, it.selectedResId)
    }

    /** The icon's place in [list]; the first icon for a name not in it. */
    fun indexOf(iconName: String?): Int = list.indexOfFirst { it.iconName == iconName }.coerceAtLeast(0)
}
