/*
 * Holds the eight views of the gd_sdk_dda_item_transaction layout and a bindable ThemeModel,
 * leaving refresh and setModel to a subclass. Both inflate overloads inflate that layout with the
 * default binding component and cast the result to this type, so the layout must yield a subclass
 * of it.
 */
package com.renmenia.dda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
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
 * Use {@link ProfileHeaderBinding#inflate(LayoutInflater, ViewGroup)} to create a new instance of this class.
 *
 * <table>
 * <thead><tr><td>Bindings</td></tr></thead>
 * <tbody>
 * <tr><td>{@link ThemeModel} model;</td></tr>
 * </tbody>
 * </table>
 */
public abstract class ProfileHeaderBinding extends ViewDataBinding {
  @NonNull
  public final GDTextView label;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final GDTextView subtitle;

  @NonNull
  public final View divider;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final GDTextView valueText;

  @NonNull
  public final GDTextView secondaryText;

  @NonNull
  public final ImageView arrowIcon;

  /**
   * Stored by setModel implementations and returned by getodel; null until one is set.
   */
  @Bindable
  @Nullable
  public ThemeModel model;

  public ProfileHeaderBinding(@Nullable final Object bindingComponent,
      @NonNull final View root, final GDTextView label, final ImageView icon,
      final GDTextView subtitle, final View divider, final ConstraintLayout container,
      final GDTextView valueText, final GDTextView secondaryText, final ImageView arrowIcon) {
    // The last argument 0 tells ViewDataBinding that this binding observes no local fields.
    super(bindingComponent, root, 0);
    this.label = label;
    this.icon = icon;
    this.subtitle = subtitle;
    this.divider = divider;
    this.container = container;
    this.valueText = valueText;
    this.secondaryText = secondaryText;
    this.arrowIcon = arrowIcon;
  }
  public abstract void refresh();

  public abstract void setModel(@Nullable ThemeModel model);

  /**
   * Passes attachToRoot as false, so the inflated view is not added to root; root only supplies
   * layout parameters to the inflater.
   */
  @NonNull
  public static ProfileHeaderBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root) {
    DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
    return (ProfileHeaderBinding) ViewDataBinding.inflateInternal(inflater,
        ResourceIdsMain.gd_sdk_dda_item_transaction, root, false, defaultComponent);
  }

    /**
     * Returns the model field as it stands, without taking any lock.
     */
    @Nullable
    public ThemeModel getodel() {
        return model;
    }

    /**
     * Same as the two-argument overload, except that the caller decides whether the inflated view
     * is attached to root.
     */
    @NonNull
    public static ProfileHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (ProfileHeaderBinding) ViewDataBinding.inflateInternal(inflater, ResourceIdsMain.gd_sdk_dda_item_transaction, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
}
