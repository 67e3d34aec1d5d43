/*
 * Declares typed handles for a list screen and four bindable variables: theme, subtitle text and
 * two visibility flags. The screen has two RecyclerViews, title, subtitle and footer text, and a
 * toolbar. inflate builds ll_link_account_list through data binding, and the concrete subclass
 * implements the setters. Each setter records a change and schedules a rebind that restyles the
 * views or shows and hides them.
 */
package com.renmenia.linkaccount.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.commonui.components.toolbar.GDToolbar;
import com.renmenia.greendotmobilesdk.ResourceIdsMain;
import com.renmenia.theme.model.ThemeModel;

public abstract class RecyclerListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView actionListView;

  @NonNull
  public final GDTextView footerTextView;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final GDTextView subtitleTextView;

  @NonNull
  public final GDTextView titleTextView;

  @NonNull
  public final GDToolbar toolbar;

  @Bindable
  public ThemeModel theme;

  /**
   * Boxed Booleans: the subclass treats null as false, which hides the views this flag controls.
   */
  @Bindable
  public Boolean subtitleVisibleState;

  @Bindable
  public String subtitleText;

  @Bindable
  public Boolean footerVisibleState;

  public RecyclerListBinding(Object _bindingComponent, View _root,
      RecyclerView actionListView, GDTextView footerTextView, GDTextView subtitleTextView,
      RecyclerView listView, GDTextView titleTextView, GDToolbar toolbar) {
    // No observed local fields: all four variables reach the views only through their setters.
    super(_bindingComponent, _root, 0);
    this.actionListView = actionListView;
    this.footerTextView = footerTextView;
    this.subtitleTextView = subtitleTextView;
    this.listView = listView;
    this.titleTextView = titleTextView;
    this.toolbar = toolbar;
  }

  public abstract void setTheme(ThemeModel theme);

  public abstract void setSubtitleVisibleState(Boolean subtitleVisibleState);

  public abstract void setSubtitleText(String subtitleText);

  public abstract void setFooterVisibleState(Boolean footerVisibleState);

  @NonNull
  public static RecyclerListBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup root) {
    DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
    // attachToParent is false; the caller adds the returned root to its parent.
    return (RecyclerListBinding) ViewDataBinding.inflateInternal(inflater,
        ResourceIdsMain.ll_link_account_list, root, false, defaultComponent);
  }
}
