package navigation

import android.os.Bundle
import androidx.navigation.NavDirections
import com.aldania.go2bank.R

/** The theme viewer's "next" action: the viewer again, showing the theme [themeId]. */
data class NextThemeAction(val themeId: String) : NavDirections {
    override val actionId: Int
        get() = R.id.action_next_theme

    override val arguments: Bundle
        get() = Bundle().apply { putString("themeId", themeId) }
}
