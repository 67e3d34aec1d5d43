/*
 * Holds typed references to the views of the active secured-card tile layout, plus a bindable
 * ThemeModel that a concrete subclass receives through setTheme. The constructor stores each view
 * it is given in a final field. The two inflate methods build the binding from the tile layout
 * with the default binding component. Unlike the other inflate helpers shown, the three-argument
 * one passes attachToRoot straight to inflateInternal instead of inflating detached and adding the
 * view itself.
 */
package com.renmenia.scc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.greendotmobilesdk.ResourceIdsMain;
import com.renmenia.theme.model.ThemeModel;

/**
 * The secured card's dashboard tile: the card, its balance figures, the due rows, the actions and the last transactions.
 */
public abstract class TransactionDetailBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardview;

  @NonNull
  public final ConstraintLayout cardTile;

  @NonNull
  public final ImageView cardImage;

  @NonNull
  public final GDTextView tvAccountInfo;

  @NonNull
  public final ImageView ivToggleVisibility;

  @NonNull
  public final ImageView ivToggleArrow;

  @NonNull
  public final LinearLayout pastDueBanner;

  @NonNull
  public final GDTextView tvCurrentLabel;

  @NonNull
  public final GDTextView tvBalanceFigure;

  @NonNull
  public final GDTextView tvSecondPedding;

  @NonNull
  public final GDTextView tvAvailableFigure;

  @NonNull
  public final GDTextView tvPending;

  @NonNull
  public final GDTextView tvPendingStatus;

  @NonNull
  public final GDTextView tvTotalLabel;

  @NonNull
  public final GDTextView tvTotalFigure;

  @NonNull
  public final LinearLayout cardTileCustomized;

  @NonNull
  public final LinearLayout llDueExpanded;

  @NonNull
  public final LinearLayout llOverdueDue;

  @NonNull
  public final GDTextView overdue;

  @NonNull
  public final LinearLayout actionsContainer;

  @NonNull
  public final GDTextView tvSetLimit;

  @NonNull
  public final GDTextView tvPayNow;

  @NonNull
  public final LinearLayout transactionsSection;

  @NonNull
  public final View transactionsDivider;

  @NonNull
  public final RecyclerView rvTransactions;

  @NonNull
  public final GDTextView emptyText;

  @NonNull
  public final ProgressBar loadingView;

  @NonNull
  public final LinearLayout cardLocked;

  @NonNull
  public final ProgressBar pbLoading;

  /**
   * This class never writes theme; only a subclass's setTheme can assign it.
   */
  @Bindable
  public ThemeModel theme;

  /**
   * The parameters are positional, and many share the type GDTextView, LinearLayout, ImageView or
   * ProgressBar. A caller that swaps two of them still compiles but wires each field to the wrong
   * view.
   */
  public TransactionDetailBinding(Object _bindingComponent, View _root, CardView cardview, ConstraintLayout cardTile, ImageView cardImage, GDTextView tvAccountInfo, ImageView ivToggleVisibility, ImageView ivToggleArrow, LinearLayout pastDueBanner, GDTextView tvCurrentLabel, GDTextView tvBalanceFigure, GDTextView tvSecondPedding, GDTextView tvAvailableFigure, GDTextView tvPending, GDTextView tvPendingStatus, GDTextView tvTotalLabel, GDTextView tvTotalFigure, LinearLayout cardTileCustomized, LinearLayout llDueExpanded, LinearLayout llOverdueDue, GDTextView overdue, LinearLayout actionsContainer, GDTextView tvSetLimit, GDTextView tvPayNow, LinearLayout transactionsSection, View transactionsDivider, RecyclerView rvTransactions, GDTextView emptyText, ProgressBar loadingView, LinearLayout cardLocked, ProgressBar pbLoading) {
    // Passes zero as the count of observed local fields, so no field change can trigger a rebind
    // through this base.
    super(_bindingComponent, _root, 0);
    this.cardview = cardview;
    this.cardTile = cardTile;
    this.cardImage = cardImage;
    this.tvAccountInfo = tvAccountInfo;
    this.ivToggleVisibility = ivToggleVisibility;
    this.ivToggleArrow = ivToggleArrow;
    this.pastDueBanner = pastDueBanner;
    this.tvCurrentLabel = tvCurrentLabel;
    this.tvBalanceFigure = tvBalanceFigure;
    this.tvSecondPedding = tvSecondPedding;
    this.tvAvailableFigure = tvAvailableFigure;
    this.tvPending = tvPending;
    this.tvPendingStatus = tvPendingStatus;
    this.tvTotalLabel = tvTotalLabel;
    this.tvTotalFigure = tvTotalFigure;
    this.cardTileCustomized = cardTileCustomized;
    this.llDueExpanded = llDueExpanded;
    this.llOverdueDue = llOverdueDue;
    this.overdue = overdue;
    this.actionsContainer = actionsContainer;
    this.tvSetLimit = tvSetLimit;
    this.tvPayNow = tvPayNow;
    this.transactionsSection = transactionsSection;
    this.transactionsDivider = transactionsDivider;
    this.rvTransactions = rvTransactions;
    this.emptyText = emptyText;
    this.loadingView = loadingView;
    this.cardLocked = cardLocked;
    this.pbLoading = pbLoading;
  }

  public abstract void setTheme(@Nullable ThemeModel theme);

  @NonNull
  public static TransactionDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // attachToRoot is passed through, so with true and a non-null root the inflated layout is
    // added to root. The cast assumes the tile layout produces this binding type.
    return (TransactionDetailBinding) ViewDataBinding.inflateInternal(inflater, ResourceIdsMain.gd_sdk_scc_tile_active, root,
        attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TransactionDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root) {
    // Defaults attachToRoot to false, so the view is returned unattached even when root is given;
    // root still supplies the layout params.
    return inflate(inflater, root, false);
  }
}
