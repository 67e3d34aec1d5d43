/*
 * Holds the icon, caption, divider and subtitle views of an icon row, together with the ThemeModel
 * they show. Subclasses supply setModel, and inflate builds the row from the icon_row layout with
 * the default binding component.
 */
package com.renmenia.commonui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class IconRowBinding extends ViewDataBinding {
    @NonNull
  public final android.widget.ImageView icon;
  @NonNull
  public final com.renmenia.commonui.components.textView.GDTextView caption;
  @NonNull
  public final android.view.View divider;
  @NonNull
  public final com.renmenia.commonui.components.textView.GDTextView subtitleView;
  @Bindable
  public com.renmenia.theme.model.ThemeModel mModel;
  public IconRowBinding(Object _bindingComponent, View _root
    , android.widget.ImageView icon
    , com.renmenia.commonui.components.textView.GDTextView caption
    , android.view.View divider
    , com.renmenia.commonui.components.textView.GDTextView subtitleView
) {
    // Zero local fields: the binding registers no observable objects of its own.
    super(_bindingComponent, _root, 0);
          this.icon = icon;
          this.caption = caption;
          this.divider = divider;
          this.subtitleView = subtitleView;
  }
  public abstract void setModel(com.renmenia.theme.model.ThemeModel Model);
  @NonNull
  public static IconRowBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root) {
    DataBindingComponent component = DataBindingUtil.getDefaultComponent();
    // Passing false keeps the new row detached; root only supplies layout parameters, and the
    // caller must add the view.
    return (IconRowBinding) ViewDataBinding.inflateInternal(inflater, com.renmenia.greendotmobilesdk.ResourceIdsMain.icon_row, root, false, component);
  }
}
