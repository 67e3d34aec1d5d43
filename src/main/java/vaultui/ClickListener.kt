package vaultui

/** What the goal page's clicks go to (the page keeps one; its buttons call the page itself). */
interface ClickListener
