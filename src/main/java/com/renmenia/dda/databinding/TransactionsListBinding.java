/*
 * Base binding for the gd_sdk_dda_fragment_transaction_search layout. It holds the layout's title,
 * progress view, container, search view, swipe refresh layout and item list, plus a bindable
 * ThemeModel. refresh and setModel are left to subclasses such as TransactionsListContentBinding.
 * The inflate overloads use the default binding component and cast the inflated binding to this
 * type.
 */
package com.renmenia.dda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.renmenia.commonui.components.GDProgressView;
import com.renmenia.commonui.components.searchView.GDSearchView;
import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.greendotmobilesdk.ResourceIdsMain;
import com.renmenia.theme.model.ThemeModel;

/**
 * This class extends from {@link ViewDataBinding}.
 * <p>
 * Use {@link TransactionsListBinding#inflate(LayoutInflater, ViewGroup)} to create a new instance of this class.
 *
 * <table>
 * <thead><tr><td>Bindings</td></tr></thead>
 * <tbody>
 * <tr><td>{@link ThemeModel} model;</td></tr>
 * </tbody>
 * </table>
 */
public abstract class TransactionsListBinding extends ViewDataBinding {
  @NonNull
  public final GDTextView titleText;

  @NonNull
  public final GDProgressView progressView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final GDSearchView searchView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView itemsList;

  /**
   * Written by setModel; TransactionsListContentBinding reads the colours from it on each binding
   * pass.
   */
  @Bindable
  @Nullable
  public ThemeModel model;

  public TransactionsListBinding(@Nullable final Object bindingComponent,
      @NonNull final View root, final GDTextView titleText, final GDProgressView progressView,
      final LinearLayout container, final GDSearchView searchView,
      final SwipeRefreshLayout swipeRefresh,
      final androidx.recyclerview.widget.RecyclerView itemsList) {
    // Zero local fields, so nothing here is observed; in the subclass, changes arrive only through
    // setModel and invalidateAll.
    super(bindingComponent, root, 0);
    this.titleText = titleText;
    this.progressView = progressView;
    this.container = container;
    this.searchView = searchView;
    this.swipeRefresh = swipeRefresh;
    this.itemsList = itemsList;
  }
  public abstract void refresh();

  public abstract void setModel(@Nullable ThemeModel model);

  @NonNull
  public static TransactionsListBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root) {
    // attachToRoot is fixed to false in this overload.
    DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
    return (TransactionsListBinding) ViewDataBinding.inflateInternal(inflater,
        ResourceIdsMain.gd_sdk_dda_fragment_transaction_search, root, false, defaultComponent);
  }



    /**
     * Returns the theme field directly, without locking.
     */
    @Nullable
    public ThemeModel getodel() {
        return model;
    }

    /**
     * Differs from the two-argument overload only in letting the caller attach the view to root.
     */
    @NonNull
    public static TransactionsListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (TransactionsListBinding) ViewDataBinding.inflateInternal(inflater, ResourceIdsMain.gd_sdk_dda_fragment_transaction_search, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
}
