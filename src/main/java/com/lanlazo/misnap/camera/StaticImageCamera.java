/*
 * Implements CameraApi without hardware by serving one image loaded from an asset or a drawable.
 * start() loads the image into two forms: frameData, the bytes passed to the preview listener, and
 * bitmap, a copy scaled to the display that is drawn on the surface and compressed for
 * takePicture. startPreview() then posts a runnable on the main looper that delivers frameData and
 * draws bitmap every 500 ms, until stopPreview() clears the handler. Construction and release()
 * both reset three size-calculation flags in a PreferenceStore chosen by highRes. The expected
 * order is start, setPreviewDisplay and setPreviewCallback, startPreview, stopPreview, then
 * release.
 */
package com.lanlazo.misnap.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.SurfaceHolder;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.lanlazo.imaging.BitmapUtils;
import com.lanlazo.imaging.YuvConverter;
import com.lanlazo.misnap.storage.PreferenceStore;

public class StaticImageCamera implements CameraApi {

    /**
     * Handler, used to defer some actions in time.
     */
    public Handler handler;

    /**
     * Weak, so this object doesn't keep the context alive; resetCalculationFlags, loadImage and
     * scaleToScreen each check it for null.
     */
    public WeakReference<Context> contextRef;
    public SurfaceHolder surfaceHolder;
    // Format of the static image: 100 for a bitmap, 101 for YUV data
    public int sourceType;
    // Where the static image is loaded from: 200 for a drawable resource, 201 for an asset
    public int sourceKind;

    public FrameCallback previewListener;

    /**
     * Holds the raw file contents for a YUV asset; otherwise it holds the output of
     * YuvConverter.toYuv420.
     */
    public byte[] frameData;
    /**
     * Always stored already scaled to the display size; the preview runnable draws it and
     * takePicture compresses it.
     */
    public Bitmap bitmap;
    /**
     * Result of the last start(); isOpen() returns it, and startPreview() requires it.
     */
    public boolean ready;

    /**
     * Size of the image that frameData describes, not of the scaled bitmap. getParameters reports
     * it as the only size, so it reads 0x0 before a successful start().
     */
    public int width;
    public int height;

    /**
     * Only the value 1 changes behavior: the image is then rotated by -90 degrees in loadImage and
     * setBitmap.
     */
    public int orientation;
    public String assetName;
    public boolean highRes;

    public StaticImageCamera(Context context, String asset, int sType, int kind,
                             boolean highRes, int orientation) {
        this.assetName = asset;
        this.sourceType = sType;
        this.sourceKind = kind;
        this.highRes = highRes;
        this.orientation = orientation;

        contextRef = new WeakReference<Context>(context);
        // Bound to the main looper, so the preview runnable and its surface drawing run on the
        // main thread whichever thread calls startPreview.
        handler = new Handler(Looper.getMainLooper());

        // Runs at construction so the three flags start out false before any image is served.
        resetCalculationFlags();
    }

    /**
     * Sets three size-calculation flags to false through the application context; once the context
     * is collected it does nothing.
     */
    @SuppressWarnings("ConstantConditions")
    public final void resetCalculationFlags() {
        Context applicationContext;
        Context context = contextRef.get();

        if (context != null) {
            applicationContext = context.getApplicationContext();
            // highRes maps to store key 0 and low resolution to key 1, so each mode's flags are
            // reset separately.
            int key = !highRes ? 1 : 0;

            applicationContext = applicationContext.getApplicationContext();

            PreferenceStore store = new PreferenceStore(key);
            store.setBoolean(applicationContext, "PREF_PREVIEW_SIZE_CALCULATION_DONE_KEY", false);
            store.setBoolean(applicationContext, "PREF_PICTURE_SIZE_CALCULATION_DONE_KEY", false);
            store.setBoolean(applicationContext, "PREF_RESO_CALCULATION_DONE_KEY", false);
        }
    }

    @Override
    public final void start() {
        // Loading happens synchronously here, and a failure shows only as isOpen() returning
        // false.
        ready = loadImage();
    }

    @Override
    public final void setDisplayOrientation(int orientation) {
    }

    @Override
    public final CameraConfig getConfig() {
        // A new config object is returned on each call, and highRes selects the back-camera
        // config.
        return highRes ? new HighResCameraConfig() : new LowResCameraConfig();
    }

    @Override
    public final void autoFocus(Camera.AutoFocusCallback callback) {
        // Reports success synchronously with a null Camera.
        callback.onAutoFocus(true, null);
    }

    @Override
    public final void release() {
        surfaceHolder = null;
        // Once recycled, the bitmap can no longer be drawn or compressed, so preview and
        // takePicture need a new start() afterwards.
        bitmap.recycle();
        resetCalculationFlags();
    }

    @Override
    public final void setPreviewCallback(FrameCallback callback) {
        previewListener = callback;
    }

    @Override
    public final void setPreviewDisplay(SurfaceHolder holder) {
        surfaceHolder = holder;
    }

    @Override
    public final boolean isOpen() {
        return ready;
    }

    @Override
    public void startPreview() {
        // Does nothing unless start() succeeded and a preview listener is set, so
        // setPreviewCallback must come before this call.
        if (ready && previewListener != null) {
            // "Start a preview" by setting a handler to draw the "image" on a delay.
            final int IMAGE_DELAY_MS = 500;

            // The first frame is posted after 500 ms, and the runnable reposts itself, so frames
            // go out at about 500, 1000 and 1500 ms and so on until stopPreview().
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The listener must be a CameraPreviewView. A NullPointerException, for
                    // example from a missing surfaceHolder after the frame was delivered, is
                    // printed, and the next frame is still scheduled.
                    try {
                        ((CameraPreviewView) previewListener).onPreviewFrame(frameData);

                        // Also send the image to the surface so it appears on screen
                        Canvas canvas = surfaceHolder.lockCanvas();
                        // lockCanvas returns null while the surface isn't ready. The bitmap is
                        // drawn unscaled at the origin, since it already matches the display size.
                        if (canvas != null && bitmap != null) {
                            canvas.drawBitmap(bitmap, 0.0f, 0.0f, null);
                            surfaceHolder.unlockCanvasAndPost(canvas);
                        }
                    } catch (NullPointerException ex) {
                        ex.printStackTrace();
                    }

                    // Send the image once every IMAGE_DELAY_MS
                    handler.postDelayed(this, IMAGE_DELAY_MS);
                }
            }, 500);
        }
    }

    /**
     * Clearing every pending post on the handler stops the self-reposting frame runnable; a later
     * startPreview schedules a new one.
     */
    @Override
    public final void stopPreview() {
        // We don't stop to preview, we just let the notifications die
        handler.removeCallbacksAndMessages(null); //Remove all callbacks
    }

    @Override
    public final void takePicture(PreviewCallback callback) {
        // Compresses the display-scaled bitmap with quality 50 and hands the bytes to the callback
        // at once on the calling thread; the callback must be a CameraPreviewView.
        byte[] data = BitmapUtils.compressToJpeg2(bitmap, 50);

        ((CameraPreviewView) callback).onPictureTaken(data);
    }

    @Override
    public final int getCameraId() {
        // There is no device index, so 0 is always returned.
        return 0;
    }

    @Override
    public final void cancelAutoFocus() {
    }

    @Override
    public final CameraParameters getParameters() {
        // Built fresh on each call. width by height is the only preview and picture size, so the
        // CameraParameters constructor makes it current, along with focusMode auto and flashMode
        // torch as the first entries of their lists.
        List<Resolution> previewSizes = new ArrayList<Resolution>();
        List<Resolution> pictureSizes = new ArrayList<Resolution>();
        List<String> focusModes = new ArrayList<String>();
        List<String> flashModes = new ArrayList<String>();

        previewSizes.add(new Resolution(width, height));
        pictureSizes.add(new Resolution(width, height));

        focusModes.add("auto");
        focusModes.add("continuous-video");
        focusModes.add("continuous-picture");
        focusModes.add("fixed");
        focusModes.add("infinity");

        flashModes.add("torch");

        return new CameraParameters(previewSizes, pictureSizes, flashModes, focusModes);
    }

    /**
     * Requested settings are ignored, and the served image never changes.
     */
    @Override
    public final void setParameters(CameraParameters parameters) {
    }

    /**
     * Returns true only for three source pairs: kind 201 with type 101 or 100, and kind 200 with
     * type 100. Any other pair, a collected context, a read, parse or decode failure, or a missing
     * drawable gives false.
     */
    public boolean loadImage() {
        Context context = contextRef.get();

        if (context == null) {
            return false;
        }

        if (sourceKind == 201) {
            if (sourceType == 101) {
                // YUV data packed into an Android Asset
                InputStream istr = null;
                ByteArrayOutputStream ostr = new ByteArrayOutputStream();
                // The stream is copied in chunks of at most 16384 bytes until read returns -1, so
                // an asset of any length is read whole.
                byte[] buf = new byte[16384];

                try {
                    istr = context.getAssets().open(assetName);

                    // Read the data until there is no more
                    int bytesRead = istr.read(buf, 0, 16384);
                    while (bytesRead != -1) {
                        ostr.write(buf, 0, bytesRead);
                        bytesRead = istr.read(buf, 0, 16384); // At end, value will be -1
                    }

                    frameData = ostr.toByteArray();
                } catch (IOException ex) {
                    // The return inside this catch still runs the finally block, which closes both
                    // streams.
                    Log.e("com.lanlazo.imaging.ImageLoader", ex.getMessage());
                    // frameData stays null on failure and the load reports false.
                    frameData = null;
                    return false;
                } finally {
                    try {
                        ostr.close();
                        if (istr != null) {
                            istr.close();
                        }
                    } catch (IOException ex) {
                        ex.printStackTrace();
                    }
                }

                int[] imageSize;
                try {
                    // The frame size comes from the file name. If the name doesn't end in
                    // imgsize<width>x<height>.yuv, the message is shown as a long Toast and false
                    // is returned, although frameData already holds the bytes.
                    imageSize = parseImageSize(assetName);
                } catch (Exception e) {
                    Toast.makeText(context.getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();
                    return false;
                }

                int imageWidth = imageSize[0];
                int imageHeight = imageSize[1];
                // The bytes are read as NV21, which takes width*height*3/2 bytes; for example,
                // 640x480 takes 460800.
                YuvImage imageYuv = new YuvImage(frameData, ImageFormat.NV21, imageWidth, imageHeight, null);

                Rect rect = new Rect(0, 0, imageWidth, imageHeight); // make the YUV image the same size as the frame
                int quality = 100; // quality range is 0-100

                ByteArrayOutputStream output = new ByteArrayOutputStream();
                // Compressing the whole frame to JPEG at quality 100 and decoding it again gives a
                // Bitmap for drawing, while frameData keeps the raw YUV bytes.
                imageYuv.compressToJpeg(rect, quality, output);
                byte[] imageBytes = output.toByteArray();
                bitmap = BitmapUtils.decodeBitmap(imageBytes);

                // Here only the bitmap is rotated; frameData, width and height keep the dimensions
                // parsed from the file name.
                if (1 == orientation) {
                    bitmap = rotateBitmap(bitmap);
                }
                // need to scale the returned bitmap to be the width and height of the screen
                width = imageWidth;
                height = imageHeight;
                bitmap = scaleToScreen(bitmap);
                return true;
            }

            if (sourceType == 100) {
                // Bitmap packed into an Android Asset
                Bitmap bmp = null;

                try {
                    InputStream istr = context.getAssets().open(assetName);
                    // decodeStream returns null for data it can't decode, and that, like an
                    // IOException, ends in false.
                    bmp = BitmapFactory.decodeStream(istr);
                    istr.close();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }

                if (bmp == null) {
                    return false;
                }

                setBitmap(bmp);

                return true;
            }
        } else if (sourceKind == 200 && sourceType == 100) {
            // Bitmap from a drawable resource
            int resId = context.getResources().getIdentifier(assetName, "drawable", context.getPackageName());

            // getIdentifier returns 0 when no drawable has that name, which falls through to
            // false.
            if (0 != resId) {
                Bitmap layBmp = BitmapFactory.decodeResource(context.getResources(), resId);
                setBitmap(layBmp);

                return true;
            }
        }

        return false;
    }

    public final int[] parseImageSize(String assetName)
            throws Exception {
        // The whole name must match and end in imgsize<digits>x<digits>.yuv, with any prefix,
        // including a folder path, allowed; for example, scan_imgsize1280x720.yuv gives {1280,
        // 720}.
        Pattern pattern = Pattern.compile(".*imgsize(\\d+)x(\\d+)\\.yuv");
        Matcher matcher = pattern.matcher(assetName);

        if (!matcher.matches()) {
            throw new Exception("Your asset filename " + assetName + " doesn't "
                    + "include \"imgsize<width>x<height>\" at the end of the filename.");
        }

        // A digit run too large for an int throws NumberFormatException, which loadImage catches
        // the same way as a name that doesn't match.
        int width = Integer.valueOf(matcher.group(1));
        int height = Integer.valueOf(matcher.group(2));

        return new int[] { width, height };
    }

    /**
     * With orientation 1, frameData and width and height come from the wider form and the stored
     * bitmap from the taller one. For example, a 1280x720 image gives frameData for 1280x720, a
     * bitmap rotated to 720x1280, width 1280 and height 720. A 720x1280 image gives frameData from
     * its rotated 1280x720 copy, keeps the bitmap and gets the same width and height.
     */
    public final void setBitmap(Bitmap bitmap) {
        if (1 == orientation) {
            if (bitmap.getWidth() > bitmap.getHeight()) {
                frameData = YuvConverter.toYuv420(bitmap);
                bitmap = rotateBitmap(bitmap);
            } else {
                frameData = YuvConverter.toYuv420(rotateBitmap(bitmap));
            }

            width = bitmap.getHeight();
            height = bitmap.getWidth();
        } else {
            width = bitmap.getWidth();
            height = bitmap.getHeight();

            frameData = YuvConverter.toYuv420(bitmap);
        }

        // need to scale the returned bitmap to be the width and height of the screen
        this.bitmap = scaleToScreen(bitmap);
    }

    /**
     * Rotates by -90 degrees into a new bitmap, so width and height swap, for example 1280x720
     * becomes 720x1280; the source bitmap is left as it was.
     */
    public final Bitmap rotateBitmap(Bitmap bmp) {
        Matrix matrix = new Matrix();

        matrix.postRotate(-90.0f);

        return Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), matrix, false);
    }

    /**
     * Stretches to the display's pixel width and height without keeping the aspect ratio; for
     * example, 1280x720 on a 1080x2340 display becomes 1080x2340. With the context gone, the input
     * is returned unscaled.
     */
    @SuppressWarnings("deprecation")
    public final Bitmap scaleToScreen(Bitmap bmp) {
        Bitmap resized = bmp;
        Context context = contextRef.get();

        if (context != null) {
            resized = Bitmap.createScaledBitmap(bmp, context.getResources().getDisplayMetrics().widthPixels, context.getResources().getDisplayMetrics().heightPixels, true);
        }

        return resized;
    }
}
