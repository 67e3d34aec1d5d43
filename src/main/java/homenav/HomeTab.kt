package homenav

/** The tabs of the home pages' bottom navigation, in the order the activity selects them by. */
enum class HomeTab { Home, MoveMoney, Menu, Help }
