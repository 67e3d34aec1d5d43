/*
 * Wraps an inflated image container and shows its inner image only when a ThemeDrawable carries a
 * drawable. Every constructor inflates the binding, so setDrawable can be called right after
 * construction.
 */
package com.aldania.theme.ui.widgets.imageview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import themebinding.ImageViewContainerBinding
import drawables.ThemeDrawable

class ImageView : ConstraintLayout {
    lateinit var binding: ImageViewContainerBinding

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView()
    }

    fun initView() {
        val inflater = LayoutInflater.from(context)
        // Inflated detached and then added by hand, so the container root becomes a child of this
        // layout.
        binding = ImageViewContainerBinding.inflate(inflater, this, false)
        binding.drawableImageView.visibility = View.GONE
        addView(binding.root)
    }

    fun setDrawable(themeDrawable: ThemeDrawable) {
        // The image is hidden first, so passing a null drawable hides any image shown before.
        binding.drawableImageView.visibility = View.GONE
        if (themeDrawable.drawable != null) {
            binding.drawableImageView.visibility = View.VISIBLE
            binding.drawableImageView.clipToOutline = true
            binding.drawableImageView.setImageDrawable(themeDrawable.drawable)
        }
    }
}
