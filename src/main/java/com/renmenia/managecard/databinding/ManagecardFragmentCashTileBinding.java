/*
 * Binds a theme model onto a card-summary tile. The constructor maps five views, passes the title
 * text, interior image and detail text to the parent, keeps the root layout, and marks everything
 * dirty. setModel sets bit 0x1 and requests a rebind. executeBindings then clears the bits under
 * the lock and applies text sizes, title colour, root shadow and an icon colour filter.
 */
package com.renmenia.managecard.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.theme.model.ThemeModel;

public final class ManagecardFragmentCashTileBinding extends CardSummaryBaseBinding {
  /**
   * The trailing image is found by id into slot 4, but no field here keeps it.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(com.renmenia.greendotmobilesdk.R.id.trailing_image, 4);
  }

  @NonNull
  public final ConstraintLayout mboundView0;

  public ManagecardFragmentCashTileBinding(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 5 is the array size, covering slots 0 to 4.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }
  public ManagecardFragmentCashTileBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Argument order differs from slot order: title is slot 3, interior image 2, detail text 1.
    super(bindingComponent, root
        , (GDTextView) bindings[3]
        , (ImageView) bindings[2]
        , (GDTextView) bindings[1]
        );
    this.titleText.setTag(null);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.interiorImage.setTag(null);
    this.detailText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // 0x2 is the invalidate-all bit, inside the 0x3 mask that executeBindings tests.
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
    // 57 is the model's variable id; any other id returns false.
    if (57 == variableId) {
      setModel((ThemeModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final void setModel(@Nullable ThemeModel CardModel) {
    // Stores into the parent's mModel, which executeBindings reads as cardModel.
    this.mModel = CardModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(57);
    super.requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing observable is registered, so field changes never mark this binding dirty.
    return false;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Snapshot and clear under the lock, so a setModel during the pass triggers a later pass
      // rather than being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String cardModelTitleColor = null;
    java.lang.String cardModelIconColor = null;
    java.lang.Integer cardModelIconFontSize = null;
    com.renmenia.theme.model.ThemeModel cardModel = mModel;
    java.lang.Integer cardModelTitleFontSize = null;

    if ((dirtyFlags & 0x3L) != 0) {



      // With a null model all four values stay null and reach the adapters as null.
      if (cardModel != null) {
        // read cardModel.getIconColor()
        cardModelIconColor = cardModel.getIconColor();
        // read cardModel.getTitleColor()
        cardModelTitleColor = cardModel.getTitleColor();
        // read cardModel.getIconFontSize()
        cardModelIconFontSize = cardModel.getIconFontSize();
        // read cardModel.getTitleFontSize()
        cardModelTitleFontSize = cardModel.getTitleFontSize();
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {

      com.renmenia.commonui.components.textView.TextViewBindingsKt.bindTextSize(this.titleText, cardModelTitleFontSize);
      com.renmenia.commonui.components.textView.TextViewBindingsKt.bindTextColor(this.titleText, cardModelTitleColor);
      // The shadow adapter on the root gets the whole model.
      com.renmenia.theme.ThemeBindingAdapters.bindBackgroundShadow(this.mboundView0, cardModel, null, null, null);
      // The icon colour tints the interior image as a colour filter.
      com.renmenia.theme.ThemeBindingAdapters.bindColorFilter(this.interiorImage, cardModelIconColor);
      // The detail text's size comes from the icon font size, not the title font size.
      com.renmenia.commonui.components.textView.TextViewBindingsKt.bindTextSize(this.detailText, cardModelIconFontSize);
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): cardModel
      flag 1 (0x2L): null
    flag mapping end*/
}
