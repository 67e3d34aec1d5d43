package settingsmain

import com.aldania.baseuilib.basecomponent.TileComponent
import homenav.BaseHomeFragment

/**
 * A home page with an account menu: each menu row's type is tied to a tile key, and the page
 * registers what a tap on that key does ([addMenuAction]).
 */
open class SettingsBaseFragment : BaseHomeFragment() {

    private val menuActions = HashMap<TileComponent.TileNameKey, () -> Unit>()

    /** What a tap on the rows of [key] does from now on (replaces an earlier action). */
    fun addMenuAction(key: TileComponent.TileNameKey, action: () -> Unit) {
        menuActions[key] = action
    }

    /** A tap on a menu row of [type]; the row's tile action runs when one is registered. */
    open fun onMenuItemSelected(type: Int) {
        val key = TILE_KEYS[type] ?: return
        menuActions[key]?.invoke()
    }

    companion object {
        /** Menu row type (menu ordinal plus one) -> the tile key its action is registered under. */
        private val TILE_KEYS = mapOf(
            7 to TileComponent.TileNameKey.PersonalInfo,
            8 to TileComponent.TileNameKey.BusinessInfo,
            9 to TileComponent.TileNameKey.SecuritySetting,
            11 to TileComponent.TileNameKey.NotificationSetting,
            14 to TileComponent.TileNameKey.ManageCard,
            15 to TileComponent.TileNameKey.ExternalAccounts,
            16 to TileComponent.TileNameKey.Documents
        )
    }
}
