package com.lanlazo.misnap.camera;

/**
 * Runnable that calls performCall on the camera host.
 */
public final class ControllerCallTask implements Runnable {

    /**
     * Held strongly, so the host stays reachable while this task is queued.
     */
    public final CameraHost target;

    public ControllerCallTask(CameraHost callback) {
        target = callback;
    }

    @Override
    public final void run() {
        target.performCall();
    }
}
