package com.renmenia.scc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.renmenia.commonui.components.buttons.BorderlessButton;
import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.greendotmobilesdk.ResourceIdsMain;
import com.renmenia.theme.model.ThemeModel;

/**
 * Base for the transaction detail layout. It exposes the layout's views and one bindable theme,
 * which goes through the abstract setTheme.
 */
public abstract class TransactionDetailBinding extends ViewDataBinding {
  @NonNull
  public final GDTextView titleText;

  @NonNull
  public final GDTextView subtitleText;

  @NonNull
  public final GDTextView amountText;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final View dividerView;

  @NonNull
  public final BorderlessButton cancelButton;

  @NonNull
  public final GDTextView dateText;

  @NonNull
  public final GDTextView statusText;

  @NonNull
  public final AppCompatImageView iconView;

  @NonNull
  public final GDTextView balanceText;

  @NonNull
  public final GDTextView feeText;

  @NonNull
  public final ConstraintLayout detailLayout;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final AppCompatImageView leadingIcon;

  @NonNull
  public final AppCompatImageView trailingIcon;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ConstraintLayout footerLayout;

  @NonNull
  public final AppCompatImageView closeIcon;

  @NonNull
  public final Group groupOne;

  @NonNull
  public final Group groupTwo;

  @NonNull
  public final GDTextView valueText;

  @NonNull
  public final GDTextView labelText;

  @NonNull
  public final GDTextView noteText;

  @NonNull
  public final RecyclerView recyclerList;

  @NonNull
  public final LinearLayout listContainer;

  @NonNull
  public final GDTextView firstText;

  @NonNull
  public final GDTextView secondText;

  @NonNull
  public final GDTextView thirdText;

  @NonNull
  public final GDTextView fourthText;

  @NonNull
  public final ConstraintLayout topLayout;

  @NonNull
  public final ConstraintLayout bottomLayout;

  /**
   * Change this through setTheme. A direct write bypasses whatever that setter does.
   */
  @Bindable
  public ThemeModel theme;

  public TransactionDetailBinding(Object _bindingComponent, View _root,
      GDTextView titleText, GDTextView subtitleText, GDTextView amountText,
      ConstraintLayout headerLayout, View dividerView, BorderlessButton cancelButton,
      GDTextView dateText, GDTextView statusText, AppCompatImageView iconView,
      GDTextView balanceText, GDTextView feeText, ConstraintLayout detailLayout, CardView cardView,
      AppCompatImageView leadingIcon, AppCompatImageView trailingIcon,
      ConstraintLayout contentLayout, ConstraintLayout footerLayout, AppCompatImageView closeIcon,
      Group groupOne, Group groupTwo, GDTextView valueText, GDTextView labelText,
      GDTextView noteText, RecyclerView recyclerList, LinearLayout listContainer,
      GDTextView firstText, GDTextView secondText, GDTextView thirdText, GDTextView fourthText,
      ConstraintLayout topLayout, ConstraintLayout bottomLayout) {
    // 0 local observable fields, so the base class reserves no field listeners.
    super(_bindingComponent, _root, 0);
    // Views are taken by position, and many share a type (GDTextView, ConstraintLayout). A swapped
    // argument compiles but wires the wrong view.
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.amountText = amountText;
    this.headerLayout = headerLayout;
    this.dividerView = dividerView;
    this.cancelButton = cancelButton;
    this.dateText = dateText;
    this.statusText = statusText;
    this.iconView = iconView;
    this.balanceText = balanceText;
    this.feeText = feeText;
    this.detailLayout = detailLayout;
    this.cardView = cardView;
    this.leadingIcon = leadingIcon;
    this.trailingIcon = trailingIcon;
    this.contentLayout = contentLayout;
    this.footerLayout = footerLayout;
    this.closeIcon = closeIcon;
    this.groupOne = groupOne;
    this.groupTwo = groupTwo;
    this.valueText = valueText;
    this.labelText = labelText;
    this.noteText = noteText;
    this.recyclerList = recyclerList;
    this.listContainer = listContainer;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
    this.topLayout = topLayout;
    this.bottomLayout = bottomLayout;
  }

  public abstract void setTheme(ThemeModel theme);

  @NonNull
  public static TransactionDetailBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup root) {
    // Not attached to root: root only supplies layout params, and the caller adds the returned
    // view.
    DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
    return (TransactionDetailBinding) ViewDataBinding.inflateInternal(inflater,
        ResourceIdsMain.transactionDetailLayout, root, false, defaultComponent);
  }
}
