/*
 * Gives a view an outline taken from a fixed convex path, whatever the view's own size or bounds.
 */
package com.aldania.baseuilib.extension

import android.graphics.Outline
import android.graphics.Path
import android.view.View
import android.view.ViewOutlineProvider

class PathOutlineProvider(val path: Path) : ViewOutlineProvider() {
    override fun getOutline(view: View?, outline: Outline) {
        outline.setConvexPath(path)
    }
}
