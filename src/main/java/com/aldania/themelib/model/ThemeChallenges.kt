/*
 * Holds optional view, header, footer and three challenge tiles for a challenges screen; section
 * header, account tile and card tile share the ChallengeTile type.
 */
package com.aldania.themelib.model

import com.aldania.themelib.model.base.ChallengeTile
import com.aldania.themelib.model.base.Footer
import com.aldania.themelib.model.base.Header

data class ThemeChallenges(
    val view: com.aldania.themelib.model.base.View? = null,
    val header: Header? = null,
    val sectionHeader:ChallengeTile? = null,
    val accountTile:ChallengeTile? = null,
    val cardTile:ChallengeTile? = null,
    val footer: Footer? = null,
)
