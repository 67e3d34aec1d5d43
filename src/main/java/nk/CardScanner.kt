package nk

import androidx.camera.view.PreviewView
import androidx.fragment.app.Fragment

/** The manage card pages' card scanner: the card's number, expiry and CVV read with the camera, as a [Result]. */
class CardScanner(onResult: (Result) -> Unit) {

    data class Result(val number: String, val expiry: String?, val cvv: String?)

    private val scanner = scan.CardScanner { onResult(Result(it.cardNumber, it.expiry, it.cvv)) }

    fun start(fragment: Fragment, preview: PreviewView) = scanner.start(fragment, preview)
}
