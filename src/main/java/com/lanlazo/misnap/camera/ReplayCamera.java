/*
 * Replays numbered image assets from one asset folder as though they were live camera frames.
 * loadImage finds the next file named frame_ plus a three-digit index, stores its path in
 * assetName and lets the base class load it. startPreview runs a repeating handler task that hands
 * the loaded frame data to the preview view, draws the bitmap on the surface and loads the
 * following frame.
 */
package com.lanlazo.misnap.camera;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;

import com.lanlazo.misnap.events.StatusEvent;

import java.io.IOException;

public final class ReplayCamera extends StaticImageCamera {
    public String folder;
    public int frameCount;
    public int frameIndex;

    public ReplayCamera(Context context, String subsection, int orientation, int encoding, boolean useImageQa, int sourceType) {
        super(context, subsection, orientation, encoding, useImageQa, sourceType);
        this.folder = subsection;
        // Numbering starts at 1, so the first lookup is frame_001.
        this.frameIndex = 1;
    }

    @Override
    public final void startPreview() {
        // Example of the interval below: frameCount 40 gives 10000/40 = 250 ms; frameCount 0, as
        // before any loadImage has listed the folder, gives 500 ms.
        if (this.ready && this.previewListener != null) {
            // Spread the replayed frames over roughly ten seconds
            final int interval = this.frameCount > 0 ? 10000/this.frameCount : 500;
            Handler handler = this.handler;
            Runnable r = new Runnable() {
                @Override
                public final void run() {
                    if (ReplayCamera.this.previewListener != null && ReplayCamera.this.surfaceHolder != null) {
                        ((CameraPreviewView)ReplayCamera.this.previewListener).processFrame(ReplayCamera.this.frameData);
                        Canvas canvas = ReplayCamera.this.surfaceHolder.lockCanvas();
                        // A surface that is not ready gives no canvas, and none is posted back.
                        if (canvas != null) {
                            canvas.drawBitmap(ReplayCamera.this.bitmap, 0.0F, 0.0F, null);
                            ReplayCamera.this.surfaceHolder.unlockCanvasAndPost(canvas);
                        }
                        ReplayCamera.this.loadImage();
                        // The task reposts itself, so the loop ends when the check above fails on
                        // a later run.
                        ReplayCamera.this.handler.postDelayed(this, (long)interval);
                    }
                }
            };
            handler.postDelayed(r, (long)interval);
        }
    }

    @Override
    public final boolean loadImage() {
        // sourceType 101 selects yuv files; any other value selects jpg.
        String extension = this.sourceType == 101 ? "yuv" : "jpg";
        // Example: index 7 gives "007" and index 1000 gives "1000"; the index advances even when
        // no file matches.
        String nextFilename = String.format("%03d", this.frameIndex++);
        Context context = this.contextRef.get();
        String result = null;
        if (context != null) {
            try {
                String filename;
                String[] files;
                search: {
                    files = context.getAssets().list(this.folder);
                    // Counts every entry in the folder, both extensions and any other files, and
                    // this is what the interval in startPreview divides by.
                    this.frameCount = files.length;

                    for(int index = 0; index < files.length; ++index) {
                        filename = files[index];
                        // A prefix match, so frame_007_a.jpg also qualifies; the first match in
                        // listing order wins.
                        if (filename.startsWith("frame_" + nextFilename) && filename.endsWith(extension)) {
                            break search;
                        }
                    }

                    filename = null;
                }

                if (filename != null) {
                    result = this.folder + "/" + filename;
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        this.assetName = result;
        // Reached with a null name when context is gone, listing failed, or no file matched. Then
        // there is no frame to load, and the previous one stays.
        if (result == null) {
            org.greenrobot.eventbus.EventBus.getDefault().post(new StatusEvent(5, "RESULT_ERROR_REPLAY_FINISHED"));
        }

        // super.loadImage runs only when a name was found.
        return result != null && super.loadImage();
    }
}
