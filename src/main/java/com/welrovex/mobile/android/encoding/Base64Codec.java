/*
 * Provides two byte transforms: xorWithRandomKey masks data with a key derived from a fresh random
 * salt and appends that salt, and base64Encode turns bytes into padded Base64 text bytes, four
 * output bytes for each started group of three input bytes.
 */
package com.welrovex.mobile.android.encoding;

import java.security.SecureRandom;

/**
 * Base64 encoding and XOR masking helpers.
 */
public final class Base64Codec {
    /**
     * Combined byte by byte with the salt to build the 16-byte key; it must keep 16 entries
     * because the key loop reads indexes 0..15.
     */
    public static final byte[] mask =
    { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 };

    public static byte[] xorWithRandomKey(byte[] input) {
        // A new salt is drawn on every call, so the same input gives different output each time;
        // salt[i % 4] repeats it every 4 key bytes.
        byte[] salt = new byte[4];
        (new SecureRandom()).nextBytes(salt);
        byte[] output = new byte[input.length + 4];
        int length = input.length;
        byte[] key = new byte[16];
      
        for(int i = 0; i < 16; ++i) {
            key[i] = (byte)(mask[i] ^ salt[i % 4]);
        }
        // The key repeats every 16 bytes, so byte 17 uses key[0]; XORing again with the key
        // rebuilt from the trailing salt restores the input.
        for(int i = 0; i < length; ++i) {
            output[i] = (byte)(input[i] ^ key[i % 16]);
        }
        // The output is input.length + 4 bytes with the salt last; empty input gives only the
        // salt.
        System.arraycopy(salt, 0, output, input.length, 4);
        return output;
    }
    
    public static byte[] base64Encode(byte[] input) throws Exception {
        byte[] alphabet = new byte[]
        { 65, 66, 67, 68, 69, 70, 71, 72, 73, 74, 75, 76, 77, 78, 79, 80, 81, 82, 83, 84, 85, 86, 87, 88, 89, 90, 97, 98, 99, 100, 101, 102, 103, 104, 105, 106, 107, 108, 109, 110, 111, 112, 113, 114, 115, 116, 117, 118, 119, 120, 121, 122, 48, 49, 50, 51, 52, 53, 54, 55, 56, 57, 43, 47 };
        int length = input.length;
        // Empty input is rejected with a plain Exception instead of returning an empty array.
        if (length == 0) {
            throw new Exception("Invalid length");
        } else {
            int groups = length / 3;
            int remainder = length % 3;
            // The shift applies after the addition, giving 4 bytes for each started 3-byte group:
            // 4 input bytes give (1 + 1) << 2 = 8.
            byte[] output = new byte[(groups + (remainder != 0 ? 1 : 0) << 2)];
            int outPos = 0;
            int inPos = 0;
          
            // Each full group packs three bytes into 24 bits and emits four 6-bit indexes,
            // starting from the high end.
            for(int group = 0; group < groups; ++group) {
                int second = inPos + 1;
                int bits = (input[inPos] & 255) << 16;
                int third = second + 1;
                bits |= (input[second] & 255) << 8;
                int nextIn = third + 1;
                bits |= input[third] & 255;
                int nextOut = outPos + 1;
                output[outPos] = alphabet[bits >> 18 & 63];
                outPos = nextOut + 1;
                output[nextOut] = alphabet[bits >> 12 & 63];
                nextOut = outPos + 1;
                output[outPos] = alphabet[bits >> 6 & 63];
                outPos = nextOut + 1;
                output[nextOut] = alphabet[bits & 63];
                inPos = nextIn;
            }
            int consumed = groups * 3 ;
            // Leftover bytes are zero-filled into bits: 1 leftover byte emits two alphabet bytes
            // and two 61 bytes, and 2 leftover bytes emit three alphabet bytes and one 61 byte.
            if (consumed < length) {
                int second = inPos + 1;
                int bits = (input[inPos] & 255) << 16;
                int nextOut = outPos + 1;
                output[outPos] = alphabet[bits >> 18 & 63];
                ++consumed;
                outPos = nextOut;
                if (consumed < length) {
                    bits |= (input[second] & 255) << 8;
                    nextOut = outPos + 1;
                    output[outPos] = alphabet[bits >> 12 & 63];
                    outPos = nextOut + 1;
                    output[nextOut] = alphabet[bits >> 6 & 63];
                } else {
                    nextOut = outPos + 1;
                    output[outPos] = alphabet[bits >> 12 & 63];
                    outPos = nextOut + 1;
                    output[nextOut] = 61;
                }
                output[outPos] = 61;
            }
            return output;
        }
    }
}
