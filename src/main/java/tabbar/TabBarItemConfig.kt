package tabbar

/** The look of one tab of the theme's tab bar (TabBarItemContainer.setItemConfig); it carries no settings yet. */
class TabBarItemConfig
