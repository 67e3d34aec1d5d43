/*
 * Abstract binding base for a bar layout: it holds the action button and its container view, both
 * passed to the constructor, and leaves updateActions to each concrete binding.
 */
package com.renmenia.documentcenter.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.renmenia.commonui.components.buttons.BorderlessButton;

public abstract class ButtonBarBinding extends ViewDataBinding {
  @NonNull
  public final BorderlessButton actionButton;

  @NonNull
  public final ConstraintLayout container;

  public ButtonBarBinding(Object _bindingComponent, View _root,
      BorderlessButton actionButton, ConstraintLayout container) {
    super(_bindingComponent, _root, 0);
    this.actionButton = actionButton;
    this.container = container;
  }

  /**
   * Subclasses decide what refreshing the actions does; ButtonFooterBinding leaves it empty.
   */
  public abstract void updateActions();
}
