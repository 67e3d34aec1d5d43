/*
 * Base binding for the transaction details screen. It keeps the recycler view, toolbar, amount,
 * icon and description views, plus two bindable variables: a ThemeModel and a
 * TransactionDetailsViewModel. Subclasses implement both setters. The inflate overloads create the
 * gd_sdk_dda_fragment_transaction_details layout with the default binding component and cast it to
 * this type.
 */
package com.renmenia.dda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.commonui.components.toolbar.GDToolbar;
import com.renmenia.dda.presentation.transactiondetails.TransactionDetailsViewModel;
import com.renmenia.greendotmobilesdk.ResourceIdsMain;
import com.renmenia.theme.model.ThemeModel;

/**
 * This class extends from {@link ViewDataBinding}.
 * <p>
 * Use {@link TransactionDetailsBinding#inflate(LayoutInflater, ViewGroup)} to create a new instance of this class.
 *
 * <table>
 * <thead><tr><td>Bindings</td></tr></thead>
 * <tbody>
 * <tr><td>{@link ThemeModel} model;</td></tr>
 * <tr><td>{@link TransactionDetailsViewModel} details;</td></tr>
 * </tbody>
 * </table>
 */
public abstract class TransactionDetailsBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  @NonNull
  public final GDToolbar toolbar;

  @NonNull
  public final GDTextView amountText;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final GDTextView descriptionText;

  @Bindable
  @Nullable
  public ThemeModel model;

  /**
   * Set through setDetails; TransactionDetailsContentBinding reads its transactionDetailsData
   * LiveData from here.
   */
  @Bindable
  @Nullable
  public TransactionDetailsViewModel details;

  public TransactionDetailsBinding(@Nullable final Object bindingComponent, @NonNull final View root,
      final androidx.recyclerview.widget.RecyclerView recyclerView, final GDToolbar toolbar,
      final GDTextView amountText, final ImageView iconImage, final GDTextView descriptionText) {
    // Reserves one local field slot, which TransactionDetailsContentBinding uses as slot 0 to
    // observe the details LiveData.
    super(bindingComponent, root, 1);
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.amountText = amountText;
    this.iconImage = iconImage;
    this.descriptionText = descriptionText;
  }
  public abstract void setModel(@Nullable ThemeModel model);

  public abstract void setDetails(@Nullable TransactionDetailsViewModel details);

  @NonNull
  public static TransactionDetailsBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root) {
    // Uses false for attachToRoot, so root only provides layout parameters.
    DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
    return (TransactionDetailsBinding) ViewDataBinding.inflateInternal(inflater,
        ResourceIdsMain.gd_sdk_dda_fragment_transaction_details, root, false, defaultComponent);
  }

    /**
     * Returns only the theme; this class has no matching getter for details.
     */
    @Nullable
    public ThemeModel getodel() {
        return model;
    }

    /**
     * Lets the caller choose whether the inflated view is attached to root.
     */
    @NonNull
    public static TransactionDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (TransactionDetailsBinding) ViewDataBinding.inflateInternal(inflater, ResourceIdsMain.gd_sdk_dda_fragment_transaction_details, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
}
