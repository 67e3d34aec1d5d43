/*
 * Binds the tax center dashboard and drives its five included bindings. Dirty bits 0x1 to 0x10
 * record changes reported by the includes, 0x20 a new theme and 0x40 a full rebind;
 * executeBindings snapshots and clears them, hands the theme down and styles the scroll view and a
 * title when 0x20 or 0x40 is set, formats the amount text only on 0x40, and then always runs each
 * include's pending bindings. invalidateAll, hasPendingBindings and setLifecycleOwner also fan out
 * to all five includes.
 */
package com.renmenia.taxcenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.commonui.components.textView.TextViewBindingsKt;
import com.renmenia.core.config.AppConfig;
import com.renmenia.greendotmobilesdk.ResourceIdsMain;
import com.renmenia.greendotmobilesdk.StringRes;
import com.renmenia.greendotmobilesdk.ViewIds;
import com.renmenia.theme.ThemeBindingAdapters;
import com.renmenia.theme.model.ThemeModel;

public final class TaxCenterDashboardBindingImpl extends TaxCenterDashboardBinding {

  public static final ViewDataBinding.IncludedLayouts sIncludes;

  public static final SparseIntArray sViewsWithIds;

  static {
    // 18 slots; each setIncludes call names the parent slot, the layout and the slot its binding
    // fills: slot 7 (firstAccordion) holds after_you_file in 11 (headerInclude), 6
    // (secondAccordion) holds how_to_deposit in 10 (detailsInclude), 8 (thirdAccordion) holds
    // plans_for_refund in 12 (actionsInclude), 5 (fourthAccordion) holds save_into_file in 9
    // (footInclude), and 2 holds foot_view in 13 (summaryInclude).
    sIncludes = new ViewDataBinding.IncludedLayouts(18);
    sIncludes.setIncludes(2, new String[] { "gd_sdk_tax_center_dashboard_foot_view" }, new int[] { 13 }, new int[] { ResourceIdsMain.gd_sdk_tax_center_dashboard_foot_view });
    sIncludes.setIncludes(5, new String[] { "gd_sdk_tax_center_item_save_into_file" }, new int[] { 9 }, new int[] { ResourceIdsMain.gd_sdk_tax_center_item_save_into_file });
    sIncludes.setIncludes(6, new String[] { "gd_sdk_tax_center_item_how_to_deposit" }, new int[] { 10 }, new int[] { ResourceIdsMain.gd_sdk_tax_center_item_how_to_deposit });
    sIncludes.setIncludes(7, new String[] { "gd_sdk_tax_center_item_after_you_file" }, new int[] { 11 }, new int[] { ResourceIdsMain.gd_sdk_tax_center_item_after_you_file });
    sIncludes.setIncludes(8, new String[] { "gd_sdk_tax_center_item_plans_for_refund" }, new int[] { 12 }, new int[] { ResourceIdsMain.gd_sdk_tax_center_item_plans_for_refund });
    sViewsWithIds = new SparseIntArray();
    // Id-mapped views: toolbar 14, titleView 15, subtitleView 16, footerTextView 17; slots 3 and 4
    // have no id entry and are kept in titleView2 and amountView.
    sViewsWithIds.put(ViewIds.gd_sdk_tax_dashboard_toolbar, 14);
    sViewsWithIds.put(ViewIds.gd_sdk_tax_center_title, 15);
    sViewsWithIds.put(ViewIds.gd_sdk_tax_center_amount, 16);
    sViewsWithIds.put(ViewIds.gd_sdk_tax_center_subtitle, 17);
  }
  // Bit mask of pending rebinds; -1 marks every binding as dirty.
  public long mDirtyFlags = -1L;

  /**
   * Held only by this class; they receive the theme's title size and the formatted amount text.
   */
  @NonNull
  public final GDTextView titleView2;

  @NonNull
  public final GDTextView amountView;

  public TaxCenterDashboardBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding
        .mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
  }

  public TaxCenterDashboardBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, (com.renmenia.taxcenter.databinding.ItemTextsBinding) bindings[11], (com.renmenia.commonui.components.accordion.GDAccordion) bindings[7], (com.renmenia.taxcenter.databinding.PlanTextsBinding) bindings[13], (android.widget.ScrollView) bindings[1], (com.renmenia.commonui.components.textView.GDTextView) bindings[15], (com.renmenia.commonui.components.textView.GDTextView) bindings[16], (com.renmenia.commonui.components.textView.GDTextView) bindings[17], (com.renmenia.commonui.components.accordion.GDAccordion) bindings[6], (com.renmenia.taxcenter.databinding.DepositBaseBinding) bindings[10], (com.renmenia.commonui.components.accordion.GDAccordion) bindings[8], (com.renmenia.taxcenter.databinding.TaxCardsBaseBinding) bindings[12], (com.renmenia.commonui.components.accordion.GDAccordion) bindings[5], (com.renmenia.taxcenter.databinding.TaxTextsBaseBinding) bindings[9], (com.renmenia.commonui.components.toolbar.GDToolbar) bindings[14]);
    // Registering each include as contained routes its rebind requests through this binding.
    setContainedBinding(this.headerInclude);
    this.firstAccordion.setTag(null);
    setContainedBinding(this.summaryInclude);
    this.scrollView.setTag(null);
    this.secondAccordion.setTag(null);
    setContainedBinding(this.detailsInclude);
    ((LinearLayout) bindings[0]).setTag(null);
    ((LinearLayout) bindings[2]).setTag(null);
    this.titleView2 = (com.renmenia.commonui.components.textView.GDTextView) bindings[3];
    this.titleView2.setTag(null);
    this.amountView = (com.renmenia.commonui.components.textView.GDTextView) bindings[4];
    this.amountView.setTag(null);
    this.thirdAccordion.setTag(null);
    setContainedBinding(this.actionsInclude);
    this.fourthAccordion.setTag(null);
    setContainedBinding(this.footInclude);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      // Replaces pending bits with 0x40, which the 0x60 mask also catches, so a full pass
      // reapplies the theme too; every include is invalidated before the single rebind request.
      mDirtyFlags = 0x40L;
    }
    footInclude.invalidateAll();
    detailsInclude.invalidateAll();
    headerInclude.invalidateAll();
    actionsInclude.invalidateAll();
    summaryInclude.invalidateAll();
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    // True if this binding or any include still has work, since the includes are bound inside this
    // binding's pass.
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (footInclude.hasPendingBindings()) {
      return true;
    }
    if (detailsInclude.hasPendingBindings()) {
      return true;
    }
    if (headerInclude.hasPendingBindings()) {
      return true;
    }
    if (actionsInclude.hasPendingBindings()) {
      return true;
    }
    if (summaryInclude.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    if (57 == variableId) {
      setTheme((com.renmenia.theme.model.ThemeModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final void setTheme(com.renmenia.theme.model.ThemeModel theme) {
    this.theme = theme;
    synchronized (this) {
      // OR preserves a pending 0x40 or include bits while adding the theme bit.
      mDirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(57);
    super.requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The local field id selects the include: 0 summary, 1 foot, 2 header, 3 actions, 4 details;
    // any other id returns false.
    switch (localFieldId) {
      case 0:
        return onChangeSummaryInclude((com.renmenia.taxcenter.databinding.PlanTextsBinding) object, fieldId);
      case 1:
        return onChangeFootInclude((com.renmenia.taxcenter.databinding.TaxTextsBaseBinding) object, fieldId);
      case 2:
        return onChangeHeaderInclude((com.renmenia.taxcenter.databinding.ItemTextsBinding) object, fieldId);
      case 3:
        return onChangeActionsInclude((com.renmenia.taxcenter.databinding.TaxCardsBaseBinding) object, fieldId);
      case 4:
        return onChangeDetailsInclude((com.renmenia.taxcenter.databinding.DepositBaseBinding) object, fieldId);
    }
    return false;
  }

  private boolean onChangeSummaryInclude(PlanTextsBinding SummaryInclude, int fieldId) {
    switch (fieldId) {
      // Only field id 0 marks this binding dirty; other ids return false. The bits set by these
      // handlers lie outside 0x60 and 0x40, so they cause no theme or text work, only the include
      // passes at the end of executeBindings.
      case 0: {
        synchronized (this) {
          mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onChangeFootInclude(TaxTextsBaseBinding FootInclude, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized (this) {
          mDirtyFlags |= 0x2L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onChangeHeaderInclude(ItemTextsBinding HeaderInclude, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized (this) {
          mDirtyFlags |= 0x4L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onChangeActionsInclude(TaxCardsBaseBinding ActionsInclude, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized (this) {
          mDirtyFlags |= 0x8L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onChangeDetailsInclude(DepositBaseBinding DetailsInclude, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized (this) {
          mDirtyFlags |= 0x10L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      // Snapshot and clear under the lock so bits set during this pass trigger a later one.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String baseUrl;
    java.lang.String androidResourceStringGdSdkTaxCenterDashboardValueSubtitle0;
    java.lang.String backgroundColor;
    Integer titleTextSize;
    com.renmenia.theme.model.ThemeModel theme = this.theme;
    // Example: setTheme(t) leaves 0x20, which passes 0x7f and 0x60, so size and colour are read,
    // but fails 0x40, so the amount text is not reformatted.
    if ((dirtyFlags & 0x7fL) != 0) {


      if ((dirtyFlags & 0x60L) != 0) {

        // A null theme sends a null size and colour to the views and a null theme or model to the
        // includes.
        if (theme != null) {
          // read theme.getTitleTextSize()
          titleTextSize = theme.getTitleTextSize();
          // read theme.getBackgroundColor()
          backgroundColor = theme.getBackgroundColor();
        } else {
          titleTextSize = null;
          backgroundColor = null;
        }
      } else {
        titleTextSize = null;
        backgroundColor = null;
      }
      if ((dirtyFlags & 0x40L) != 0) {
        // read AppConfig.baseUrl
        baseUrl = AppConfig.baseUrl;
        androidResourceStringGdSdkTaxCenterDashboardValueSubtitle0 = (this.amountView.getResources().getString(StringRes.gd_sdk_tax_center_dashboard_value_subtitle, baseUrl));
      } else {
        androidResourceStringGdSdkTaxCenterDashboardValueSubtitle0 = null;
      }
    } else {
      androidResourceStringGdSdkTaxCenterDashboardValueSubtitle0 = null;
      backgroundColor = null;
      titleTextSize = null;
    }
    if ((dirtyFlags & 0x60L) != 0) {
      // headerInclude and summaryInclude, whose setTheme marks them dirty, get the theme before
      // the executeBindingsOn calls below, so they bind it within this same pass.
      this.headerInclude.setTheme(theme);
      this.summaryInclude.setTheme(theme);
      // Only the background colour argument is supplied; the other three are null.
      ThemeBindingAdapters.bindOuterCornerBackground(this.scrollView, null, backgroundColor, null, null);
      this.detailsInclude.setModel(theme);
      TextViewBindingsKt.bindTextSize(this.titleView2, titleTextSize);
      this.actionsInclude.refreshViews();
      this.footInclude.setModel(theme);
    }
    if ((dirtyFlags & 0x40L) != 0) {
      TextViewBindingAdapter.setText(this.amountView, androidResourceStringGdSdkTaxCenterDashboardValueSubtitle0);
    }
    // Runs whatever the dirty bits were; each include binds only if it has pending work.
    executeBindingsOn(footInclude);
    executeBindingsOn(detailsInclude);
    executeBindingsOn(headerInclude);
    executeBindingsOn(actionsInclude);
    executeBindingsOn(summaryInclude);
  }

  @Override
  public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    // Every include gets the same owner as this binding.
    super.setLifecycleOwner(lifecycleOwner);
    this.footInclude.setLifecycleOwner(lifecycleOwner);
    this.detailsInclude.setLifecycleOwner(lifecycleOwner);
    this.headerInclude.setLifecycleOwner(lifecycleOwner);
    this.actionsInclude.setLifecycleOwner(lifecycleOwner);
    this.summaryInclude.setLifecycleOwner(lifecycleOwner);
  }
}
