package com.renmenia.commonui.utils

import android.Manifest
import android.os.Build

/** The permission that lets the app read the phone's pictures: READ_MEDIA_IMAGES from Android 13, else READ_EXTERNAL_STORAGE. */
fun readImagesPermission(): String =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) Manifest.permission.READ_MEDIA_IMAGES
    else Manifest.permission.READ_EXTERNAL_STORAGE
