/*
 * Declares the views of the card summary layout, two text views and an interior image, plus a
 * ThemeModel slot that is set through the abstract setModel. inflate builds the summary layout
 * resource through the default binding component without attaching it to the parent, and casts the
 * result to this type.
 */
package com.renmenia.managecard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.greendotmobilesdk.ResourceIdsMain;
import com.renmenia.theme.model.ThemeModel;

public abstract class CardSummaryBaseBinding extends ViewDataBinding {
  @Bindable
  public ThemeModel mModel;

  @NonNull
  public final GDTextView detailText;

  @NonNull
  public final ImageView interiorImage;

  @NonNull
  public final GDTextView titleText;

  public CardSummaryBaseBinding(Object _bindingComponent, View _root,
      GDTextView detailText, ImageView interiorImage, GDTextView titleText) {
    // Zero observed local fields, so this binding registers no observable children.
    super(_bindingComponent, _root, 0);
    this.detailText = detailText;
    this.interiorImage = interiorImage;
    this.titleText = titleText;
  }

  @NonNull
  public static CardSummaryBaseBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent) {
    DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
    return (CardSummaryBaseBinding) ViewDataBinding.inflateInternal(inflater,
        ResourceIdsMain.gd_sdk_manage_card_summary, parent, false, defaultComponent);
  }

  /**
   * A concrete subclass must implement this; this class declares only the model field and the
   * setter contract.
   */
  public abstract void setModel(ThemeModel model);
}
