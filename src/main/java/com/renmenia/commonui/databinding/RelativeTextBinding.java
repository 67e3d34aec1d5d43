/*
 * Abstract binding for a relative layout with a title and subtitle, plus one bindable theme model;
 * subclasses supply setModel. The static inflate builds the slide-view layout with the default
 * binding component and casts the result to this type.
 */
package com.renmenia.commonui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.greendotmobilesdk.ResourceIdsMain;
import com.renmenia.theme.model.ThemeModel;

public abstract class RelativeTextBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final GDTextView title;

  @NonNull
  public final GDTextView subtitle;

  @Bindable
  public ThemeModel mModel;

  public RelativeTextBinding(Object _bindingComponent, View _root,
      RelativeLayout root, GDTextView title, GDTextView subtitle) {
    super(_bindingComponent, _root, 0);
    this.root = root;
    this.title = title;
    this.subtitle = subtitle;
  }

  public abstract void setModel(@Nullable ThemeModel model);

  @NonNull
  public static RelativeTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root) {
    DataBindingComponent component = DataBindingUtil.getDefaultComponent();
    // attachToRoot is true, so with a non-null parent the inflated views are added to it straight
    // away, unlike the dialog binding, whose caller adds them.
    return (RelativeTextBinding) ViewDataBinding.inflateInternal(inflater, ResourceIdsMain.gd_sdk_commonui_slideview, root, true,
        component);
  }
}
