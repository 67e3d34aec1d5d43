package com.aldania.themelib.model

import com.aldania.themelib.model.base.Colors
import com.aldania.themelib.model.base.Composites
import com.aldania.themelib.model.base.Dimens
import com.aldania.themelib.model.base.Fonts
import json.JsonKey

class ThemeGlobal() {
    /**
     * The JSON keys are plural while the properties are singular.
     */
    @JsonKey("colors")
    var color:Colors? = null
        private set

    @JsonKey("fonts")
    var font: Fonts? = null
        private set
    @JsonKey("composites")
    var composite:Composites? = null
        private set
    /**
     * This annotation still applies to dimen despite the blank line.
     */
    @JsonKey("dimens")

    var dimen:Dimens?=null
        private set
}
