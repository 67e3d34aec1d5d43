/*
 * Applies the theme's body text size to four of the plan views and fills three of them with
 * resource strings formatted with AppConfig.baseUrl. Bit 0x1 of the dirty mask marks a theme
 * change from setTheme and bit 0x2, set by invalidateAll, marks a full rebind; executeBindings
 * snapshots and clears the mask, recomputes only the values whose bits are set, then writes them
 * to the views. The date view is resolved but not bound here.
 */
package com.renmenia.taxcenter.databinding;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.renmenia.commonui.components.textView.TextViewBindingsKt;
import com.renmenia.core.config.AppConfig;
import com.renmenia.greendotmobilesdk.StringRes;
import com.renmenia.greendotmobilesdk.ViewIds;
import com.renmenia.theme.model.ThemeModel;

public final class PlanTextsBindingImpl extends PlanTextsBinding {

  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Only the date view is found by id; slots 1 to 4 are not listed here, and slot 0 is the
    // LinearLayout container.
    sViewsWithIds.put(ViewIds.gd_sdk_plan_date, 5);
  }
  // Bit mask of pending rebinds; -1 marks every binding as dirty.
  public long mDirtyFlags = -1L;

  public PlanTextsBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
    // Six slots, no included layouts.
    this(bindingComponent, root, ViewDataBinding
        .mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
  }

  public PlanTextsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot order differs from field order: nameView is slot 3, amountView 1, dateView 5,
    // statusView 4 and hintView 2.
    super(bindingComponent, root, (com.renmenia.commonui.components.textView.GDTextView) bindings[3], (com.renmenia.commonui.components.textView.GDTextView) bindings[1], (android.widget.LinearLayout) bindings[0], (com.renmenia.commonui.components.textView.GDTextView) bindings[5], (com.renmenia.commonui.components.textView.GDTextView) bindings[4], (com.renmenia.commonui.components.textView.GDTextView) bindings[2]
    );
    // Tags are cleared on every view except dateView, the one mapped by id.
    this.nameView.setTag(null);
    this.amountView.setTag(null);
    this.container.setTag(null);
    this.statusView.setTag(null);
    this.hintView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      // Bit 0x2 alone falls inside the 0x3 size mask, so the first pass sets both the text sizes
      // and the texts.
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
      // Sets bit 0x1 only, so a theme change resizes text without reformatting the strings.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(57);
    super.requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      // Taking and clearing under the lock lets a concurrent setTheme queue another pass instead
      // of being wiped by this one.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    Integer bodyTextSize;
    java.lang.String baseUrl;
    java.lang.String androidResourceStringGdSdkBasicDepositDisclosureApplicableFees0;
    java.lang.String androidResourceStringGdSdkPlansDisclosureH90;
    java.lang.String androidResourceStringGdSdkPlansStatusError;
    ThemeModel theme = this.theme;
    if ((dirtyFlags & 0x7L) != 0) {


      // Example: setTheme(t) on a bound view gives mask 0x1, which passes both 0x7 and 0x3, so the
      // size is read; a null theme gives a null size.
      if ((dirtyFlags & 0x3L) != 0) {

        if (theme != null) {
          // read theme.getBodyTextSize()
          bodyTextSize = theme.getBodyTextSize();
        } else {
          bodyTextSize = null;
        }
      } else {
        bodyTextSize = null;
      }
    } else {
      bodyTextSize = null;
    }
    // Runs only on a full rebind; the two disclosure strings take baseUrl for two format
    // arguments, the status-error string for one.
    if ((dirtyFlags & 0x2L) != 0) {
      // read AppConfig.baseUrl
      baseUrl = AppConfig.baseUrl;
      Resources amountResources = this.amountView.getResources();
      amountResources.getString(StringRes.gd_sdk_basic_deposit_disclosure_applicable_fees, baseUrl, baseUrl);
      androidResourceStringGdSdkBasicDepositDisclosureApplicableFees0 = this.amountView.getResources().getString(StringRes.gd_sdk_basic_deposit_disclosure_applicable_fees, baseUrl, baseUrl);
      Resources statusResources = this.statusView.getResources();
      statusResources.getString(StringRes.gd_sdk_plans_disclosure_h9, baseUrl, baseUrl);
      androidResourceStringGdSdkPlansDisclosureH90 = this.statusView.getResources().getString(StringRes.gd_sdk_plans_disclosure_h9, baseUrl, baseUrl);
      androidResourceStringGdSdkPlansStatusError = this.nameView.getResources().getString(StringRes.gd_sdk_plans_status_error, baseUrl);
    } else {
      baseUrl = null;
      androidResourceStringGdSdkBasicDepositDisclosureApplicableFees0 = null;
      androidResourceStringGdSdkPlansDisclosureH90 = null;
      androidResourceStringGdSdkPlansStatusError = null;
    }
    if ((dirtyFlags & 0x3L) != 0) {
      TextViewBindingsKt.bindTextSize(this.nameView, bodyTextSize);
      TextViewBindingsKt.bindTextSize(this.amountView, bodyTextSize);
      TextViewBindingsKt.bindTextSize(this.statusView, bodyTextSize);
      TextViewBindingsKt.bindTextSize(this.hintView, bodyTextSize);
    }
    // With only bit 0x1 set these texts keep the values from the last full rebind.
    if ((dirtyFlags & 0x2L) != 0) {
      TextViewBindingAdapter.setText(this.nameView, androidResourceStringGdSdkPlansStatusError);
      TextViewBindingAdapter.setText(this.amountView, androidResourceStringGdSdkBasicDepositDisclosureApplicableFees0);
      TextViewBindingAdapter.setText(this.statusView, androidResourceStringGdSdkPlansDisclosureH90);
    }
  }

}
