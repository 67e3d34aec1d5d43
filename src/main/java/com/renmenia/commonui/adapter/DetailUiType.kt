/*
 * Two detail-row variants, each carrying an optional label resource and an optional icon resource.
 */
package com.renmenia.commonui.adapter

sealed class DetailUiType(val labelRes: Int?, val iconRes: Int?) {
    class DefaultUiType(labelRes: Int? = null, iconRes: Int? = null) : DetailUiType(labelRes, iconRes)
    class AltUiType(labelRes: Int? = null, iconRes: Int? = null) : DetailUiType(labelRes, iconRes)
}
