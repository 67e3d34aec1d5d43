package com.lanlazo.imaging;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.util.Pair;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * Utils for handling bitmaps.
 */
public final class BitmapUtils {

    /**
     * Returns the number of clockwise rotation degrees for the given flags.
     *
     * @param landscape Adds 180 degrees, if true.
     * @param allowable Adds 90 degrees, if true.
     * @param frontFacingCamera Inverts the rotation, if true.
     * @return Degrees of clockwise rotation
     */
    public static int rotationDegrees(boolean landscape, boolean allowable, boolean frontFacingCamera) {
        // Result is one of 0, 90, 180 or 270.
        int rotationDegrees = 0;
        if (landscape) rotationDegrees += 180;
        if (allowable) rotationDegrees += 90;

        // Mirrors the rotation: 90 becomes 270, 180 and 0 stay the same; the modulo keeps 0 from
        // turning into 360.
        if (frontFacingCamera) {
            // Flip back Image for front facing camera
            rotationDegrees = (360 - rotationDegrees) % 360;
        }

        return rotationDegrees;
    }

    /**
     * Decodes the specified jpeg byte array into a bitmap.
     * @param jpeg Byte array
     * @return Decoded jpeg
     */
    public static Bitmap decodeBitmap(byte []jpeg) {
        // A null array fails here on length before decoding starts.
        return BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
    }

    /**
     * Compresses the input bitmap to a jpeg byte array of desired quality. Note that the memory
     * occupied by the input bitmap is freed by this method.
     * @param input Input bitmap.
     * @param quality Desired jpeg quality.
     * @return Jpeg data.
     */
    public static byte[] compressToJpeg2(Bitmap input, int quality) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        input.compress(Bitmap.CompressFormat.JPEG, quality, byteArrayOutputStream);
        // The input is recycled once compressed, so callers must not use it after this call.
        input.recycle();
        byte[] jpeg = byteArrayOutputStream.toByteArray();
        try {
            byteArrayOutputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return jpeg;
    }

    /**
     * Returns rotated bitmap, if necessary, else input bitmap.
     * @param input Input to rotate.
     * @param degrees Degrees to rotate. If 0 or multiple of 360, then nothing happens.
     * @return Returns rotated bitmap, if necessary, else input bitmap.
     */
    public static Bitmap rotateBitmap(Bitmap input, int degrees) {
        // Multiples of 360, including negative ones and 0, return the input unchanged; other
        // negative values still rotate.
        if (degrees % 360 != 0) {
            // We need to create a new bitmap with the desired rotation and return that.
            Matrix matrix = new Matrix();
            // Rotates about the bitmap centre.
            matrix.postRotate(degrees, input.getWidth() / 2, input.getHeight() / 2);
            return Bitmap.createBitmap(input, 0, 0, input.getWidth(), input.getHeight(), matrix, false);
        }
        return input;
    }

    /**
     * Returns a scaled bitmap.
     * @param croppedBitmap Input bitmap to scale.
     * @param size Desired width/height.
     * @param rotationDegrees Degrees of clockwise rotation to apply to the input
     * @return A scaled bitmap. It might rotate the bitmap as well.
     */
    public static Bitmap scaleToFit(Bitmap croppedBitmap, int size, int rotationDegrees) {
        int width = croppedBitmap.getWidth();
        int height = croppedBitmap.getHeight();

        final Pair<Integer, Integer> scaledDimens;

        // scale image
        if (width > size || height > size) {
            // need to scale image
            if (width > height) {
                // Square images go to the portrait branch, where both sides become size.
                double scalingFactor = (double) width / (double) size;
                // The cast truncates, so the short side may lose up to one pixel.
                int newHeight = (int) ((double) height  / scalingFactor);
                scaledDimens = new Pair<>(size, newHeight);
            } else {
                // portrait mode
                double scalingFactor = (double) height / (double) size;
                int newWidth = (int) ((double) width / scalingFactor);
                scaledDimens = new Pair<>(newWidth, size);
            }
        } else {
            scaledDimens = new Pair<>(width, height);
        }

        // rescale only if the size changed
        if (croppedBitmap.getWidth() != scaledDimens.first || croppedBitmap.getHeight() != scaledDimens.second) {
            // Only called when the size changed, which avoids creating a copy of a bitmap that
            // already fits.
            croppedBitmap = Bitmap.createScaledBitmap(croppedBitmap, scaledDimens.first, scaledDimens.second, true);
        }
        // Rotation happens after scaling, so for 90 or 270 degrees the width and height of the
        // result are swapped relative to the size bound.
        return rotateBitmap(croppedBitmap, rotationDegrees);
    }

    /**
     * Convert an NV21 byte array into a JPEG byte array.
     * @param NV21 must be a valid NV21-encoded byte array
     * @param width Image width.
     * @param height Image height.
     * @return JPEG representation of the image, or null if the input is null or the conversion fails.
     */
    public static byte[] nv21ToJpeg(byte[] NV21, int width, int height) {
        ByteArrayOutputStream outputStream = null;
        byte[] returnVal = null;

        // Null input returns null without creating a stream.
        if (NV21 == null) {
            return null;
        }

        try {
            outputStream = new ByteArrayOutputStream();

            YuvImage yuvImage = new YuvImage(NV21, ImageFormat.NV21, width, height, null);
            // Compresses the whole frame at the top quality of 100.
            yuvImage.compressToJpeg(new Rect(0, 0, width, height), 100, outputStream);

            returnVal = outputStream.toByteArray();
        }
        catch (Exception e) {
            // Any conversion failure is logged and leaves the result null.
            e.printStackTrace();
        }
        finally {
            try {
                if (outputStream != null)
                    outputStream.close();
            }
            catch (IOException e) {
                e.printStackTrace();
            }
        }

        return returnVal;
    }
}
