/*
 * Holds app-wide colors, fonts, composites and dimensions; each is nullable, with a private setter
 * so outside code can only read it.
 */
package com.aldania.themelib.model

import com.aldania.themelib.model.base.Colors
import com.aldania.themelib.model.base.Composites
import com.aldania.themelib.model.base.Dimens
import com.aldania.themelib.model.base.Fonts
import com.google.gson.annotations.SerializedName

class ThemeGlobal() {
    /**
     * Gson reads the JSON key "colors" into this property, so JSON names differ from the Kotlin
     * names.
     */
    @SerializedName("colors")
    var color:Colors? = null
        private set

    @SerializedName("fonts")
    var font: Fonts? = null
        private set
    @SerializedName("composites")
    var composite:Composites? = null
        private set
    /**
     * This annotation still applies to dimen below despite the blank line.
     */
    @SerializedName("dimens")

    var dimen:Dimens?=null
        private set
}
