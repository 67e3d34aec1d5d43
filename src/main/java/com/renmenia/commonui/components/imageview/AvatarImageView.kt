/*
 * Shows the current account's avatar as a circular image, or a theme-tinted placeholder when none
 * is stored. showAvatar asks getAvatarFromSharedPreferences for a bitmap. That method reads the
 * account id and then the avatar string from the injected SharedPrefsStore through getAvatarValue,
 * decodes the string and crops the image to a circle. hasAvatar uses the same lookup without
 * decoding. Dependencies come through Koin, preferring the hosting activity's instance.
 */
package com.renmenia.commonui.components.imageview

import android.content.ComponentCallbacks
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import com.google.android.material.imageview.ShapeableImageView
import com.renmenia.commonui.ext.findActivity
import com.renmenia.commonui.utils.BitmapUtils
import com.renmenia.core.data.local.SharedPrefsStore
import com.renmenia.greendotmobilesdk.ResourceIds
import com.renmenia.theme.model.ThemeModel
import org.koin.android.ext.android.getKoin
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class AvatarImageView(context: Context, attrs: AttributeSet?) :
    ShapeableImageView(context, attrs), KoinComponent {

    val sharedStorage: SharedPrefsStore by inject()
    private val themeModel: ThemeModel by inject()

    /**
     * Returns null when no avatar string is stored; otherwise the result is a square whose side
     * equals the decoded bitmap's shorter side.
     */
    private fun getAvatarFromSharedPreferences(): Bitmap? {
        val avatarBase64 = getAvatarValue()
     return  if (avatarBase64.isNotEmpty()) {
            val originalBitmap = BitmapUtils.decodeBitmap(avatarBase64)

            val width = originalBitmap.width
            val height = originalBitmap.height
            // Takes a square of the shorter side. A landscape 400x300 image gives minLeft 50 and
            // maxRight 350, so the source rect (50,0,350,300) is its horizontal center. A portrait
            // 300x400 image gives (0,0,300,300), its top square.
            val smallestSide = if (width <= height) width.toFloat() else height.toFloat()
            val minLeft = if (width <= height) 0f else ((width - height) / 2.toFloat())
            val maxRight = if (width <= height) smallestSide else width - minLeft
            val center = smallestSide / 2f
            val rect = Rect(minLeft.toInt(), 0, maxRight.toInt(), smallestSide.toInt())
            val size = if (width <= height) width else height
            val ouput = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(ouput)
            val paint = Paint()
            val dst = Rect(0, 0, smallestSide.toInt(), smallestSide.toInt())

            paint.isAntiAlias = true
            // Clears the new bitmap to fully transparent so the area outside the circle stays
            // see-through.
            canvas.drawARGB(0, 0, 0, 0)
            paint.color = 0xFF424242.toInt()
            // Only this circle's coverage matters, not its gray: SRC_IN below keeps the photo's
            // colors where the circle was drawn and nothing elsewhere.
            canvas.drawCircle(center, center, center, paint)

            paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
            // Maps the source square onto the whole output, for example (50,0,350,300) onto
            // (0,0,300,300), which is one to one.
            canvas.drawBitmap(originalBitmap, rect, dst, paint)

            ouput
        } else null
    }

    private fun getAvatarValue(): String {
        // Missing or non-String values read as empty. The avatar key is the account id followed by
        // _avatar, so each account has its own avatar.
        val accountId = sharedStorage.read(String::class, "account_identifier", "") as? String ?: ""
        return sharedStorage.read(
            String::class,
            "${accountId}_avatar",
            ""
        ) as? String ?: ""
    }

    fun showAvatar() {
        val avatar = getAvatarFromSharedPreferences()
        if (avatar != null) {
            // Clears any tint left from an earlier placeholder so the photo keeps its own colors.
            colorFilter = null
            setImageBitmap(avatar)
        } else {
            val placeholderColor = themeModel.placeholderColor?.let { value ->
                var colorString = value
                // #RRGGBBAA is turned into Android's #AARRGGBB
                if (colorString.length == 9 && colorString.startsWith("#")) {
                    // For example, #11223380 gives rgb 112233 and alpha 80, producing #80112233.
                    val rgb = colorString.removePrefix("#").substring(0..5)
                    colorString = StringBuilder()
                        .append("#")
                        .append(colorString.removePrefix("#").substring(6..7))
                        .append(rgb)
                        .toString()
                }
                // Color.parseColor throws IllegalArgumentException for strings it cannot parse.
                Color.parseColor(colorString)
            }
            // With no theme color the placeholder is drawn untinted, in its own colors.
            if (placeholderColor != null) setColorFilter(placeholderColor, PorterDuff.Mode.SRC_IN) else colorFilter = null
            // The placeholder comes from a resource and is tinted by the filter set just above.
            setImageDrawable(ContextCompat.getDrawable(context, ResourceIds.avatarPlaceholder))
        }
    }

    fun hasAvatar(): Boolean {
        // Checks only that a non-empty avatar string is stored; it does not decode it.
        return getAvatarValue().isNotEmpty()
    }

    // Prefers the Koin instance of the hosting activity.
    override fun getKoin(): Koin =
        (findActivity() as? ComponentCallbacks)?.getKoin() ?: super<KoinComponent>.getKoin()
}
