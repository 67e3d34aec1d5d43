/*
 * Declares the binding for a status icon with a title text view; it has no bindable variables,
 * observes no fields, and leaves updateStatus to subclasses.
 */
package com.renmenia.managecard.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.managecard.presentation.views.StatusIconView;

public abstract class StatusIconBinding extends ViewDataBinding {
  @NonNull
  public final StatusIconView statusIcon;

  @NonNull
  public final GDTextView titleView;

  public StatusIconBinding(Object _bindingComponent, View _root,
      StatusIconView statusIcon, GDTextView titleView) {
    super(_bindingComponent, _root, 0);
    this.statusIcon = statusIcon;
    this.titleView = titleView;
  }

  public abstract void updateStatus();
}
