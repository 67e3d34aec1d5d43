/*
 * Declares the views and bindable values for one card list item: a leading icon, a trailing status
 * icon and three text views. The concrete subclass turns each setter, plus the note variable
 * passed by id, into its own dirty bit. On the next binding pass it updates text, text color,
 * visibility and icon image. bind() attaches a binding to a view that has already been inflated
 * from the card item layout.
 */
package com.renmenia.debitcardtransfer.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.greendotmobilesdk.ResourceIdsMain;
import com.renmenia.theme.model.ThemeModel;

public abstract class TransferSummaryBinding extends ViewDataBinding {
  @NonNull
  public final ImageView leadingIcon;

  /**
   * Unlike the other bindings in this package, the root ConstraintLayout is exposed here as a
   * field.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView trailingIcon;

  /**
   * A null value is unboxed as false during binding, which hides the leading icon.
   */
  @Bindable
  public Boolean mIconVisible;

  @Bindable
  public String mLabel;

  /**
   * There is no abstract setter for this value; it can only be set through setVariable with id 56.
   */
  @Bindable
  public String mNote;

  @NonNull
  public final GDTextView noteText;

  @Bindable
  public String mSubtitle;

  @NonNull
  public final GDTextView subtitleText;

  @Bindable
  public ThemeModel mThemeModel;

  @Bindable
  public String mTitle;

  /**
   * Drives both the trailing icon's image and its visibility. A null value hides the icon.
   */
  @Bindable
  public Integer mStatusCode;

  @NonNull
  public final GDTextView titleText;

  public TransferSummaryBinding(Object _bindingComponent, View _root,
      ImageView leadingIcon, ConstraintLayout rootLayout, ImageView trailingIcon, GDTextView noteText,
      GDTextView subtitleText, GDTextView titleText) {
    // 0 observable local fields; the subclass relies on its setters and setVariable for changes.
    super(_bindingComponent, _root, 0);
    this.leadingIcon = leadingIcon;
    this.rootLayout = rootLayout;
    this.trailingIcon = trailingIcon;
    this.noteText = noteText;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  public abstract void setIconVisible(@Nullable Boolean aIconVisible);

  public abstract void setLabel(@Nullable String aLabel);

  public abstract void setSubtitle(@Nullable String aSubtitle);

  public abstract void setThemeModel(@Nullable ThemeModel aThemeModel);

  public abstract void setTitle(@Nullable String aTitle);

  public abstract void setStatusCode(@Nullable Integer aStatusCode);

  /**
   * Binds a view that is already inflated. The cast assumes the view came from the card item
   * layout.
   */
  public static TransferSummaryBinding bind(@NonNull View view) {
    return (TransferSummaryBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view,
        ResourceIdsMain.gd_sdk_debitcardtransfer_item_card);
  }
}
