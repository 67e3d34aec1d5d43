package drawables

import android.graphics.drawable.Drawable

/** An image a theme supplies; null when the theme has none. */
class ThemeDrawable(val drawable: Drawable?)
