/*
 * Holds a fixed file Uri for the system camera click sound.
 */
package com.lanlazo.misnap.params;

import android.net.Uri;

public final class ShutterSound {
    public static final Uri shutterSoundUri = Uri.parse("file:///system/media/audio/ui/camera_click.ogg");
}
