/*
 * Applies a ThemeModel's heading and body colours, label text size and drawable tint to four text
 * views of a score hub layout extending VantageScoreBinding. It follows the same dirty-flag cycle
 * as the other bindings here, except that the full-rebind bit is 0x4. refresh just calls
 * invalidateAll. A view model can be set through setVariable, but it is only stored.
 */
package com.renmenia.scc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.renmenia.commonui.components.buttons.BorderlessButton;
import com.renmenia.commonui.components.buttons.OutlinedButton;
import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.commonui.components.textView.TextViewBindingsKt;
import com.renmenia.creditscore.widget.VantageScoreView;
import com.renmenia.greendotmobilesdk.ViewIds;
import com.renmenia.scc.presentation.hub.SCCHubViewModel;
import com.renmenia.theme.ThemeBindingAdapters;
import com.renmenia.theme.model.ThemeModel;

public final class CreditScoreHubBinding extends VantageScoreBinding {
  /**
   * Eleven ids map to slots 5 to 15; slots 0 to 4 hold the root and the four text views located by
   * tag.
   */
  public static final SparseIntArray VIEW_IDS = new SparseIntArray();

  static {
    VIEW_IDS.put(ViewIds.hub_top_section, 5);
    VIEW_IDS.put(ViewIds.hub_top_section_text, 6);
    VIEW_IDS.put(ViewIds.hub_middle_section, 7);
    VIEW_IDS.put(ViewIds.hub_middle_section_text, 8);
    VIEW_IDS.put(ViewIds.hub_borderless_button, 9);
    VIEW_IDS.put(ViewIds.hub_outlined_button, 10);
    VIEW_IDS.put(ViewIds.hub_vantage_score, 11);
    VIEW_IDS.put(ViewIds.hub_bottom_section, 12);
    VIEW_IDS.put(ViewIds.hub_bottom_section_text, 13);
    VIEW_IDS.put(ViewIds.hub_header_layout, 14);
    VIEW_IDS.put(ViewIds.hub_close_icon, 15);
  }

  // bit 0: model changed, bit 2: full rebind requested
  public long mDirtyFlags = -1L;

  public CreditScoreHubBinding(DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 16, null, VIEW_IDS));
  }

  public CreditScoreHubBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // These array positions must match the slots VIEW_IDS and the tags assign; a wrong index fails
    // with a ClassCastException at construction.
    super(bindingComponent, root, (BorderlessButton) bindings[9]
        , (OutlinedButton) bindings[10]
        , (RelativeLayout) bindings[7]
        , (RelativeLayout) bindings[5]
        , (GDTextView) bindings[1]
        , (GDTextView) bindings[8]
        , (GDTextView) bindings[3]
        , (GDTextView) bindings[2]
        , (GDTextView) bindings[4]
        , (GDTextView) bindings[13]
        , (VantageScoreView) bindings[11]
        , (RelativeLayout) bindings[14]
        , (android.widget.ImageView) bindings[15]
        );
    ((LinearLayout) bindings[0]).setTag(null);
    this.titleText.setTag(null);
    this.valueText.setTag(null);
    this.labelText.setTag(null);
    this.footerText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // Uses 0x4 rather than 0x2: bit 1 is unused in this binding, and the 0x5 mask in
        // executeBindings tests bits 0 and 2.
        mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Id 57 goes to setModel and 64 to setViewModel; only the model setter marks the binding
    // dirty.
    if (57 == variableId) {
      setModel((ThemeModel) variable);
    }
    else if (64 == variableId) {
      setViewModel((SCCHubViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final void setModel(@Nullable ThemeModel Model) {
    this.model = Model;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(57);
    super.requestRebind();
  }

  // The view model is kept for the page; nothing of this layout binds to it.
  @Override
  public final void setViewModel(@Nullable SCCHubViewModel ViewModel) {
    // No dirty bit or rebind request follows, so changing the view model alone never reruns
    // executeBindings.
    this.viewModel = ViewModel;
  }

  /** Binds again with the model as it is now (the header adapter sets the field, then asks for this). */
  @Override
  public final void refresh() {
    // invalidateAll overwrites mDirtyFlags with 0x4, dropping any pending model bit, which is
    // harmless since 0x4 already rebinds everything.
    invalidateAll();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      default:
        return false;
    }
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Read-and-clear happens under the lock; a setModel from another thread during this pass
      // leaves bit 0 set for the next one.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    Integer labelTextSize = null;
    ThemeModel model = this.model;
    String bodyTextColor = null;
    String drawableTint = null;
    String headingTextColor = null;

    // Worked case: flags 0x4 & 0x5 = 0x4, non-zero, so all four values are read; flags 0x0 skip
    // both blocks and no adapter runs.
    if ((dirtyFlags & 0x5L) != 0) {
            if (model != null) {
                bodyTextColor = model.getBodyTextColor();
                drawableTint = model.getDrawableTint();
                headingTextColor = model.getHeadingTextColor();
                labelTextSize = model.getLabelTextSize();
            }
    }

    if ((dirtyFlags & 0x5L) != 0) {
        TextViewBindingsKt.bindTextColor(this.titleText, headingTextColor);
        TextViewBindingsKt.bindTextColor(this.valueText, headingTextColor);
        TextViewBindingsKt.bindTextColor(this.labelText, bodyTextColor);
        TextViewBindingsKt.bindTextSize(this.labelText, labelTextSize);
        // The footer gets both the drawable tint and the body colour; with a null model both
        // adapters receive null.
        ThemeBindingAdapters.bindDrawableTint(this.footerText, drawableTint);
        TextViewBindingsKt.bindTextColor(this.footerText, bodyTextColor);
    }
  }
}
