/*
 * Holds the single overlay image view and requires a refreshOverlay implementation, which
 * VirtualCardBinding calls on its front side when the model changes.
 */
package com.renmenia.managecard.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ImageOverlayBaseBinding extends ViewDataBinding {
  @NonNull
  public final ImageView overlayImage;

  public ImageOverlayBaseBinding(Object _bindingComponent, View _root, ImageView overlayImage) {
    super(_bindingComponent, _root, 0);
    this.overlayImage = overlayImage;
  }

  public abstract void refreshOverlay();
}
