/*
 * Declares the virtual card layout's views, with the front and back held as nested bindings of
 * included layouts. It also carries two bindable inputs, the theme model and a boxed flipped flag.
 * VirtualCardBinding implements the abstract setters and uses the flag to choose which side is
 * shown and how two tints are assigned.
 */
package com.renmenia.managecard.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.renmenia.theme.model.ThemeModel;

public abstract class VirtualCardBaseBinding extends ViewDataBinding {
  @Bindable
  public ThemeModel mModel;

  /**
   * The flag is boxed; null is treated as not flipped when bound.
   */
  @Bindable
  public Boolean mIsFlipped;

  @NonNull
  public final CardSummaryBinding back;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageOverlayBaseBinding front;

  @NonNull
  public final ImageView logoImage;

  public VirtualCardBaseBinding(Object _bindingComponent, View _root,
      CardSummaryBinding back, ImageView backgroundImage, FrameLayout container,
      ImageOverlayBaseBinding front, ImageView logoImage) {
    // Two observed local fields, matching ids 0 (back) and 1 (front) in the subclass's
    // onFieldChange.
    super(_bindingComponent, _root, 2);
    this.back = back;
    this.backgroundImage = backgroundImage;
    this.container = container;
    this.front = front;
    this.logoImage = logoImage;
  }

  public abstract void setModel(ThemeModel model);

  public abstract void setIsFlipped(Boolean isFlipped);
}
