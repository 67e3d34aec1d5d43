/*
 * An abstract data binding for a layout with one ImageView. Its static inflate methods build the
 * concrete binding from the image layout resource, and a subclass supplies setTheme.
 */
package com.renmenia.scc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renmenia.greendotmobilesdk.ResourceIdsMain;

public abstract class ImageBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView;

  public ImageBinding(Object _bindingComponent, View _root,
      ImageView imageView) {
    // Passes zero as the count of observed local fields, so none is tracked.
    super(_bindingComponent, _root, 0);
    this.imageView = imageView;
  }

  @NonNull
  public static ImageBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // Inflates detached, then adds the root view only when attachToRoot is true and root is
    // non-null. A null root with attachToRoot true returns a binding whose view is not attached
    // anywhere.
    ImageBinding binding = inflate(inflater, root);
    if (attachToRoot && root != null) {
      root.addView(binding.getRoot());
    }
    return binding;
  }

  @NonNull
  public static ImageBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup root) {
    DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
    // Passing root with attachToRoot false lets the parent supply layout params while the caller
    // decides on attachment; the cast assumes the layout yields an ImageBinding.
    return (ImageBinding) ViewDataBinding.inflateInternal(inflater,
        ResourceIdsMain.imageLayout, root, false, defaultComponent);
  }

  public abstract void setTheme(@androidx.annotation.Nullable com.renmenia.theme.model.ThemeModel theme);
}
