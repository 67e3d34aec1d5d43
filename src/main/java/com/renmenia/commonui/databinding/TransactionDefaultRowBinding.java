/*
 * Declares a transaction row made of a root layout, an icon and three texts, with six bindable
 * inputs: a count, four strings and a ThemeModel. Each input has an abstract setter for the
 * concrete binding to implement. inflate builds the row from the list_item layout with the default
 * binding component.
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

public abstract class TransactionDefaultRowBinding extends ViewDataBinding {
    /**
     * Each bindable field stays null until a subclass setter stores a value.
     */
    @Bindable
  public Integer mCount;
    @Bindable
  public String mHint;
    @Bindable
  public String mCaption;
    @Bindable
  public String mLabel;
    @Bindable
  public String mDetail;
    @Bindable
  public com.renmenia.theme.model.ThemeModel mModel;
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
  @NonNull
  public final android.widget.ImageView icon;
  @NonNull
  public final com.renmenia.commonui.components.textView.GDTextView primaryText;
  @NonNull
  public final com.renmenia.commonui.components.textView.GDTextView secondaryText;
  @NonNull
  public final com.renmenia.commonui.components.textView.GDTextView actionText;
  public TransactionDefaultRowBinding(Object _bindingComponent, View _root
    , androidx.constraintlayout.widget.ConstraintLayout rootLayout
    , android.widget.ImageView icon
    , com.renmenia.commonui.components.textView.GDTextView primaryText
    , com.renmenia.commonui.components.textView.GDTextView secondaryText
    , com.renmenia.commonui.components.textView.GDTextView actionText
) {
    // Zero local fields: the binding registers no observable objects of its own.
    super(_bindingComponent, _root, 0);
          this.rootLayout = rootLayout;
          this.icon = icon;
          this.primaryText = primaryText;
          this.secondaryText = secondaryText;
          this.actionText = actionText;
  }
  public abstract void setCount(Integer Count);
  public abstract void setHint(String Hint);
  public abstract void setCaption(String Caption);
  public abstract void setLabel(String Label);
  public abstract void setDetail(String Detail);
  public abstract void setModel(com.renmenia.theme.model.ThemeModel Model);
  @NonNull
  public static TransactionDefaultRowBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root) {
    DataBindingComponent component = DataBindingUtil.getDefaultComponent();
    // The row is inflated detached: root only supplies layout parameters and the caller must add
    // the view. The cast holds only if list_item produces this binding.
    return (TransactionDefaultRowBinding) ViewDataBinding.inflateInternal(inflater, com.renmenia.greendotmobilesdk.ResourceIdsMain.list_item, root, false, component);
  }
}
