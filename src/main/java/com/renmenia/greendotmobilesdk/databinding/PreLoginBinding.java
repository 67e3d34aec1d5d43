/*
 * Abstract binding for the pre-login screen that keeps the title, submit and cancel views found at
 * inflation time. It also holds bindable fragment and theme fields, which the concrete binding's
 * setFragment and setTheme assign before a rebind. The static inflate loads the layout through the
 * default binding component and never attaches it to the parent, so the caller must add the root
 * view itself.
 */
package com.renmenia.greendotmobilesdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renmenia.commonui.components.buttons.BorderlessButton;
import com.renmenia.commonui.components.buttons.OutlinedButton;
import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.greendotmobilesdk.ResourceIdsMain;
import com.renmenia.greendotmobilesdk.features.prelogin.presentation.PreLoginFragment;
import com.renmenia.theme.model.ThemeModel;

public abstract class PreLoginBinding extends ViewDataBinding {
  @NonNull
  public final GDTextView title;

  @NonNull
  public final OutlinedButton submitButton;

  @NonNull
  public final BorderlessButton cancelButton;

  @Bindable
  public PreLoginFragment mFragment;

  @Bindable
  public ThemeModel mTheme;

  /**
   * Passes zero observable fields, so view updates come only from the variable setters.
   */
  public PreLoginBinding(Object _bindingComponent, View _root, GDTextView title,
      OutlinedButton submitButton, BorderlessButton cancelButton) {
    super(_bindingComponent, _root, 0);
    this.title = title;
    this.submitButton = submitButton;
    this.cancelButton = cancelButton;
  }

  public abstract void setFragment(PreLoginFragment fragment);

  public abstract void setTheme(ThemeModel theme);

  @NonNull
  public static PreLoginBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root) {
    DataBindingComponent component = DataBindingUtil.getDefaultComponent();
    return ViewDataBinding.<PreLoginBinding>inflateInternal(inflater, ResourceIdsMain.gd_sdk_main_fragment_pre_login, root, false, component);
  }
}
