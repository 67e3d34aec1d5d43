/*
 * Binds a ThemeModel onto the bill pay fragment layout. The root and container get background
 * treatments, and the schedule title gets label size, label colour and a rounded accent
 * background. The billers list gets a divider and a shadow, and the title text gets the title
 * colour. An included banner has its own binding: this class hands it the model through setTheme,
 * runs its pending bindings at the end of executeBindings, and forwards invalidation, pending
 * checks and the lifecycle owner to it. setModel sets bit 0x2 and invalidateAll sets 0x4, and
 * either one makes executeBindings reapply every themed value.
 */
package com.renmenia.billpay.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

public final class BillPayMainBinding extends BillPayFragmentBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  public static final android.util.SparseIntArray sViewsWithIds;
  static {
    // Ten binding slots; the view in slot 1 contains one include, whose binding is stored in slot
    // 6.
    sIncludes = new ViewDataBinding.IncludedLayouts(10);
    sIncludes.setIncludes(1, 
            new String[] {"gd_sdk_bill_pay_fragment_banner_layout"},
            new int[] {6},
            new int[] {com.renmenia.greendotmobilesdk.ResourceIdsMain.gd_sdk_bill_pay_fragment_banner_layout});
    // Views with no binding tag take slots 7 to 9; for example the pay button is bindings[9] and
    // becomes payButton in the parent.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(com.renmenia.greendotmobilesdk.ViewIds.toolbar, 7);
    sViewsWithIds.put(com.renmenia.greendotmobilesdk.ViewIds.fragment_subtitle, 8);
    sViewsWithIds.put(com.renmenia.greendotmobilesdk.ViewIds.fragment_pay_button, 9);
  }

  /**
   * Bit 0x1 marks a banner change, 0x2 a model change and 0x4 a full rebind; executeBindings tests
   * the mask 0x6.
   */
  public long mDirtyFlags = -1L;
  @NonNull
  public final android.widget.LinearLayout rootLayout;

  public BillPayMainBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  public BillPayMainBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root
            , (com.renmenia.commonui.components.buttons.BorderlessButton) bindings[9]
            , (com.renmenia.billpay.databinding.ThemeRowBinding) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.LinearLayout) bindings[2]
            , (com.renmenia.commonui.components.toolbar.GDToolbar) bindings[7]
            , (com.renmenia.commonui.components.textView.GDTextView) bindings[5]
            , (com.renmenia.commonui.components.textView.GDTextView) bindings[8]
            , (com.renmenia.commonui.components.textView.GDTextView) bindings[3]
            );
    this.setContainedBinding(this.bannerInclude);
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    ((androidx.constraintlayout.widget.ConstraintLayout) bindings[1]).setTag(null);
    this.scheduleTitle.setTag(null);
    this.billersList.setTag(null);
    this.containerLayout.setTag(null);
    this.titleText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
          // A plain assignment is enough, since 0x4 satisfies the 0x6 mask and forces every value
          // to be reapplied.
          mDirtyFlags = 0x4L;
    }
    // Without this the banner's views would keep their old values after a full rebind.
    bannerInclude.invalidateAll();
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // The banner's pending work counts here, because its views belong to this layout.
    if (bannerInclude.hasPendingBindings()) {
        return true;
    }
      return false;
  }

  @Override
  public final boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (57 == variableId) {
      setModel((com.renmenia.theme.model.ThemeModel) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public final void setModel(@Nullable com.renmenia.theme.model.ThemeModel Model) {
    this.mModel = Model;
    synchronized(this) {
      // Sets bit 0x2, which falls inside the 0x6 mask tested in executeBindings.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(57);
    super.requestRebind();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The snapshot is taken and cleared under the lock, so a setModel arriving mid-pass sets
      // bits for the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.renmenia.theme.model.ThemeModel model = mModel;
    java.lang.String modelDividerColor = null;
    java.lang.String modelTitleTextColor = null;
    java.lang.String modelLabelTextColor = null;
    java.lang.Integer modelLabelTextSize = null;
    java.lang.String modelBackgroundColor = null;
    java.lang.Integer modelCornerRadius = null;
    java.lang.String modelAccentColor = null;

    if ((dirtyFlags & 0x6L) != 0) {
                // A null model leaves every extracted value null; setTheme and the adapters still
                // run, passing nulls.
                if (model != null) {
                    // read model.getDividerColor()
                    modelDividerColor = model.getDividerColor();
                    // read model.getTitleTextColor()
                    modelTitleTextColor = model.getTitleTextColor();
                    // read model.getLabelTextColor()
                    modelLabelTextColor = model.getLabelTextColor();
                    // read model.getLabelTextSize()
                    modelLabelTextSize = model.getLabelTextSize();
                    // read model.getBackgroundColor()
                    modelBackgroundColor = model.getBackgroundColor();
                    // read model.getCornerRadius()
                    modelCornerRadius = model.getCornerRadius();
                    // read model.getAccentColor()
                    modelAccentColor = model.getAccentColor();
                }
    }
    if ((dirtyFlags & 0x6L) != 0) {
        // setTheme is called before executeBindingsOn at the end of this method, so the banner's
        // own pass sees this model.
        this.bannerInclude.setTheme(model);

        com.renmenia.theme.ThemeBindingAdapters.bindOuterCornerBackground(this.rootLayout, null, modelBackgroundColor, null, null);
        com.renmenia.commonui.components.textView.TextViewBindingsKt.bindTextSize(this.scheduleTitle, modelLabelTextSize);
        com.renmenia.theme.ThemeBindingAdapters.bindTextColor(this.scheduleTitle, modelLabelTextColor);
        // The schedule title's background combines the model's corner radius and accent colour.
        com.renmenia.theme.ThemeBindingAdapters.bindBackgroundCorners(this.scheduleTitle, modelCornerRadius, null, modelAccentColor);
        com.renmenia.theme.ThemeBindingAdapters.bindDivider(this.billersList, modelDividerColor);
        // billersList and containerLayout both receive the same shadow treatment from the full
        // model.
        com.renmenia.theme.ThemeBindingAdapters.bindBackgroundShadow(this.billersList, model, null, null, null);
        com.renmenia.theme.ThemeBindingAdapters.bindBackgroundShadow(this.containerLayout, model, null, null, null);
        com.renmenia.theme.ThemeBindingAdapters.bindTextColor(this.titleText, modelTitleTextColor);
    }
    // Runs on every pass, even when neither 0x2 nor 0x4 is set, so changes made directly on the
    // banner are still applied.
    executeBindingsOn(bannerInclude);
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    boolean changed = false;
    // the included banner is the only observed field
    if (localFieldId != 0) {
      return false;
    }
    com.renmenia.billpay.databinding.ThemeRowBinding changedBanner = (com.renmenia.billpay.databinding.ThemeRowBinding) object;
    // Only field id 0 marks this binding dirty, by setting bit 0x1; other ids return false.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
        changed = true;
      }
    }
    return changed;
  }

  @Override
  public final void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Lifecycle-aware values inside the banner then follow the same owner as this layout.
    bannerInclude.setLifecycleOwner(lifecycleOwner);
  }
}
