package homenav

import com.aldania.go2bank.R

/** Colours of the home pages' bottom navigation: [tabColors] selected, then unselected (colour ids). */
class HomeNavPagerThemeModel {
    val tabColors = intArrayOf(R.color.start_brand, R.color.start_tab_unselected)
}
