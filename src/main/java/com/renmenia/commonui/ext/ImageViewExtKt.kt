/*
 * Glide helpers that load url plus an extension into an ImageView and show fallback drawables.
 */
package com.renmenia.commonui.ext

import android.widget.ImageView
import com.bumptech.glide.Glide

fun ImageView.loadImageWithPlaceholder(url: String?, placeholderRes: Int,imageExtension: String ){
    // A null url skips Glide and sets the placeholder directly; a failed load also shows the
    // placeholder.
    val target = url?.let {
        Glide.with(context).load(it + imageExtension)
            .error(placeholderRes)
            .into(this)
    }
    if (target == null) {
        setImageResource(placeholderRes)
    }
}

/**
 * Shows placeholderRes while loading and errorRes when the load fails.
 */
fun ImageView.loadImageWithFallback(url: String?, placeholderRes: Int, errorRes: Int,imageExtension: String ){
    Glide.with(context).load(url+imageExtension)
        .placeholder(placeholderRes)
        .error(errorRes)
        .into(this).apply {
            if(this == null ){
                setImageResource(errorRes)
                return
            }
        }
}
