/*
 * Checks that the device blackbox is a prefixed, Base64-encoded, salted-XOR-masked JSON carrying
 * the model and package, and that the encoder pads short tails and refuses empty input.
 */
package com.welrovex

import android.os.Build
import android.util.Base64
import org.robolectric.RuntimeEnvironment
import android.app.Application
import com.renmenia.basiclogin.utils.fetchBlackbox
import com.welrovex.mobile.android.encoding.Base64Codec
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class FraudForceBlackboxTest {

    /** Undoes Base64Codec.xorWithRandomKey: the last 4 bytes are the salt. */
    private fun unmask(bytes: ByteArray): ByteArray {
        val salt = bytes.copyOfRange(bytes.size - 4, bytes.size)
        // The key is the 16 mask bytes, each XORed with the salt byte at its index mod 4.
        val key = ByteArray(16) { (Base64Codec.mask[it].toInt() xor salt[it % 4].toInt()).toByte() }
        // The payload, with the salt removed, is XORed with the key repeating every 16 bytes.
        return ByteArray(bytes.size - 4) { (bytes[it].toInt() xor key[it % 16].toInt()).toByte() }
    }

    @Test
    fun blackboxCarriesTheCollectedDeviceData() {
        val context = RuntimeEnvironment.getApplication()
        val blackbox = context.fetchBlackbox()

        assertTrue(blackbox.startsWith("0400"))
        // The four-character prefix is cut off before the Base64 text is decoded.
        val data = JSONObject(String(unmask(Base64.decode(blackbox.substring(4), Base64.DEFAULT))))
        assertEquals(Build.MODEL, data.getString("model"))
        assertEquals(context.packageName, data.getString("package"))
    }

    @Test
    fun codecRefusesEmptyInputAndPadsTails() {
        // One trailing byte gets two '=' signs, two bytes get one, and three bytes get none.
        assertEquals("YQ==", String(Base64Codec.base64Encode("a".toByteArray())))
        assertEquals("YWI=", String(Base64Codec.base64Encode("ab".toByteArray())))
        assertEquals("YWJj", String(Base64Codec.base64Encode("abc".toByteArray())))
        val refused = runCatching { Base64Codec.base64Encode(ByteArray(0)) }
        // Any thrown exception counts as the refusal.
        assertTrue(refused.isFailure)
    }
}
