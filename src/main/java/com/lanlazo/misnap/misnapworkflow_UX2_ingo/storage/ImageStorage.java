package com.lanlazo.misnap.misnapworkflow_UX2_ingo.storage;

import com.lanlazo.misnaphybridcontroller.MiSnapHybridControllerResult;

/** Keeps the workflow's captured image until it is handed back to the caller. */
public final class ImageStorage {
    public MiSnapHybridControllerResult captured;

    public void store(MiSnapHybridControllerResult result) {
        captured = result;
    }
}
