/*
 * Converts the camera rotation and the screen configuration into the integer orientation codes
 * that the document and barcode analyzers take. The document orientation is the camera rotation
 * index, advanced a quarter turn when the requested orientation is 2 or 3 while the screen is in
 * portrait. The barcode orientation is 2 by default and 1 under the same condition.
 */
package com.lanlazo.misnaphybridcontroller;

import android.content.Context;
import android.content.res.Configuration;

import androidx.annotation.NonNull;

import com.lanlazo.misnap.utils.MiSnapUtils;

public class OrientationUtils
{
    public static int getDlDocumentOrientation(@NonNull Context context, int orientation)
    {
        int documentOrientation = cameraRotationToNativeOrientation(MiSnapUtils.getCameraRotation(context));

        if (shouldRotateOrientation90(context, orientation))
        {
            // Example: a camera rotation of 270 gives index 3, and in the rotated case (3 + 1) % 4
            // wraps it to 0.
            documentOrientation = (documentOrientation + 1) % 4;
        }

        return documentOrientation;
    }

    public static int getDlDeviceOrientation(@NonNull Context context)
    {
        return cameraRotationToNativeOrientation(MiSnapUtils.getCameraRotation(context));
    }

    public static int getBarcodeDocumentOrientation(@NonNull Context context, int orientation)
    {
        int documentOrientation = 2;

        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT
                && (orientation == 2 || orientation == 3))
        {
            documentOrientation = 1;
        }

        return documentOrientation;
    }

    public static int getBarcodeDeviceOrientation(@NonNull Context context)
    {
        // Returns the raw Configuration orientation constant, not a native index.
        return context.getResources().getConfiguration().orientation;
    }

    /**
     * Maps 0, 90, 180 and 270 degrees to 0 through 3; any other value falls back to 0.
     */
    public static int cameraRotationToNativeOrientation(int orientation)
    {
        switch (orientation)
        {
            case 0:
                return 0;

            case 90:
                return 1;

            case 180:
                return 2;

            case 270:
                return 3;

            default:
                return 0;
        }
    }

    // Maps a screen orientation value to the native orientation index.
    public static int deviceOrientationToNativeOrientation(int orientation)
    {
        switch (orientation)
        {
            case 1:
                return 1;

            case 8:
                return 2;

            case 9:
                return 3;

            default:
                return 0;
        }
    }

    public static boolean shouldRotateOrientation90(@NonNull Context context, int orientation)
    {
        return (orientation == 2 || orientation == 3) && context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }
}
