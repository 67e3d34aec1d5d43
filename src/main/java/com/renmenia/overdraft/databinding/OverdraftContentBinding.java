/*
 * Declares the typed view references and the theme variable for the overdraft content screen,
 * which a concrete subclass fills in. inflate builds the layout through the data binding library,
 * and the subclass constructor then casts the located views into these final fields. Callers pass
 * a ThemeModel to setModel, and the subclass applies its colors and sizes on the next binding
 * pass.
 */
package com.renmenia.overdraft.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renmenia.commonui.components.buttons.BorderlessButton;
import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.commonui.components.toolbar.GDToolbar;
import com.renmenia.greendotmobilesdk.ResourceIdsMain;
import com.renmenia.theme.model.ThemeModel;

public abstract class OverdraftContentBinding extends ViewDataBinding {
  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final GDTextView amountText;

  @NonNull
  public final AppCompatImageView startIcon;

  @NonNull
  public final GDTextView labelText;

  @NonNull
  public final AppCompatImageView topIcon;

  @NonNull
  public final AppCompatImageView bottomIcon;

  @NonNull
  public final AppCompatImageView endIcon;

  @NonNull
  public final BorderlessButton actionButton;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final GDTextView subtitleText;

  @NonNull
  public final GDToolbar toolbar;

  /**
   * Set through setModel in the subclass, which also marks the binding dirty; assigning this field
   * directly would not schedule a rebind.
   */
  @Bindable
  public ThemeModel mModel;

  public OverdraftContentBinding(Object _bindingComponent, View _root,
      View divider, LinearLayout container, GDTextView amountText, AppCompatImageView startIcon,
      GDTextView labelText, AppCompatImageView topIcon, AppCompatImageView bottomIcon,
      AppCompatImageView endIcon, BorderlessButton actionButton, NestedScrollView scrollView,
      GDTextView subtitleText, GDToolbar toolbar) {
    // The 0 is the number of observable fields ViewDataBinding should track, so changes inside the
    // theme object never trigger a rebind on their own.
    super(_bindingComponent, _root, 0);
    this.divider = divider;
    this.container = container;
    this.amountText = amountText;
    this.startIcon = startIcon;
    this.labelText = labelText;
    this.topIcon = topIcon;
    this.bottomIcon = bottomIcon;
    this.endIcon = endIcon;
    this.actionButton = actionButton;
    this.scrollView = scrollView;
    this.subtitleText = subtitleText;
    this.toolbar = toolbar;
  }

  public abstract void setModel(ThemeModel model);

  @NonNull
  public static OverdraftContentBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup root) {
    // attachToRoot is false, so the caller must add getRoot() to root itself; root only supplies
    // layout parameters.
    return ViewDataBinding.<OverdraftContentBinding>inflateInternal(inflater, ResourceIdsMain.overdraftContent,
        root, false, DataBindingUtil.getDefaultComponent());
  }
}
