/*
 * Concrete binding for the landing layout: it finds its views once and then applies theme values
 * to them. The one-argument constructor walks the inflated tree with mapBindings into a 47-slot
 * array, filling slots from view tags or, for the IDs in sViewsWithIds, from view IDs, and passes
 * chosen slots to the base class. After that, setTheme or invalidateAll set bits in mDirtyFlags
 * and request a rebind. executeBindings, run later, takes and clears those bits and pushes theme
 * colors and text sizes into the views through the theme and text-view binding adapters.
 */
package com.renmenia.financialhealth.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class FragmentFinancialHealthLandingBindingImpl extends FragmentFinancialHealthLandingBinding  {

  /**
   * Maps view IDs to slots 35 to 46, above the slots filled from tags. Of these, only the toolbar
   * (35), textView14 (40) and the button (46) reach the base class; the rest stay only in the
   * array.
   */
  @Nullable
  public static final android.util.SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(com.renmenia.greendotmobilesdk.ViewIds.toolbar, 35);
    sViewsWithIds.put(com.renmenia.greendotmobilesdk.ViewIds.scrollView, 36);
    sViewsWithIds.put(com.renmenia.greendotmobilesdk.ViewIds.landingIcon4, 37);
    sViewsWithIds.put(com.renmenia.greendotmobilesdk.ViewIds.landingLabel3, 38);
    sViewsWithIds.put(com.renmenia.greendotmobilesdk.ViewIds.landingIcon1, 39);
    sViewsWithIds.put(com.renmenia.greendotmobilesdk.ViewIds.landingLabel2, 40);
    sViewsWithIds.put(com.renmenia.greendotmobilesdk.ViewIds.landingIcon3, 41);
    sViewsWithIds.put(com.renmenia.greendotmobilesdk.ViewIds.landingLabel1, 42);
    sViewsWithIds.put(com.renmenia.greendotmobilesdk.ViewIds.landingIcon5, 43);
    sViewsWithIds.put(com.renmenia.greendotmobilesdk.ViewIds.landingLabel4, 44);
    sViewsWithIds.put(com.renmenia.greendotmobilesdk.ViewIds.landingIcon2, 45);
    sViewsWithIds.put(com.renmenia.greendotmobilesdk.ViewIds.landingButton, 46);
  }
  /**
   * The root ConstraintLayout from slot 0; it receives the root background color.
   */
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  /**
   * 47 slots cover tag slots 0 to 34 plus ID slots 35 to 46; null for includes means no included
   * layouts are mapped.
   */
  public FragmentFinancialHealthLandingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 47, null, sViewsWithIds));
  }
  /**
   * Slots are handed over by position, not in numeric order: for example, iconView1 takes slot 9,
   * textView1 slot 30 and textView22 slot 1.
   */
  public FragmentFinancialHealthLandingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root
        , (com.renmenia.commonui.components.buttons.BorderlessButton) bindings[46]
        , (android.view.View) bindings[32]
        , (androidx.appcompat.widget.LinearLayoutCompat) bindings[33]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[29]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[23]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[25]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[27]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[15]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[19]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[17]
        , (com.renmenia.commonui.components.toolbar.GDToolbar) bindings[35]
        , (com.renmenia.commonui.components.textView.GDTextView) bindings[30]
        , (com.renmenia.commonui.components.textView.GDTextView) bindings[31]
        , (com.renmenia.commonui.components.textView.GDTextView) bindings[8]
        , (com.renmenia.commonui.components.textView.GDTextView) bindings[28]
        , (com.renmenia.commonui.components.textView.GDTextView) bindings[22]
        , (com.renmenia.commonui.components.textView.GDTextView) bindings[24]
        , (com.renmenia.commonui.components.textView.GDTextView) bindings[21]
        , (com.renmenia.commonui.components.textView.GDTextView) bindings[20]
        , (com.renmenia.commonui.components.textView.GDTextView) bindings[26]
        , (com.renmenia.commonui.components.textView.GDTextView) bindings[3]
        , (com.renmenia.commonui.components.textView.GDTextView) bindings[4]
        , (com.renmenia.commonui.components.textView.GDTextView) bindings[6]
        , (com.renmenia.commonui.components.textView.GDTextView) bindings[34]
        , (com.renmenia.commonui.components.textView.GDTextView) bindings[40]
        , (com.renmenia.commonui.components.textView.GDTextView) bindings[2]
        , (com.renmenia.commonui.components.textView.GDTextView) bindings[14]
        , (com.renmenia.commonui.components.textView.GDTextView) bindings[18]
        , (com.renmenia.commonui.components.textView.GDTextView) bindings[12]
        , (com.renmenia.commonui.components.textView.GDTextView) bindings[16]
        , (com.renmenia.commonui.components.textView.GDTextView) bindings[11]
        , (com.renmenia.commonui.components.textView.GDTextView) bindings[10]
        , (com.renmenia.commonui.components.textView.GDTextView) bindings[1]);
    // Clears the binding tags once mapping has used them. The button, toolbar and textView14 are
    // left out because they came from ID slots, not tags.
    this.divider.setTag(null);
    this.contentLayout.setTag(null);
    this.iconView1.setTag(null);
    this.iconView10.setTag(null);
    this.iconView11.setTag(null);
    this.iconView2.setTag(null);
    this.iconView3.setTag(null);
    this.iconView4.setTag(null);
    this.iconView5.setTag(null);
    this.iconView6.setTag(null);
    this.iconView7.setTag(null);
    this.iconView8.setTag(null);
    this.iconView9.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.textView1.setTag(null);
    this.textView10.setTag(null);
    this.textView11.setTag(null);
    this.textView12.setTag(null);
    this.textView13.setTag(null);
    this.textView15.setTag(null);
    this.textView16.setTag(null);
    this.textView17.setTag(null);
    this.textView18.setTag(null);
    this.textView19.setTag(null);
    this.textView2.setTag(null);
    this.textView20.setTag(null);
    this.textView21.setTag(null);
    this.textView22.setTag(null);
    this.textView3.setTag(null);
    this.textView4.setTag(null);
    this.textView5.setTag(null);
    this.textView6.setTag(null);
    this.textView7.setTag(null);
    this.textView8.setTag(null);
    this.textView9.setTag(null);
    // Links the root view to this binding so the binding can be found from the view later.
    setRootTag(root);
    // Marks the whole layout dirty, so the first executeBindings runs even if setTheme is never
    // called; in that case the adapters receive null values.
    invalidateAll();
  }

  /**
   * Replaces the flags with 0x2 rather than OR-ing it in; executeBindings treats this bit like a
   * theme change because both fall in mask 0x3. The lock keeps this write from interleaving with
   * the read-and-clear in executeBindings.
   */
  @Override
  public final void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  /**
   * True while any dirty bit is left, that is, from a setTheme or invalidateAll until the next
   * executeBindings.
   */
  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  /**
   * Any other id returns false, so the caller can tell the variable is not part of this layout;
   * passing a non-ThemeModel with id 57 throws ClassCastException at the cast.
   */
  @Override
  public final boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 57 is the BR id of the "theme" variable
    if (57 == variableId) {
      setTheme((com.renmenia.theme.model.ThemeModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * Stores the theme before setting bit 0x1, so the rebind that flag triggers reads the new value.
   * notifyPropertyChanged then informs observers of this binding, and requestRebind schedules
   * executeBindings. A null theme is accepted and leaves every theme value null on the next pass.
   */
  @Override
  public final void setTheme(@Nullable com.renmenia.theme.model.ThemeModel Theme) {
    this.mTheme = Theme;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(57);
    super.requestRebind();
  }

  /**
   * No observable fields are registered, so a field change never causes a rebind.
   */
  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        default :
        return false;
    }
  }

  /**
   * Takes and clears the dirty bits under the lock, so a setTheme arriving during a pass sets
   * fresh bits and causes another pass instead of being lost. For example, after setTheme the
   * snapshot is 0x1, and 0x1 & 0x3 is nonzero, so all eight values are read and applied; a
   * snapshot of 0 touches nothing.
   */
  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String themeContentBackgroundColor = null;
    java.lang.String themeFooterTextColor = null;
    java.lang.Integer themeHeaderTextSize = null;
    java.lang.String themeIconPrimaryTintColor = null;
    java.lang.String themeRootBackgroundColor = null;
    java.lang.Integer themeBodyTextSize = null;
    java.lang.Integer themeTextHeaderSize = null;
    java.lang.Integer themeFooterTextSize = null;
    // Read once into a local so the whole pass uses one theme even if mTheme is replaced
    // meanwhile.
    com.renmenia.theme.model.ThemeModel theme = mTheme;

    if ((dirtyFlags & 0x3L) != 0) {



                // With a null theme the eight locals stay null and are still passed to the
                // adapters below.
                if (theme != null) {
                    // read theme.contentBackgroundColor
                    themeContentBackgroundColor = theme.getContentBackgroundColor();
                    // read theme.footerTextColor
                    themeFooterTextColor = theme.getFooterTextColor();
                    // read theme.headerTextSize
                    themeHeaderTextSize = theme.getHeaderTextSize();
                    // read theme.iconPrimaryTintColor
                    themeIconPrimaryTintColor = theme.getIconPrimaryTintColor();
                    // read theme.rootBackgroundColor
                    themeRootBackgroundColor = theme.getRootBackgroundColor();
                    // read theme.bodyTextSize
                    themeBodyTextSize = theme.getBodyTextSize();
                    // read theme.textHeaderSize
                    themeTextHeaderSize = theme.getTextHeaderSize();
                    // read theme.footerTextSize
                    themeFooterTextSize = theme.getFooterTextSize();
                }
    }
    // The divider gets the whole theme for its top shadow, the two layouts get the root and
    // content backgrounds, and all eleven icons share one tint. textView1, 2 and 13 use
    // textHeaderSize; textView7 and 20 use headerTextSize; textView8, 10, 15 and 21 use
    // bodyTextSize; textView22 uses footerTextSize. Eleven text views take the footer text color,
    // while the button, toolbar and textView14 get no theme value.
    if ((dirtyFlags & 0x3L) != 0) {

        com.renmenia.theme.ThemeBindingAdapters.bindTopShadow(this.divider, theme);
        com.renmenia.theme.ThemeBindingAdapters.bindBackgroundColor(this.contentLayout, themeContentBackgroundColor);
        com.renmenia.theme.ThemeBindingAdapters.bindColorFilter(this.iconView1, themeIconPrimaryTintColor);
        com.renmenia.theme.ThemeBindingAdapters.bindColorFilter(this.iconView10, themeIconPrimaryTintColor);
        com.renmenia.theme.ThemeBindingAdapters.bindColorFilter(this.iconView11, themeIconPrimaryTintColor);
        com.renmenia.theme.ThemeBindingAdapters.bindColorFilter(this.iconView2, themeIconPrimaryTintColor);
        com.renmenia.theme.ThemeBindingAdapters.bindColorFilter(this.iconView3, themeIconPrimaryTintColor);
        com.renmenia.theme.ThemeBindingAdapters.bindColorFilter(this.iconView4, themeIconPrimaryTintColor);
        com.renmenia.theme.ThemeBindingAdapters.bindColorFilter(this.iconView5, themeIconPrimaryTintColor);
        com.renmenia.theme.ThemeBindingAdapters.bindColorFilter(this.iconView6, themeIconPrimaryTintColor);
        com.renmenia.theme.ThemeBindingAdapters.bindColorFilter(this.iconView7, themeIconPrimaryTintColor);
        com.renmenia.theme.ThemeBindingAdapters.bindColorFilter(this.iconView8, themeIconPrimaryTintColor);
        com.renmenia.theme.ThemeBindingAdapters.bindColorFilter(this.iconView9, themeIconPrimaryTintColor);
        com.renmenia.theme.ThemeBindingAdapters.bindBackgroundColor(this.mboundView0, themeRootBackgroundColor);
        com.renmenia.commonui.components.textView.TextViewBindingsKt.bindTextSize(this.textView1, themeTextHeaderSize);
        com.renmenia.commonui.components.textView.TextViewBindingsKt.bindTextSize(this.textView13, themeTextHeaderSize);
        com.renmenia.theme.ThemeBindingAdapters.bindTextColor(this.textView17, themeFooterTextColor);
        com.renmenia.theme.ThemeBindingAdapters.bindTextColor(this.textView18, themeFooterTextColor);
        com.renmenia.theme.ThemeBindingAdapters.bindTextColor(this.textView19, themeFooterTextColor);
        com.renmenia.commonui.components.textView.TextViewBindingsKt.bindTextSize(this.textView2, themeTextHeaderSize);
        com.renmenia.commonui.components.textView.TextViewBindingsKt.bindTextSize(this.textView20, themeHeaderTextSize);
        com.renmenia.commonui.components.textView.TextViewBindingsKt.bindTextSize(this.textView21, themeBodyTextSize);
        com.renmenia.theme.ThemeBindingAdapters.bindTextColor(this.textView3, themeFooterTextColor);
        com.renmenia.theme.ThemeBindingAdapters.bindTextColor(this.textView5, themeFooterTextColor);
        com.renmenia.theme.ThemeBindingAdapters.bindTextColor(this.textView6, themeFooterTextColor);
        com.renmenia.commonui.components.textView.TextViewBindingsKt.bindTextSize(this.textView7, themeHeaderTextSize);
        com.renmenia.theme.ThemeBindingAdapters.bindTextColor(this.textView9, themeFooterTextColor);
        com.renmenia.commonui.components.textView.TextViewBindingsKt.bindTextSize(this.textView8, themeBodyTextSize);
        com.renmenia.theme.ThemeBindingAdapters.bindTextColor(this.textView16, themeFooterTextColor);
        com.renmenia.theme.ThemeBindingAdapters.bindTextColor(this.textView12, themeFooterTextColor);
        com.renmenia.commonui.components.textView.TextViewBindingsKt.bindTextSize(this.textView10, themeBodyTextSize);
        com.renmenia.theme.ThemeBindingAdapters.bindTextColor(this.textView11, themeFooterTextColor);
        com.renmenia.commonui.components.textView.TextViewBindingsKt.bindTextSize(this.textView15, themeBodyTextSize);
        com.renmenia.commonui.components.textView.TextViewBindingsKt.bindTextSize(this.textView22, themeFooterTextSize);
        com.renmenia.theme.ThemeBindingAdapters.bindTextColor(this.textView4, themeFooterTextColor);
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
        flag 0 (0x1L): theme
        flag 1 (0x2L): null
      flag mapping end*/
}
