/*
 * Binds the theme and a footer string into the item layout. setTheme and invalidateAll each set a
 * bit in mDirtyFlags and request a rebind; executeBindings later takes and clears the mask under
 * the lock, then updates only the views whose inputs are dirty. Bit 0x1 means the theme changed
 * and bit 0x2 means a full rebind, which also formats the body text with AppConfig.baseUrl.
 */
package com.renmenia.taxcenter.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.renmenia.core.config.AppConfig;
import com.renmenia.greendotmobilesdk.StringRes;
import com.renmenia.greendotmobilesdk.ViewIds;
import com.renmenia.theme.ThemeBindingAdapters;
import com.renmenia.theme.model.ThemeModel;

public final class ItemTextsBindingImpl extends ItemTextsBinding {

  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // The divider gets slot 3 but no field; slots 1 and 2, the body and footer views, are not
    // listed here.
    sViewsWithIds.put(ViewIds.gd_sdk_header_divider, 3);
    sViewsWithIds.put(ViewIds.gd_sdk_tax_center_item_title, 4);
    sViewsWithIds.put(ViewIds.gd_sdk_tax_center_text, 5);
    sViewsWithIds.put(ViewIds.gd_sdk_tax_center_new_action, 6);
  }
  // Bit mask of pending rebinds; -1 marks every binding as dirty.
  public long mDirtyFlags = -1L;

  public ItemTextsBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding
        .mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
  }

  public ItemTextsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (com.renmenia.commonui.components.textView.GDTextView) bindings[4], (com.renmenia.commonui.components.buttons.OutlinedButton) bindings[6], (android.widget.LinearLayout) bindings[0], (com.renmenia.commonui.components.textView.GDTextView) bindings[1], (com.renmenia.commonui.components.textView.GDTextView) bindings[2], (com.renmenia.commonui.components.textView.GDTextView) bindings[5]
    );
    // Only the views not listed in sViewsWithIds have their tags cleared.
    this.container.setTag(null);
    this.bodyView.setTag(null);
    this.footerView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      // Sets bit 0x2 alone; because theme work is tested with mask 0x3, this one bit still rebinds
      // the text colour and tint as well as the body text.
      mDirtyFlags = 2;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    if (57 == variableId) {
      setTheme((ThemeModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final void setTheme(ThemeModel theme) {
    this.theme = theme;
    synchronized (this) {
      // OR keeps a pending 0x2, so a theme change does not cancel a full rebind already queued.
      mDirtyFlags |= 0x1L;
    }
    // Announces the change under the same id setVariable accepts, before scheduling the rebind
    // that applies it.
    notifyPropertyChanged(57);
    super.requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      // Copying then zeroing under the lock means a setTheme arriving during the bind sets fresh
      // bits and gets its own pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String textColor;
    java.lang.String iconTintColor;
    java.lang.String androidResourceStringGdSdkTaxCenterItemFooterDescription0;
    ThemeModel theme = this.theme;
    if ((dirtyFlags & 0x3L) != 0) {


      if ((dirtyFlags & 0x3L) != 0) {

        // A null theme yields null colours, which are still passed to the adapters below.
        if (theme != null) {
          // read theme.getTextColor()
          textColor = theme.getTextColor();
          // read theme.getIconTintColor()
          iconTintColor = theme.getIconTintColor();
        } else {
          textColor = null;
          iconTintColor = null;
        }
      } else {
        textColor = null;
        iconTintColor = null;
      }
    } else {
      textColor = null;
      iconTintColor = null;
    }
    // Example: after setTheme alone the mask is 0x1, so this is skipped and the body text keeps
    // its last value; the first bind has 0x2 and formats it.
    if ((dirtyFlags & 0x2L) != 0) {
      // read AppConfig.baseUrl
      java.lang.String baseUrl = AppConfig.baseUrl;
      androidResourceStringGdSdkTaxCenterItemFooterDescription0 = this.bodyView.getResources().getString(StringRes.gd_sdk_tax_center_item_footer_description, baseUrl);
    } else {
      androidResourceStringGdSdkTaxCenterItemFooterDescription0 = null;
    }
    if ((dirtyFlags & 0x3L) != 0) {
      // bodyView receives the text colour while footerView receives the icon tint.
      ThemeBindingAdapters.bindTextColor(this.bodyView, textColor);
    }
    if ((dirtyFlags & 0x3L) != 0) {
      ThemeBindingAdapters.bindDrawableTint(this.footerView, iconTintColor);
    }
    if ((dirtyFlags & 0x2L) != 0) {
      TextViewBindingAdapter.setText(this.bodyView, androidResourceStringGdSdkTaxCenterItemFooterDescription0);
    }
  }

}
