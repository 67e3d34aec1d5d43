/*
 * Abstract data-binding base with no observable fields, so it passes a zero field count to
 * ViewDataBinding.
 */
package com.renmenia.linkaccount.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class LinkAccountBaseBinding extends ViewDataBinding {
  public LinkAccountBaseBinding(Object _bindingComponent, View _root) {
    super(_bindingComponent, _root, 0);
  }
}
