/*
 * Declares the binding for a layout of three status component views, exposed as statusOne to
 * statusThree. It holds no bindable variables, and subclasses supply updateStatus, which takes no
 * arguments.
 */
package com.renmenia.managecard.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.renmenia.managecard.presentation.views.StatusComponentView;

public abstract class StatusComponentsBinding extends ViewDataBinding {
  @NonNull
  public final StatusComponentView statusOne;

  @NonNull
  public final StatusComponentView statusTwo;

  @NonNull
  public final StatusComponentView statusThree;

  public StatusComponentsBinding(Object _bindingComponent, View _root,
      StatusComponentView statusOne, StatusComponentView statusTwo,
      StatusComponentView statusThree) {
    // The 0 means no observed fields.
    super(_bindingComponent, _root, 0);
    this.statusOne = statusOne;
    this.statusTwo = statusTwo;
    this.statusThree = statusThree;
  }

  public abstract void updateStatus();
}
