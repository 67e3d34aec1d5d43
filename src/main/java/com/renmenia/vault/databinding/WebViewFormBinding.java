/*
 * Declares the abstract binding for a web view form screen. It keeps thirteen views from the
 * inflated tree (toolbar, back button, texts, icon, avatar and logo images, two constraint layers,
 * a content group, a form input and the web view). It also holds two bindable variables, an
 * ObservableBoolean loading flag and a ThemeModel item. Subclasses implement setLoading and
 * setItem, and inflate builds the instance from web_view_form_layout without attaching it.
 */
package com.renmenia.vault.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.renmenia.commonui.components.FormEditText;
import com.renmenia.commonui.components.buttons.BorderlessButton;
import com.renmenia.commonui.components.imageview.AvatarImageView;
import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.commonui.components.toolbar.GDToolbar;
import com.renmenia.commonui.components.webview.MainWebView;
import com.renmenia.greendotmobilesdk.ResourceIdsMain;
import com.renmenia.theme.model.ThemeModel;

public abstract class WebViewFormBinding extends ViewDataBinding {
  @NonNull
  public final BorderlessButton backButton;

  @NonNull
  public final GDTextView titleText;

  @NonNull
  public final Group contentGroup;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final Layer iconLayer;

  @NonNull
  public final AvatarImageView avatar;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final FormEditText formInput;

  @NonNull
  public final Layer formLayer;

  @NonNull
  public final GDTextView subtitleText;

  @NonNull
  public final GDTextView errorText;

  @NonNull
  public final GDToolbar toolbar;

  @NonNull
  public final MainWebView webView;

  /**
   * Being an ObservableBoolean, it can be watched so a binding reacts when its value flips, not
   * only when a new instance is set.
   */
  @Bindable
  public ObservableBoolean loading;

  @Bindable
  public ThemeModel item;

  public WebViewFormBinding(Object _bindingComponent, View _root, BorderlessButton backButton,
      GDTextView titleText, Group contentGroup, ImageView icon, Layer iconLayer,
      AvatarImageView avatar, ImageView logo, FormEditText formInput, Layer formLayer,
      GDTextView subtitleText, GDTextView errorText, GDToolbar toolbar, MainWebView webView) {
    // The 1 reserves one observable local field, matching loading, the only observable variable
    // here; item is a plain model.
    super(_bindingComponent, _root, 1);
    this.backButton = backButton;
    this.titleText = titleText;
    this.contentGroup = contentGroup;
    this.icon = icon;
    this.iconLayer = iconLayer;
    this.avatar = avatar;
    this.logo = logo;
    this.formInput = formInput;
    this.formLayer = formLayer;
    this.subtitleText = subtitleText;
    this.errorText = errorText;
    this.toolbar = toolbar;
    this.webView = webView;
  }

  public abstract void setLoading(@Nullable ObservableBoolean loading);

  public abstract void setItem(@Nullable ThemeModel item);

  @NonNull
  public static WebViewFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root) {
    DataBindingComponent bindingComponent = DataBindingUtil.getDefaultComponent();
    // attachToParent is false, so root only provides layout parameters and the caller adds the
    // view.
    return ViewDataBinding.<WebViewFormBinding>inflateInternal(inflater, ResourceIdsMain.web_view_form_layout, root, false, bindingComponent);
  }
}
