package navigation

import androidx.navigation.NavArgs

/** The theme viewer's argument (theme_viewer_nav_graph): the id of the theme it shows. */
data class ThemeGlobalPropertyFragmentArgs(val themeId: String = "go2bank_light") : NavArgs
