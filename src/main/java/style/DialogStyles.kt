package style

import com.aldania.themelib.model.base.GlobalFont

/** How the app's sheets and dialogs are laid out. */
object DialogStyles {
    /** A sheet's text font ([font]) and its margins ([margin] around, [bottomMargin] below, dp); null keeps the default. */
    data class Spacing(val font: GlobalFont?, val margin: Double?, val bottomMargin: Double?)
}
