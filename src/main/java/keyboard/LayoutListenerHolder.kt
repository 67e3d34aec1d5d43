package keyboard

/** The keyboard listener of the bank-linking page shown (one at a time). */
object LayoutListenerHolder {
    @JvmStatic
    var listener: KeyboardLayoutListener? = null
}
