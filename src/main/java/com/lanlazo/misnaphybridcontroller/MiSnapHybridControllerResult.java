package com.lanlazo.misnaphybridcontroller;

/**
 * The result of one capture: the final JPEG, the analysis details of the frame it came from, and
 * the PDF417 text decoded before it (empty when none was).
 */
public final class MiSnapHybridControllerResult {
    public final byte[] finalFrame;
    public final String[] details;
    public final String barcodeData;

    public MiSnapHybridControllerResult(byte[] finalFrame, String[] details, String barcodeData) {
        this.finalFrame = finalFrame;
        this.details = details;
        this.barcodeData = barcodeData;
    }
}
