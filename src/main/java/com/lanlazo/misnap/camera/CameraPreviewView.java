package com.lanlazo.misnap.camera;

import android.content.Context;
import android.graphics.ImageFormat;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.lanlazo.misnap.CameraSource;
import com.lanlazo.misnap.FrameHandler;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The camera preview: shows the camera's frames and hands each preview frame, and each picture
 * taken, to its frame handlers with the frame's size, format, document type and rotation.
 */
public class CameraPreviewView extends SurfaceView implements CameraSource, FrameCallback, PreviewCallback, SurfaceHolder.Callback {
    public final List<FrameHandler> frameHandlers = new CopyOnWriteArrayList<>();
    public CameraApi camera;
    public int frameWidth;
    public int frameHeight;
    public int frameFormat = ImageFormat.NV21;
    public int docType;
    public int rotation;

    public CameraPreviewView(Context context, CameraApi camera, int frameWidth, int frameHeight, int docType) {
        super(context);
        this.camera = camera;
        this.frameWidth = frameWidth;
        this.frameHeight = frameHeight;
        this.docType = docType;
        getHolder().addCallback(this);
    }

    /** Starts the camera and its preview into this view. */
    public void start() {
        camera.start();
        camera.setPreviewCallback(this);
        camera.startPreview();
    }

    /** Asks the camera for a picture; it comes back through onPictureTaken. */
    public void takePicture() {
        camera.takePicture(this);
    }

    public void onPreviewFrame(byte[] data) {
        for (FrameHandler handler : frameHandlers) {
            handler.handlePreviewFrame(data, frameHeight, frameWidth, frameFormat, docType, rotation);
        }
    }

    /** A frame replayed from a recording goes the same way as a live one. */
    public void processFrame(byte[] data) {
        onPreviewFrame(data);
    }

    public void onPictureTaken(byte[] data) {
        for (FrameHandler handler : frameHandlers) {
            handler.handleManuallyCapturedFrame(data, frameHeight, frameWidth, docType, rotation);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            camera.setPreviewDisplay(holder);
        } catch (java.io.IOException e) {
            Log.e("CameraPreviewView", "Could not set preview display", e);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {}

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        camera.stopPreview();
    }
}
