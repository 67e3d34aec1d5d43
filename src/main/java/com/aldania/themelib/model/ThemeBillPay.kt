/*
 * Holds nullable header, main-screen and bill-pay styling for a bill-pay screen.
 */
package com.aldania.themelib.model

import com.aldania.themelib.model.base.BillPayItem
import com.aldania.themelib.model.base.DashBoardHeader
import com.aldania.themelib.model.base.View

class ThemeBillPay(){
    var header:DashBoardHeader? = null
        /**
         * Private setters mean these stay null unless set by reflection.
         */
        private set
    var mainScreen:View? = null
        private set
    var billPay:BillPayItem? = null
        private set
}
