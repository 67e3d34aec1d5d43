/*
 * Abstract binding for the fragment_login_m_f_a_select layout. It holds the cancel button, the
 * radio group and the toolbar, plus bindable theme and loginFragment variables whose setters the
 * concrete class implements. inflate builds it from the layout resource through the default
 * binding component.
 */
package com.renmenia.basiclogin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renmenia.basiclogin.presentation.LoginMFASelectFragment;
import com.renmenia.commonui.components.buttons.BorderlessButton;
import com.renmenia.commonui.components.toolbar.GDToolbar;
import com.renmenia.greendotmobilesdk.ResourceIdsMain;
import com.renmenia.theme.model.ThemeModel;

public abstract class FragmentLoginMFASelectBinding extends ViewDataBinding {
  @NonNull
  public final BorderlessButton cancelButton;

  /**
   * When the cancel button is clicked, the concrete binding reads the checked button of radioGroup
   * through the fragment's getBinding.
   */
  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final GDToolbar toolbar;

  @Bindable
  public ThemeModel theme;

  @Bindable
  public LoginMFASelectFragment loginFragment;

  public FragmentLoginMFASelectBinding(Object _bindingComponent, View _root,
      BorderlessButton cancelButton, RadioGroup radioGroup, GDToolbar toolbar) {
    // No local observable slots, so variable changes reach the views only through the setters and
    // never through field observers.
    super(_bindingComponent, _root, 0);
    this.cancelButton = cancelButton;
    this.radioGroup = radioGroup;
    this.toolbar = toolbar;
  }

  public abstract void setTheme(ThemeModel theme);

  public abstract void setLoginFragment(LoginMFASelectFragment loginFragment);

  /**
   * Inflates into root when attachToRoot is set and uses the default binding component.
   */
  @NonNull
  public static FragmentLoginMFASelectBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    DataBindingComponent bindingComponent = DataBindingUtil.getDefaultComponent();
    return ViewDataBinding.<FragmentLoginMFASelectBinding>inflateInternal(inflater, ResourceIdsMain.fragment_login_m_f_a_select, root, attachToRoot, bindingComponent);
  }
}
