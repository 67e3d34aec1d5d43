package icon

import com.aldania.vault.VaultIconModel
import icons.VaultIcons

/** A vault icon's images by the icon's name (the first icon for a name not in the catalogue). */
object VaultIconMapper {
    fun getIconModel(iconName: String): VaultIconModel = VaultIcons.list[VaultIcons.indexOf(iconName)]
}
