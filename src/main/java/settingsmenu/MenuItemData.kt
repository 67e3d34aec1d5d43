package settingsmenu

import com.aldania.themelib.model.base.MenuItem

/**
 * One row of the account menu: its [title], its [type] (the [MenuType] ordinal plus one), the
 * theme's look of the row, an optional [message] shown beside it (new inbox messages), whether the
 * account it stands for is [funded], and the row's [viewType] (0 a settings row, 3 an account row).
 */
data class MenuItemData(
    val title: String,
    val type: Int,
    val item: MenuItem,
    val message: String? = null,
    val funded: Boolean = false,
    val viewType: Int = 0
)
