/*
 * Abstract binding base for a layout with no named views, variables or observable fields.
 */
package com.renmenia.greendotmobilesdk.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class LayoutBinding extends ViewDataBinding {
  public LayoutBinding(Object _bindingComponent, View _root) {
    super(_bindingComponent, _root, 0);
  }
}
