package items

/** One option of a page's list: its title, an optional line under it, and what a tap does. */
data class ListItem(
    val title: String,
    val subtitle: String?,
    val onClick: () -> Unit
)
