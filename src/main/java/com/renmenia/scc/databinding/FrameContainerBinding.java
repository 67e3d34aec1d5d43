package com.renmenia.scc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renmenia.greendotmobilesdk.ResourceIdsMain;

/**
 * Binding for frame_container that exposes the root LinearLayout and the container FrameLayout. It
 * has no variables and so no setModel.
 */
public abstract class FrameContainerBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final FrameLayout container;

  public FrameContainerBinding(Object _bindingComponent, View _root,
      LinearLayout root, FrameLayout container) {
    // Zero observable fields are watched.
    super(_bindingComponent, _root, 0);
    this.root = root;
    this.container = container;
  }

  @NonNull
  public static FrameContainerBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent) {
    DataBindingComponent component = DataBindingUtil.getDefaultComponent();
    // attachToParent is false, so the caller adds the returned root to a parent.
    return (FrameContainerBinding) ViewDataBinding.inflateInternal(inflater,
        ResourceIdsMain.frame_container, parent, false, component);
  }
}
