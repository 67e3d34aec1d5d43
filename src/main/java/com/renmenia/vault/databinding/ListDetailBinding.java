/*
 * Declares the abstract binding for a list detail screen. It keeps ten views from the inflated
 * tree (text views, an icon, a badge, a constraint container, a list and a toolbar), plus a
 * ThemeModel item that a subclass applies through setItem. inflate creates it from
 * list_detail_layout through the default binding component and leaves attaching it to the caller.
 */
package com.renmenia.vault.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.commonui.components.toolbar.GDToolbar;
import com.renmenia.greendotmobilesdk.ResourceIdsMain;
import com.renmenia.theme.model.ThemeModel;

public abstract class ListDetailBinding extends ViewDataBinding {
  @NonNull
  public final GDTextView titleText;

  @NonNull
  public final GDTextView subtitleText;

  @NonNull
  public final GDTextView descriptionText;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final GDTextView labelText;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final GDTextView footerText;

  @NonNull
  public final ImageView badge;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final GDToolbar toolbar;

  @Bindable
  public ThemeModel item;

  public ListDetailBinding(Object _bindingComponent, View _root, GDTextView titleText,
      GDTextView subtitleText, GDTextView descriptionText, ImageView icon, GDTextView labelText,
      ConstraintLayout constraintLayout, GDTextView footerText, ImageView badge,
      RecyclerView recyclerView, GDToolbar toolbar) {
    // Passing 0 means no observable fields are watched, so theme changes must be pushed through
    // setItem rather than observed from the model.
    super(_bindingComponent, _root, 0);
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.descriptionText = descriptionText;
    this.icon = icon;
    this.labelText = labelText;
    this.constraintLayout = constraintLayout;
    this.footerText = footerText;
    this.badge = badge;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  public abstract void setItem(@Nullable ThemeModel item);

  @NonNull
  public static ListDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root) {
    DataBindingComponent bindingComponent = DataBindingUtil.getDefaultComponent();
    // attachToParent is false, so root only provides layout parameters and the caller adds the
    // returned root view.
    return ViewDataBinding.<ListDetailBinding>inflateInternal(inflater, ResourceIdsMain.list_detail_layout, root, false, bindingComponent);
  }
}
