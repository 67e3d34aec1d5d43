/*
 * Abstract binding for a card layout that exposes its views as non-null fields and holds one
 * bindable theme model. Subclasses implement setModel, and getModel returns the stored field with
 * no other work.
 */
package com.renmenia.commonui.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.theme.model.ThemeModel;

public abstract class CardItemBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout accordionCardLayout;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final GDTextView title;

  @NonNull
  public final GDTextView accordionTextView;

  @NonNull
  public final ImageView icon;

  @Bindable
  public ThemeModel mModel;

  public CardItemBinding(Object _bindingComponent, View _root,
      ConstraintLayout accordionCardLayout, MaterialCardView card, GDTextView title, GDTextView accordionTextView,
      ImageView icon) {
    // The zero passed up means this binding registers no observable local fields.
    super(_bindingComponent, _root, 0);
    this.accordionCardLayout = accordionCardLayout;
    this.card = card;
    this.title = title;
    this.accordionTextView = accordionTextView;
    this.icon = icon;
  }

  public abstract void setModel(@Nullable ThemeModel model);

  @Nullable
  public ThemeModel getModel() {
    return mModel;
  }
}
