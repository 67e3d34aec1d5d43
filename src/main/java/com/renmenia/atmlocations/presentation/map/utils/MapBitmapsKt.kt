/*
 * Draws a drawable resource into an ARGB_8888 bitmap at its intrinsic size and wraps it as a
 * Google Maps BitmapDescriptor, returning null when the resource cannot be loaded.
 */
package com.renmenia.atmlocations.presentation.map.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory

fun Context.drawableToBitmapDescriptor(@DrawableRes resId: Int): BitmapDescriptor? {
    val vectorDrawable = AppCompatResources.getDrawable(this, resId)
    vectorDrawable?.let { drawable ->
        drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        val bitmap = Bitmap.createBitmap(drawable.intrinsicWidth, drawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        drawable.draw(canvas)
        return BitmapDescriptorFactory.fromBitmap(bitmap)
    }
    return null
}
