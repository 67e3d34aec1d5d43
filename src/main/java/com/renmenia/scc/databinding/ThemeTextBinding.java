/*
 * Applies theme text colors and sizes to three text views: titleText3, declared here, and the
 * titleText and detailText views inherited from AvatarBinding. The constructor maps the inflated
 * views into seven slots, hands four of them to the superclass, clears the views' binding tags and
 * calls invalidateAll. setTheme and invalidateAll mark bits in mDirtyFlags and request a rebind.
 * executeBindings then takes and clears those bits under the lock and, if either bit is set, reads
 * every size and color from the theme and applies them.
 */
package com.renmenia.scc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.commonui.components.textView.TextViewBindingsKt;
import com.renmenia.greendotmobilesdk.ViewIds;
import com.renmenia.theme.model.ThemeModel;

public final class ThemeTextBinding extends AvatarBinding {

  /**
   * These views are found by id and mapped to slots 4, 5 and 6 of the seven-slot array. Slots 0 to
   * 3 hold the root layout and the three text views whose tags the constructor clears.
   */
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ViewIds.icon_image, 4);
    sViewsWithIds.put(ViewIds.secondary_icon_image, 5);
    sViewsWithIds.put(ViewIds.text_container, 6);
  }

  @NonNull
  public final GDTextView titleText3;

  /**
   * Starts at -1 so every bit reads as dirty until the constructor's invalidateAll replaces it
   * with 0x2.
   */
  public long mDirtyFlags = -1L;

  public ThemeTextBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
  }

  public ThemeTextBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root
        , (AppCompatImageView) bindings[4]
        , (LinearLayoutCompat) bindings[6]
        , (GDTextView) bindings[2]
        , (GDTextView) bindings[1]
        );
    final AppCompatImageView secondaryIconImage
      = (AppCompatImageView) bindings[5];
    final ConstraintLayout rootLayout
      = (ConstraintLayout) bindings[0];
    // Clears the tags that mapBindings used to locate these views. setRootTag then tags the root
    // with this binding.
    rootLayout.setTag(null);
    this.titleText3 = (GDTextView) bindings[3];
    this.titleText3.setTag(null);
    this.titleText.setTag(null);
    this.detailText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      // Assigns rather than ORs, because bit 0x2 alone already makes executeBindings reapply all
      // six attributes.
      mDirtyFlags = 0x2L;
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
    // Id 57 is the only variable accepted. Any other id returns false, so the caller can tell the
    // variable does not belong to this layout.
    if (57 == variableId) {
      setTheme((ThemeModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final void setTheme(@Nullable ThemeModel Theme) {
    this.theme = Theme;
    synchronized(this) {
      // Bit 0x1 marks the theme as changed. The id passed to notifyPropertyChanged is the same one
      // setVariable routes here.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(57);
    super.requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so field changes never cause a rebind.
    return false;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    Integer themeDetailSize = null;
    Integer themeHeaderSize = null;
    Integer themeTitleSize = null;
    ThemeModel themeModel = this.theme;
    String themeHeaderColor = null;
    String themeTitleColor = null;
    String themeDetailColor = null;

    // Mask 0x3 covers both the theme bit and the full-invalidation bit. For example, calling
    // setTheme after earlier flags were consumed gives dirtyFlags 0x1, and 0x1 & 0x3 is nonzero,
    // so all six attributes are reapplied. With a null theme, every color and size stays null and
    // is passed to the adapters as null.
    if ((dirtyFlags & 0x3L) != 0) {

        if (themeModel != null) {
          themeDetailSize = themeModel.getDetailTextSize();
          themeHeaderColor = themeModel.getHeaderTextColor();
          themeTitleColor = themeModel.getTitleTextColor();
          themeDetailColor = themeModel.getDetailTextColor();
          themeHeaderSize = themeModel.getHeaderTextSize();
          themeTitleSize = themeModel.getTitleTextSize();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      TextViewBindingsKt.bindTextColor(this.titleText3, themeHeaderColor);
      TextViewBindingsKt.bindTextSize(this.titleText3, themeHeaderSize);
      TextViewBindingsKt.bindTextColor(this.titleText, themeTitleColor);
      TextViewBindingsKt.bindTextSize(this.titleText, themeTitleSize);
      TextViewBindingsKt.bindTextColor(this.detailText, themeDetailColor);
      TextViewBindingsKt.bindTextSize(this.detailText, themeDetailSize);
    }
  }
  /* flag mapping
      flag 0 (0x1L): theme
      flag 1 (0x2L): null
    flag mapping end*/
}
