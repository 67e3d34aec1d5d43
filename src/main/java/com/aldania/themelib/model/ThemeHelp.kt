/*
 * Holds nullable header and main-screen styling for a help screen; private setters keep both
 * read-only outside the class.
 */
package com.aldania.themelib.model

import com.aldania.themelib.model.base.DashBoardHeader
import com.aldania.themelib.model.base.View

class ThemeHelp(){
    var header:DashBoardHeader? = null
        private set
    var mainScreen:View? = null
        private set
}
