/*
 * Binds a ThemeModel onto a header layout built by ProfileHeaderBinding. setVariable or setModel
 * stores the model, sets a dirty bit and requests a rebind. executeBindings then takes and clears
 * the dirty bits under the lock and pushes four theme strings into font-weight, color-filter and
 * background adapters. The views come from mapBindings as an eight-slot array whose order the
 * constructor relies on.
 */
package com.renmenia.dda.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renmenia.commonapi.domain.model.account.AccountTransaction;
import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.commonui.components.textView.TextViewBindingsKt;
import com.renmenia.greendotmobilesdk.ViewIds;
import com.renmenia.theme.ThemeBindingAdapters;
import com.renmenia.theme.model.ThemeModel;

public final class DdaDetailBinding extends ProfileHeaderBinding {

   /**
    * Views without binding tags are located by id and placed at these slots, here 5, 6 and 7 of
    * the eight.
    */
   public static final SparseIntArray viewIdIndices = new SparseIntArray();
   static {
      viewIdIndices.put(ViewIds.valueText, 5);
      viewIdIndices.put(ViewIds.subtitleText, 6);
      viewIdIndices.put(ViewIds.captionText, 7);
   }

   public long dirtyFlags;

   public DdaDetailBinding(DataBindingComponent component, @NonNull View view) {
      // Eight is the array size; the other slots are filled from the layout's binding tags, and
      // the constructor casts every slot by position, so reordering the layout breaks those casts.
      this(component, view, ViewDataBinding.mapBindings(component, view, 8, null, viewIdIndices));
   }

   public DdaDetailBinding(DataBindingComponent component, View view, Object[] bindings) {
      super(component, view, (GDTextView) bindings[3], (ImageView) bindings[2],
            (GDTextView) bindings[6], (View) bindings[4], (ConstraintLayout) bindings[0],
            (GDTextView) bindings[7], (GDTextView) bindings[5],
            (ImageView) bindings[1]);
      this.dirtyFlags = -1L;
      // The binding tags are cleared from the bound views once mapBindings has read them.
      this.label.setTag(null);
      this.icon.setTag(null);
      this.divider.setTag(null);
      this.container.setTag(null);
      this.arrowIcon.setTag(null);
      setRootTag(view);
      invalidateAll();
   }

   @Override
   public final void invalidateAll() {
      synchronized (this) {
            // Bit 0x4 marks a full rebind; it lies inside the 0x5 mask that executeBindings tests,
            // so all four adapters run even if no model was ever set.
            dirtyFlags = 0x4L;
      }
      requestRebind();
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized (this) {
            if (dirtyFlags != 0) {
               return true;
            }
      }
      return false;
   }

   @Override
   public final boolean setVariable(int variableId, Object variable)  {
      // Id 61 is accepted and cast to AccountTransaction, so a non-null value of another type
      // throws ClassCastException; any unknown id returns false.
      boolean variableSet = true;
      // 57 is the theme variable, 61 the account variable
      if (57 == variableId) {
         setModel((com.renmenia.theme.model.ThemeModel) variable);
      }
      else if (61 == variableId) {
         AccountTransaction account = (AccountTransaction) variable;
      }
      else {
         variableSet = false;
          }
      return variableSet;
   }

   @Override
   public final void setModel(@Nullable com.renmenia.theme.model.ThemeModel Model) {
      this.model = Model;
      synchronized(this) {
            // Bit 0x1 marks a model change: flags 0 become 0x1, and 0x1 & 0x5 is nonzero, so the
            // next executeBindings rereads the model.
            dirtyFlags |= 0x1L;
      }
      notifyPropertyChanged(57);
      super.requestRebind();
   }

   @Override
   public final void refresh() {
   }

   @Override
   public final void executeBindings() {
      // Flags are copied and zeroed under the same lock the setters use, so a change arriving
      // mid-bind sets a fresh bit and causes another pass instead of being lost.
      long dirtyFlags = 0;
      synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
      }
      String modelSecondaryIconColorFilter = null;
      String modelDividerBackground = null;
      String modelIconColorFilter = null;
      String modelTitleFontWeight = null;
      com.renmenia.theme.model.ThemeModel model = this.model;

      if ((dirtyFlags & 0x5L) != 0) {



            // With a null model the four strings stay null and are still passed to the adapters
            // below.
            if (model != null) {
                // read model.secondaryIconColorFilter
                modelSecondaryIconColorFilter = model.getSecondaryIconColorFilter();
                // read model.dividerBackground
                modelDividerBackground = model.getDividerBackground();
                // read model.iconColorFilter
                modelIconColorFilter = model.getIconColorFilter();
                // read model.titleFontWeight
                modelTitleFontWeight = model.getTitleFontWeight();
            }
      }
      if ((dirtyFlags & 0x5L) != 0) {

            TextViewBindingsKt.bindFontWeight(this.label, modelTitleFontWeight);
            ThemeBindingAdapters.bindColorFilter(this.icon, modelSecondaryIconColorFilter);
            ThemeBindingAdapters.bindBackgroundColor(this.divider, modelDividerBackground);
            ThemeBindingAdapters.bindColorFilter(this.arrowIcon, modelIconColorFilter);
      }
   }

   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // No observable fields are registered, so no field change ever requests a rebind.
      return false;
   }

   }
