package com.renmenia.linkaccount.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Abstract base; the concrete subclass is picked when the layout is inflated. Zero tells
 * ViewDataBinding there are no observable local fields to track.
 */
public abstract class LinkAccountLayoutBinding extends ViewDataBinding {
  public LinkAccountLayoutBinding(Object _bindingComponent, View _root) {
    super(_bindingComponent, _root, 0);
  }

  /**
   * Inflates the layout with the default binding component without attaching it to the parent.
   * @param inflater The LayoutInflater used to inflate the binding
   * @param root The parent used for the layout parameters
   */
  @NonNull
  public static LinkAccountLayoutBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root) {
    DataBindingComponent component = DataBindingUtil.getDefaultComponent();
    // The cast fails at runtime if this resource id is mapped to a binding of another type.
    return (LinkAccountLayoutBinding)ViewDataBinding.inflateInternal(inflater, com.renmenia.greendotmobilesdk.ResourceIdsMain.linkAccountLayout, root, false, component);
  }
}
