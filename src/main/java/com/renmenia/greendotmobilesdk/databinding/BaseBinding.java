/*
 * Base binding for layouts with no view fields, passing ViewDataBinding zero observed local
 * fields.
 */
package com.renmenia.greendotmobilesdk.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class BaseBinding extends ViewDataBinding {
  public BaseBinding(Object _bindingComponent, View _root) {
    super(_bindingComponent, _root, 0);
  }
}
