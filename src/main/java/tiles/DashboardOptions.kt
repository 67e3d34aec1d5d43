package tiles

import theme.ColorScheme

/** How the dashboard list is drawn: compact rows, promos shown, pinned tiles first, colours. */
data class DashboardOptions(
    val compact: Boolean,
    val showPromos: Boolean,
    val pinnedFirst: Boolean,
    val colorScheme: ColorScheme
)
