/*
 * Abstract binding for the rewards list layout. It holds the title, subtitle, icon, item
 * RecyclerView, footer text and slide button as fields, plus a bindable theme whose setter a
 * concrete subclass supplies. inflate() creates the binding from a LayoutInflater using the
 * default binding component.
 */
package com.renmenia.egift.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.renmenia.commonui.components.buttons.SlideButton;
import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.greendotmobilesdk.ResourceIdsMain;
import com.renmenia.theme.model.ThemeModel;

public abstract class RewardsListBinding extends ViewDataBinding {
  @NonNull
  public final GDTextView titleText;

  @NonNull
  public final GDTextView subtitleText;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final RecyclerView itemList;

  @NonNull
  public final GDTextView footerText;

  @NonNull
  public final SlideButton swipeButton;

  @Bindable
  public ThemeModel mTheme;

  public RewardsListBinding(Object _bindingComponent, View _root,
      GDTextView titleText, GDTextView subtitleText, ImageView iconImage, RecyclerView itemList,
      GDTextView footerText, SlideButton swipeButton) {
    // Zero because this binding observes no fields of its variables.
    super(_bindingComponent, _root, 0);
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.iconImage = iconImage;
    this.itemList = itemList;
    this.footerText = footerText;
    this.swipeButton = swipeButton;
  }

  public abstract void setTheme(ThemeModel theme);

  @NonNull
  public static RewardsListBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root) {
    // With attachToRoot false, root only supplies layout parameters. The caller must add the
    // returned binding's root view to a parent itself, and the cast relies on rewards_list
    // producing this binding type.
    return (RewardsListBinding) inflateInternal(inflater, ResourceIdsMain.rewards_list, root, false,
        DataBindingUtil.getDefaultComponent());
  }
}
