/*
 * Holds optional view, header, tile, table and footer styling for an account screen; each defaults
 * to null, so any may be omitted.
 */
package com.aldania.themelib.model

import com.aldania.themelib.model.base.Footer
import com.aldania.themelib.model.base.Header
import com.aldania.themelib.model.base.Table
import com.aldania.themelib.model.base.Tile

data class ThemeAccount(
    val view: com.aldania.themelib.model.base.View? = null,
    val header: Header? = null,
    val tile: Tile? = null,
    val table: Table? = null,
    val footer: Footer? = null,
)
