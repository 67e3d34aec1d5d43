/*
 * Binds a theme onto a summary layout. setVariable stores the ThemeModel in the inherited theme
 * field and flags it dirty. executeBindings copies and clears the flags under the lock, then
 * applies the theme's title font weight and icon color filter. The nextText view is located by id
 * as a fourth binding slot.
 */
package com.renmenia.dda.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.commonui.components.textView.TextViewBindingsKt;
import com.renmenia.greendotmobilesdk.ViewIds;
import com.renmenia.theme.ThemeBindingAdapters;
import com.renmenia.theme.model.ThemeModel;

public final class DdaSummaryBinding extends DdaBaseBinding {

   public static final SparseIntArray viewIdIndices = new SparseIntArray();
   static {
      // nextText has no binding tag, so mapBindings finds it by id and puts it in slot 3 of the
      // four.
      viewIdIndices.put(ViewIds.nextText, 3);
   }

   public long dirtyFlags;

   public DdaSummaryBinding(DataBindingComponent component, @NonNull View view) {
      this(component, view, ViewDataBinding.mapBindings(component, view, 4, null, viewIdIndices));
   }

   public DdaSummaryBinding(DataBindingComponent component, View view, Object[] bindings) {
      // Slots 0 to 2 hold the tagged container, icon and title, cast by position.
      super(component, view, (GDTextView) bindings[2], (AppCompatImageView) bindings[1],
            (ConstraintLayout) bindings[0]);
      this.dirtyFlags = -1L;
      this.titleText.setTag(null);
      this.iconView.setTag(null);
      this.container.setTag(null);
      GDTextView nextText = (GDTextView) bindings[3];
      setRootTag(view);
      invalidateAll();
   }

   @Override
   public final void invalidateAll() {
      synchronized (this) {
            // Bit 0x2 requests a full rebind and falls inside the 0x3 mask, so the first
            // executeBindings applies the theme even when none was set.
            dirtyFlags = 0x2L;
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
      boolean variableSet = true;
      // 57 is the theme variable
      if (57 == variableId) {
         // The field is written before the dirty bit is set, then property 57 is announced and a
         // rebind requested; any other id returns false and leaves state untouched.
         this.theme = (ThemeModel) variable;
         synchronized(this) {
               dirtyFlags |= 0x1L;
         }
         notifyPropertyChanged(57);
         requestRebind();
      }
      else {
         variableSet = false;
          }
      return variableSet;
   }

   @Override
   public final void executeBindings() {
      // Taking and resetting the flags under the lock keeps a theme change made during binding
      // from being cleared unseen.
      long dirtyFlags = 0;
      synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
      }
      String themeIconColorFilter = null;
      String themeTitleFontWeight = null;
      com.renmenia.theme.model.ThemeModel theme = this.theme;

      if ((dirtyFlags & 0x3L) != 0) {



            // A null theme leaves both values null, and they are still passed to the adapters.
            if (theme != null) {
                // read theme.iconColorFilter
                themeIconColorFilter = theme.getIconColorFilter();
                // read theme.titleFontWeight
                themeTitleFontWeight = theme.getTitleFontWeight();
            }
      }
      if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingsKt.bindFontWeight(this.titleText, themeTitleFontWeight);
            ThemeBindingAdapters.bindColorFilter(this.iconView, themeIconColorFilter);
      }
   }

   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // Nothing is observed field by field, so this never requests a rebind.
      return false;
   }

   }
