/*
 * Drives a VerificationCodeInputBox with key events and by setting code directly, collecting every
 * code passed to onInputComplete. Digits past the length of 6 are ignored, delete removes the last
 * digit, and a code that is set is taken only when it is all digits.
 */
package com.aldania.baseuilib.basecomponent

import android.view.KeyEvent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class VerificationCodeInputBoxTest {
    private val box = VerificationCodeInputBox(RuntimeEnvironment.getApplication(), Robolectric.buildAttributeSet().build())
    private val reported = mutableListOf<String>()

    init {
        box.setInputCallBack(object : VerificationCodeInputBox.InputCallback {
            override fun onInputComplete(code: String) {
                reported += code
            }
        })
    }

    /**
     * Only ACTION_DOWN events are sent, so each call types or deletes one character.
     */
    private fun key(code: Int) = box.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, code))

    @Test
    fun takesDigitsUpToTheCodeLengthAndDeletesTheLast() {
        assertEquals(6, box.codeLength)
        "1234567".forEach { key(KeyEvent.KEYCODE_0 + (it - '0')) }
        assertEquals("123456", box.code)
        key(KeyEvent.KEYCODE_DEL)
        assertEquals("12345", box.code)
        // The callback fires for a shorter code too, not just a full one.
        assertEquals("12345", reported.last())
    }

    @Test
    fun aPastedCodeMustBeAllDigits() {
        box.code = "12ab56"
        // A code with letters is refused whole, leaving the box empty and reporting nothing.
        assertEquals("", box.code)
        box.code = "654321"
        assertEquals("654321", box.code)
        assertEquals(listOf("654321"), reported)
    }
}
