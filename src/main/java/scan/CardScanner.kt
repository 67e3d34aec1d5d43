/*
 * start waits for the camera provider, then binds a preview and a frame analysis to the fragment's
 * view lifecycle, with this object as the analyzer. analyze hands one frame at a time to the ML
 * Kit recognizer, and read turns the recognised lines into card details. A number must pass luhn
 * before anything is reported. The busy and found flags are shared between analyze and the
 * recognizer's listeners, which all run on the main thread.
 */
package scan

import android.annotation.SuppressLint
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.text.TextRecognition
import com.google.mlkit.vision.text.latin.TextRecognizerOptions

/** Reads a payment card in the camera's frames with ML Kit text recognition; [onCard] hears the first card read. */
class CardScanner(private val onCard: (CardDetails) -> Unit) : ImageAnalysis.Analyzer {

    /**
     * Only cardNumber is certain; each other field is null when no line matches its pattern.
     */
    data class CardDetails(val cardNumber: String, val expiry: String?, val holderName: String?, val cvv: String?)

    private val recognizer = TextRecognition.getClient(TextRecognizerOptions.DEFAULT_OPTIONS)
    /**
     * busy is true while one frame is being recognised; found is true once a card has been
     * reported, and it stays true.
     */
    private var busy = false
    private var found = false

    /** Shows the back camera in [preview] and reads its frames while the page's view lives. */
    fun start(fragment: Fragment, preview: PreviewView) {
        val context = fragment.requireContext()
        fragment.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                // The recognizer is closed when the fragment is destroyed, not merely its view.
                recognizer.close()
            }
        })
        val providerFuture = ProcessCameraProvider.getInstance(context)
        providerFuture.addListener({
            val previewCase = Preview.Builder().build()
            previewCase.setSurfaceProvider(preview.surfaceProvider)
            // KEEP_ONLY_LATEST drops frames that arrive while one is still held, so recognition
            // never works through a backlog.
            val analysis = ImageAnalysis.Builder().setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST).build()
            analysis.setAnalyzer(ContextCompat.getMainExecutor(context), this)
            val provider = providerFuture.get()
            provider.unbindAll()
            // Binding to the view's lifecycle stops the camera when the view is destroyed.
            provider.bindToLifecycle(fragment.viewLifecycleOwner, CameraSelector.DEFAULT_BACK_CAMERA, previewCase, analysis)
        }, ContextCompat.getMainExecutor(context))
    }

    @SuppressLint("UnsafeOptInUsageError")
    override fun analyze(image: ImageProxy) {
        val frame = image.image
        // Skipped frames must still be closed, or CameraX delivers no further frames.
        if (busy || found || frame == null) {
            image.close()
            return
        }
        busy = true
        recognizer.process(InputImage.fromMediaImage(frame, image.imageInfo.rotationDegrees))
            .addOnSuccessListener { text ->
                val card = read(text.text.lines().map { it.trim() })
                // found gates onCard so that it fires once per scanner.
                if (card != null && !found) {
                    found = true
                    onCard(card)
                }
            }
            .addOnCompleteListener {
                // The complete listener runs after success and failure alike, so a failed
                // recognition also frees the scanner and the frame.
                busy = false
                image.close()
            }
    }

    companion object {
        private val EXPIRY = Regex("\\b(0[1-9]|1[0-2])/\\d{2}\\b")
        private val CVV = Regex("\\d{3}")
        /**
         * A name is two to four uppercase words made of letters, dots, apostrophes or hyphens.
         */
        private val NAME = Regex("[A-Z][A-Z.'-]+( [A-Z][A-Z.'-]+){1,3}")
        private val NOT_NAME = setOf("VALID", "THRU", "GOOD", "DEBIT", "CREDIT", "MEMBER", "SINCE")

        /** The card in the text's [lines]: a number that passes the Luhn check, else none. */
        private fun read(lines: List<String>): CardDetails? {
            // Spaces and dashes are removed first, so "4111 1111 1111 1111" becomes 16 digits and
            // falls within the 13 to 19 range.
            val number = lines.map { it.replace(" ", "").replace("-", "") }
                .firstOrNull { it.length in 13..19 && it.all(Char::isDigit) && luhn(it) } ?: return null
            val expiry = lines.firstNotNullOfOrNull { EXPIRY.find(it)?.value }
            // A line with any card word is skipped: "VALID THRU" matches NAME but is rejected.
            val name = lines.firstOrNull { NAME.matches(it) && it.split(' ').none(NOT_NAME::contains) }
            // The CVV line must be exactly three digits, because matches checks the whole line.
            return CardDetails(number, expiry, name, lines.firstOrNull(CVV::matches))
        }

        /**
         * Every second digit from the right is doubled, and 9 is taken off results above 9. For
         * "59", reversed as "95": 9 + (5×2−9) = 10, which is divisible by 10, so it is valid.
         */
        private fun luhn(digits: String): Boolean = digits.reversed().mapIndexed { i, c ->
            val d = (c - '0') * (if (i % 2 == 1) 2 else 1)
            if (d > 9) d - 9 else d
        }.sum() % 10 == 0
    }
}
