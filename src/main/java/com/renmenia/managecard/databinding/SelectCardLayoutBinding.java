/*
 * Declares the select-card layout's views (two cards, two lists and a toolbar) and a bindable
 * theme model whose setter subclasses supply. inflate builds the binding from the select-card
 * layout without attaching it to the given parent. All view fields are final and set once by the
 * constructor.
 */
package com.renmenia.managecard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.renmenia.commonui.components.toolbar.GDToolbar;
import com.renmenia.theme.model.ThemeModel;

public abstract class SelectCardLayoutBinding extends ViewDataBinding {
  @NonNull
  public final MaterialCardView bottomCard;

  @NonNull
  public final RecyclerView bottomList;

  /**
   * Changed through setModel so the subclass marks it dirty and rebinds; a direct write shows
   * nothing until the next rebind.
   */
  @Bindable
  public ThemeModel mModel;

  @NonNull
  public final MaterialCardView topCard;

  @NonNull
  public final RecyclerView topList;

  @NonNull
  public final GDToolbar toolbar;

  public SelectCardLayoutBinding(Object _bindingComponent, View _root,
      MaterialCardView bottomCard, RecyclerView bottomList, MaterialCardView topCard,
      RecyclerView topList, GDToolbar toolbar) {
    // 0 local observable slots: this layout registers nothing for change callbacks.
    super(_bindingComponent, _root, 0);
    this.bottomCard = bottomCard;
    this.bottomList = bottomList;
    this.topCard = topCard;
    this.topList = topList;
    this.toolbar = toolbar;
  }

  public abstract void setModel(@Nullable ThemeModel model);

  @NonNull
  public static SelectCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root) {
    // Passing false for attach means the caller adds the returned root to a parent itself.
    DataBindingComponent component = DataBindingUtil.getDefaultComponent();
    return ViewDataBinding.<SelectCardLayoutBinding>inflateInternal(inflater,
        com.renmenia.greendotmobilesdk.R.layout.gd_sdk_manage_card_fragment_select_card, root, false,
        component);
  }
}
