package com.renmenia.commonui.components.gravitysnaphelper

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * The add-vault page's icon gallery view, as its binding (the vault's GalleryFormBinding) maps it
 * from the layout. The page that scrolls and selects in it stays out of the build (README), so the
 * view holds no more than its place in the layout.
 */
class GDEcoGallery @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs)
