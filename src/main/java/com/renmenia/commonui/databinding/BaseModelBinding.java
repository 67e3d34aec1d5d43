/*
 * Abstract data-binding base that holds one bindable theme model and registers no observable local
 * fields, passing a count of zero upward.
 */
package com.renmenia.commonui.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.renmenia.theme.model.ThemeModel;

public abstract class BaseModelBinding extends ViewDataBinding {
  @Bindable
  public ThemeModel mModel;

  public BaseModelBinding(Object _bindingComponent, View _root) {
    super(_bindingComponent, _root, 0);
  }
}
