package theme

/** The theme's account section: the images of the account pages (the profile tile's image). */
class AccountTheme(@JvmField val tile: AccountTileTheme? = null)

class AccountTileTheme(@JvmField val profileImage: ThemeImage? = null)

/** An image the theme names: [content] is the drawable's name. */
class ThemeImage(@JvmField val content: String? = null)
