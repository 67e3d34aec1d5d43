/*
 * Holds a root layout, title, icon and value view for the gd_sdk_dda_item_small_transaction
 * layout, together with a bindable ThemeModel; subclasses implement refresh and setModel. The
 * inflate overloads build the layout through the default binding component and cast it to this
 * type, so the layout must yield a subclass of it.
 */
package com.renmenia.dda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.greendotmobilesdk.ResourceIdsMain;
import com.renmenia.theme.model.ThemeModel;

/**
 * This class extends from {@link ViewDataBinding}.
 * <p>
 * Use {@link SummaryItemBinding#inflate(LayoutInflater, ViewGroup)} to create a new instance of this class.
 *
 * <table>
 * <thead><tr><td>Bindings</td></tr></thead>
 * <tbody>
 * <tr><td>{@link ThemeModel} model;</td></tr>
 * </tbody>
 * </table>
 */
public abstract class SummaryItemBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final GDTextView titleText;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final GDTextView valueText;

  /**
   * Written by setModel implementations; SummaryItemContentBinding reads it at the start of each
   * executeBindings pass.
   */
  @Bindable
  @Nullable
  public ThemeModel model;

  public SummaryItemBinding(@Nullable final Object bindingComponent, @NonNull final View root,
      final LinearLayout rootLayout, final GDTextView titleText, final ImageView iconImage,
      final GDTextView valueText) {
    // Zero local field slots, so nothing in this binding is observed for changes.
    super(bindingComponent, root, 0);
    this.rootLayout = rootLayout;
    this.titleText = titleText;
    this.iconImage = iconImage;
    this.valueText = valueText;
  }
  public abstract void refresh();

  public abstract void setModel(@Nullable ThemeModel model);

  /**
   * Never attaches the inflated view to root.
   */
  @NonNull
  public static SummaryItemBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root) {
    DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
    return (SummaryItemBinding) ViewDataBinding.inflateInternal(inflater,
        ResourceIdsMain.gd_sdk_dda_item_small_transaction, root, false, defaultComponent);
  }

    /**
     * A plain read of model with no synchronisation.
     */
    @Nullable
    public ThemeModel getodel() {
        return model;
    }

    /**
     * attachToRoot is passed unchanged to inflateInternal.
     */
    @NonNull
    public static SummaryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (SummaryItemBinding) ViewDataBinding.inflateInternal(inflater, ResourceIdsMain.gd_sdk_dda_item_small_transaction, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
}
