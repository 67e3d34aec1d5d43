/*
 * Declares the binding for the choose avatar layout. It holds final references to the avatar
 * image, choose and cancel buttons, title, content and footer layouts and toolbar. It has no
 * bindable variable, and refresh is its only abstract hook. inflate builds an instance from the
 * layout with the default binding component.
 */
package com.renmenia.personalinfo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renmenia.commonui.components.buttons.BorderlessButton;
import com.renmenia.commonui.components.buttons.OutlinedButton;
import com.renmenia.commonui.components.imageview.AvatarImageView;
import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.commonui.components.toolbar.GDToolbar;
import com.renmenia.greendotmobilesdk.R;

public abstract class ChooseAvatarBinding extends ViewDataBinding {
  @NonNull
  public final AvatarImageView avatar;

  @NonNull
  public final OutlinedButton chooseButton;

  @NonNull
  public final GDTextView title;

  @NonNull
  public final BorderlessButton cancelButton;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ConstraintLayout footerLayout;

  @NonNull
  public final GDToolbar toolbar;

  public ChooseAvatarBinding(Object _bindingComponent, View _root,
      AvatarImageView avatar, OutlinedButton chooseButton, GDTextView title,
      BorderlessButton cancelButton, ConstraintLayout contentLayout,
      ConstraintLayout footerLayout, GDToolbar toolbar) {
    // Zero observed fields, since no data in this layout is observed.
    super(_bindingComponent, _root, 0);
    this.avatar = avatar;
    this.chooseButton = chooseButton;
    this.title = title;
    this.cancelButton = cancelButton;
    this.contentLayout = contentLayout;
    this.footerLayout = footerLayout;
    this.toolbar = toolbar;
  }

  /**
   * Left to the subclass; ChooseAvatarBindingImpl implements it as an empty method.
   */
  public abstract void refresh();

  @NonNull
  public static ChooseAvatarBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root) {
    DataBindingComponent component = DataBindingUtil.getDefaultComponent();
    // attachToParent is false, so the caller adds the returned root to root itself.
    return (ChooseAvatarBinding) inflateInternal(inflater, R.layout.gd_sdk_personal_info_fragment_choose_avatar, root, false, component);
  }
}
