/*
 * Declares the abstract binding for the fragment_basic_login layout. It holds seven view
 * references fixed at construction, plus two bindable variables, theme and loginFragment, which
 * subclasses store and rebind through the abstract setters. inflate creates it from the layout
 * resource with the default binding component.
 */
package com.renmenia.basiclogin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renmenia.basiclogin.presentation.BasicLoginFragment;
import com.renmenia.commonui.components.FormEditText;
import com.renmenia.commonui.components.buttons.BorderlessButton;
import com.renmenia.commonui.components.checkbox.GDCheckBox;
import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.greendotmobilesdk.ResourceIdsMain;
import com.renmenia.theme.model.ThemeModel;

public abstract class FragmentBasicLoginBinding extends ViewDataBinding {
  @NonNull
  public final BorderlessButton borderlessButton;

  @NonNull
  public final GDCheckBox checkBox;

  @NonNull
  public final FormEditText firstField;

  @NonNull
  public final FormEditText secondField;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final GDTextView firstText;

  @NonNull
  public final GDTextView secondText;

  @Bindable
  public ThemeModel theme;

  @Bindable
  public BasicLoginFragment loginFragment;

  public FragmentBasicLoginBinding(Object _bindingComponent, View _root,
      BorderlessButton borderlessButton, GDCheckBox checkBox, FormEditText firstField,
      FormEditText secondField, ImageView imageView, GDTextView firstText, GDTextView secondText) {
    // The last argument reserves one local observable slot, unlike the other bindings in this
    // package, which pass 0.
    super(_bindingComponent, _root, 1);
    this.borderlessButton = borderlessButton;
    this.checkBox = checkBox;
    this.firstField = firstField;
    this.secondField = secondField;
    this.imageView = imageView;
    this.firstText = firstText;
    this.secondText = secondText;
  }

  /**
   * Declared without a parameter, unlike the two setters below.
   */
  public abstract void setLoginViewModel();

  public abstract void setTheme(ThemeModel theme);

  public abstract void setLoginFragment(BasicLoginFragment loginFragment);

  /**
   * Here root only supplies layout parameters, because attachToRoot is passed as false. The caller
   * must add the returned root view itself, and root may be null.
   */
  @NonNull
  public static FragmentBasicLoginBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup root) {
    DataBindingComponent bindingComponent = DataBindingUtil.getDefaultComponent();
    return ViewDataBinding.<FragmentBasicLoginBinding>inflateInternal(inflater, ResourceIdsMain.fragment_basic_login, root, false, bindingComponent);
  }
}
