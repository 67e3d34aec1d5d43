package com.aldania.conversationsdk.imagepicker.internal.ui

import android.os.Bundle
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.Glide

/**
 * Shows one chat image full screen; its URL comes in the "preview_Item" extra.
 */
class ImagePreviewActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val image = ImageView(this)
        image.scaleType = ImageView.ScaleType.FIT_CENTER
        image.setOnClickListener { finish() }
        setContentView(image)
        intent.getStringExtra("preview_Item")?.let { Glide.with(this).load(it).into(image) }
    }
}
