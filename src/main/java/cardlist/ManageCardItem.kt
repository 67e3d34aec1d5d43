package cardlist

/** A row of the manage card page's list: its title and the line under it (string resources). */
data class ManageCardItem(val titleRes: Int, val descriptionRes: Int)
