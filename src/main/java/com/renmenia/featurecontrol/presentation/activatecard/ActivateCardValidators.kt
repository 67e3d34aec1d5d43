/*
 * Reads payment card details from camera frames with ML Kit text recognition and votes across
 * frames before publishing a result. recognize converts each YUV Image to a bitmap and passes it
 * to the recognizer. The completion callback pulls a card number, expiry, CVV and cardholder name
 * from the frame and pushes each into its own list of recent readings. Once one number appears at
 * least 10 times in its list, the most frequent value of every field is posted through result and
 * all lists are reset. onCleared closes the recognizer.
 */
package com.renmenia.featurecontrol.presentation.activatecard

import android.media.Image
import com.google.android.gms.tasks.Task
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.text.Text
import com.google.mlkit.vision.text.TextRecognition
import com.google.mlkit.vision.text.TextRecognizer
import com.google.mlkit.vision.text.latin.TextRecognizerOptions
import com.renmenia.core.presentation.BaseViewModel
import com.renmenia.core.utils.SingleLiveEvent
import com.renmenia.featurecontrol.domain.model.Go2BankCard
import com.renmenia.featurecontrol.presentation.activatecard.utils.YuvImageConverter
import kotlin.math.abs

class ActivateCardValidators : BaseViewModel() {
    private val recognizer: TextRecognizer = TextRecognition.getClient(TextRecognizerOptions.DEFAULT_OPTIONS)
    /**
     * Newest-first histories of per-frame readings, capped at MAX_LIST_SIZE by addRecent; they
     * persist across frames and are cleared after each posted card.
     */
    private val names = ArrayList<String>()
    private val numbers = ArrayList<String>()
    private val expiries = ArrayList<String>()
    private val cvvs = ArrayList<String>()

    /**
     * Exposed read-only as result; onRecognitionComplete posts to it with postValue from the
     * recognizer's completion callback.
     */
    private val mutableResult: SingleLiveEvent<Go2BankCard> = SingleLiveEvent()
    val result: SingleLiveEvent<Go2BankCard> = mutableResult

    override fun onCleared() {
        recognizer.close()
        super.onCleared()
    }

    private fun onRecognitionComplete(task: Task<Text>) {
        // A failed task or a result without text blocks ends this frame without touching the
        // histories.
        val textLines = (if (task.isSuccessful) task.result else null)?.textBlocks ?: return
        // check number
        val number = textLines.asSequence()
            .flatMap { it.lines }
            .mapNotNull {
                // Lines without a bounding box are skipped because the name search needs the
                // number's position; spaces are stripped so a grouped number like "4111 1111 1111
                // 1111" can match, and the first matching line wins.
                it.boundingBox?.let { box ->
                    val text = it.text.replace(" ", "")
                    if (cardNumberRegex.matches(text)) CardNumberResult(text, box.left, box.top) else null
                }
            }
            .firstOrNull()
            ?: CardNumberResult()

        // check exp date and cvv
        val expCvv = textLines.asSequence()
            .flatMap { it.lines }
            .flatMap { it.elements }
            .mapNotNull {
                // Matching is per element (word), with expiry checked before CVV; the fold keeps
                // the last expiry and the last CVV found in reading order.
                when {
                    expiryRegex.matches(it.text) -> ExpCvvResult(exp = it.text)
                    cvvRegex.matches(it.text) -> ExpCvvResult(cvv = it.text)
                    else -> null
                }
            }
            .fold(ExpCvvResult()) { acc, result ->
                ExpCvvResult(result.exp ?: acc.exp, result.cvv ?: acc.cvv)
            }
            // both values are needed, otherwise neither is used
            .let { if (it.exp != null && it.cvv != null) it else ExpCvvResult() }
        // check name
        var minName: String? = null
        // Zero means no name candidate has been accepted yet, so the first qualifying line is
        // always taken.
        var minDiff = 0
        val posX = number.posX
        val posY = number.posY
        textLines.asSequence()
            .flatMap { it.lines }
            .filter { it.boundingBox != null }
            .filter { nameRegex.matches(it.text) }
            .forEach {
                val top = it.boundingBox?.top ?: 0
                val left = it.boundingBox?.left ?: 0
                // A name line must start within 10 px of the number's left edge, and the candidate
                // vertically closest to the number wins; no name is taken unless the number's left
                // edge is positive.
                if (posX > 0 && abs(posX - left) < 10 &&
                    (minDiff == 0 || abs(posY - top) < minDiff)) {
                    minDiff = abs(posY - top)
                    minName = it.text
                }
            }

        // Null readings are skipped, so a frame only adds the fields it actually found.
        addRecent(expiries, expCvv.exp)
        addRecent(names, minName)
        addRecent(cvvs, expCvv.cvv)
        addRecent(numbers, number.result)
        // Nothing is posted until one number has been seen 10 times; the other fields need 5
        // matching readings, otherwise they stay null in the card.
        val mostFrequentNumber = pickMostFrequent(numbers, 10) ?: return
        val card = Go2BankCard(
            number = mostFrequentNumber,
            expire = pickMostFrequent(expiries, 5),
            name = pickMostFrequent(names, 5),
            cvv = pickMostFrequent(cvvs, 5)
        )

        // The histories are cleared after posting, so the next card needs a fresh round of
        // matching frames.
        mutableResult.postValue(card)
        expiries.clear()
        numbers.clear()
        names.clear()
        cvvs.clear()
    }

    /**
     * Sorts a copy so equal strings sit next to each other, then counts each run. For example,
     * ["a","b","a"] sorts to ["a","a","b"], giving runs a=2 and b=1, so the result is "a" with
     * count 2: minCount 2 returns "a" and minCount 3 returns null. On a tie, the value earlier in
     * sort order wins because the comparison is strictly greater.
     */
    private fun pickMostFrequent(list: List<String>, minCount: Int): String? {
        var mostFrequent: String = ""
        var mostFrequentCount = -1

        var previous: String = ""
        var previousCount = 0

        val it = list.sortedBy { it }.iterator()
        while (it.hasNext()) {
            val item = it.next()
            if (item != previous) {
                if (previousCount > mostFrequentCount) {
                    mostFrequentCount = previousCount
                    mostFrequent = previous
                }
                previous = item
                previousCount = 1
            } else {
                previousCount++
            }
        }
        if (previousCount > mostFrequentCount) {
            mostFrequentCount = previousCount
            mostFrequent = previous
        }
        return if (minCount <= mostFrequentCount) mostFrequent else null
    }

    /**
     * Recognition runs asynchronously and each frame's result reaches onRecognitionComplete on its
     * own, so several frames can be in flight at once.
     */
    fun recognize(image: Image, rotationDegrees: Int) {
        recognizer
            .process(InputImage.fromBitmap(YuvImageConverter.toBitmap(image), rotationDegrees))
            .addOnCompleteListener(this::onRecognitionComplete)
    }

    /**
     * Inserts at the front and drops the oldest entry past 23, so voting only ever sees the most
     * recent 23 readings of a field.
     */
    private fun addRecent(list: MutableList<String>, value: String?) {
        if (value == null) return
        list.add(0, value)
        if (list.size > MAX_LIST_SIZE) {
            list.removeAt(list.size - 1)
        }
    }

    /** Checks a text against one of the card patterns below. */
    class PatternValidator(private val regex: Regex) {
        fun isValid(text: String): Boolean = regex.matches(text)
    }

    companion object {
        /**
         * Lazy validators that expose the number and expiry patterns to other code; the CVV and
         * name patterns are used only inside this class.
         */
        val cardNumberValidator: PatternValidator by lazy { PatternValidator(cardNumberRegex) }
        val expiryValidator: PatternValidator by lazy { PatternValidator(expiryRegex) }
        private val cardNumberRegex = Regex("^(?:4[0-9]{12}(?:[0-9]{3})?|[25][1-7][0-9]{14}|6(?:011|5[0-9][0-9])[0-9]{12}|3[47][0-9]{13}" +
                    "|3(?:0[0-5]|[68][0-9])[0-9]{11}|(?:2131|1800|35\\d{3})\\d{11})$")
        private val expiryRegex = Regex("^(0[1-9]|1[0-2])/[0-9]{2}\$")
        private val cvvRegex = Regex("^\\d{3}\$")
        /**
         * Two or more uppercase words separated by optional single spaces, such as "AB CD";
         * lowercase letters, digits or punctuation fail the match.
         */
        private val nameRegex = Regex("^([A-Z]+\\s?\\b){2,}\$")
        private const val MAX_LIST_SIZE = 23
    }
}
