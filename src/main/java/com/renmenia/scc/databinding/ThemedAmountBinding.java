/*
 * Applies a ThemeModel to the amount entry screen. It sets the amount field's text size, font
 * weight and cursor, the keyboard layout's background, and the title and helper text colours.
 * setTheme stores the theme, sets dirty bit 0x1 and requests a rebind. executeBindings takes and
 * clears the flags under a lock and, if bit 0x1 or 0x2 is set, reads the theme and calls the
 * adapters. The constructor fills the views from the mapped array, clears their tags and ends with
 * invalidateAll, so the first pass always binds.
 */
package com.renmenia.scc.databinding;

import android.view.View;

public final  class ThemedAmountBinding extends AmountInputBinding
   {
  /**
   * No included layouts, so null is passed to mapBindings.
   */
  private static final androidx.databinding.ViewDataBinding. IncludedLayouts sIncludes =
    null
;

  /**
   * The toolbar, scroll view and amount button are located by id into slots 4 to 6. The other
   * slots come from binding tags.
   */
  public static final  android.util.SparseIntArray sViewsWithIds =
    new android.util.SparseIntArray();

static
  {
    sViewsWithIds.put(com.renmenia.greendotmobilesdk.ViewIds.toolbar, 4);
    sViewsWithIds.put(com.renmenia.greendotmobilesdk.ViewIds.scrollView, 5);
    sViewsWithIds.put(com.renmenia.greendotmobilesdk.ViewIds.amountButton, 6);
  }


  // views

@androidx.annotation.NonNull
public final com.renmenia.commonui.layouts.AutoKeyboardConstraintLayout keyboardLayout;

  // dirty flags: 0x1L theme changed, 0x2L full rebind

public long mDirtyFlags = -1L;

  /**
   * mapBindings fills an array of 7 slots, indices 0 to 6, which the constructor below unpacks.
   */
  public ThemedAmountBinding(androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root)
 {

    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds
));

  }

 	/**
 	 * The super arguments must follow the AmountInputBinding constructor's parameter order, taken
 	 * from slots 6, 1, 4, 2 and 3.
 	 */
 	public ThemedAmountBinding (androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings
) {

    super(bindingComponent, root, ((com.renmenia.commonui.components.buttons.BorderlessButton) bindings[6]), ((com.renmenia.commonui.components.editText.GDAmountInputField) bindings[1]), ((com.renmenia.commonui.components.toolbar.GDToolbar) bindings[4]), ((com.renmenia.commonui.components.textView.GDTextView) bindings[2]), ((com.renmenia.commonui.components.textView.GDTextView) bindings[3]
));

    this. edtAmount .setTag(null);

    // keyboardLayout is declared in this class, not in the superclass, so it is taken from slot 0
    // after super returns and before its tag is cleared.
    this.keyboardLayout = ((com.renmenia.commonui.layouts.AutoKeyboardConstraintLayout) bindings[0]);
    this.keyboardLayout.setTag(null);

    this. titleText .setTag(null);

    this. helperText .setTag(null);

    setRootTag(root);

    // Runs after every view field is assigned, because the pass it schedules binds all of them.
    invalidateAll();

  }

  
  /**
   * Replaces the flags with the full-rebind bit 0x2, which the 0x3 mask in executeBindings
   * accepts.
   */
  @Override
 public  void invalidateAll () {

    synchronized(this) {
        mDirtyFlags = 2;

    }
    requestRebind();

  }

  
  /**
   * Starts true, because mDirtyFlags begins at -1.
   */
  @Override
 public  boolean hasPendingBindings() {

    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }

    return false;

  }

  
  /**
   * Only id 57 is handled. Any other id returns false, and a value that is not a ThemeModel throws
   * ClassCastException at the cast.
   */
  @Override
   public  boolean setVariable (int variableId, Object variable)
   {

    boolean b = true;

    switch (variableId) {



        // theme
        case 57:
            setTheme((com.renmenia.theme.model.ThemeModel) variable);
            break;

        default:
            b = false;


    }

    return b;

  }

  
/**
 * The field is written before the bit is set under the lock, so the pass that sees bit 0x1 reads
 * the new theme. requestRebind only schedules that pass.
 */
@Override
 public  void setTheme (@androidx.annotation.Nullable com.renmenia.theme.model.ThemeModel theme)
 {

    this. theme = theme;

    synchronized(this) {
        mDirtyFlags |= 0x1L;

    }

    notifyPropertyChanged(57);

    super.requestRebind();

  }

  
@Override
  public  void executeBindings()
   {

    long dirtyFlags = 0;

    // Snapshot then clear: a bit set during this pass survives for the next one.
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;

    }

    // initialize

    java.lang.Integer titleTextSize = null;
    java.lang.String titleTextColor = null;
    java.lang.String helperTextColor = null;
    java.lang.String titleTextFont = null;
    java.lang.String keyboardLayoutBackground = null;
    java.lang.String amountInputCursorTint = null;
com.renmenia.theme.model.ThemeModel theme = this. theme ;


    // 0x3 covers the theme bit 0x1 and the full-rebind bit 0x2. After construction the flags are
    // 2, and 2 & 3 = 2, so the first pass binds.
    if ((dirtyFlags & 0x3L) != 0) {


        // With a null theme every value stays null, including the boxed Integer text size, and the
        // nulls are still passed to the adapters.
        if (theme != null) {
            // read theme.getAmountTextSize()
            titleTextSize = theme.getAmountTextSize();
            // read theme.getTitleTextColor()
            titleTextColor = theme.getTitleTextColor();
            // read theme.getHelperTextColor()
            helperTextColor = theme.getHelperTextColor();
            // read theme.getFontWeight()
            titleTextFont = theme.getFontWeight();
            // read theme.getAmountBackground()
            keyboardLayoutBackground = theme.getAmountBackground();
            // read theme.getCursorColor()
            amountInputCursorTint = theme.getCursorColor();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {
        com.renmenia.commonui.components.textView.TextViewBindingsKt.bindTextSize(this. edtAmount , titleTextSize);
        com.renmenia.commonui.components.textView.TextViewBindingsKt.bindFontWeight(this. edtAmount , titleTextFont);
        // The cursor's width and height are read from dimension resources in pixels on every pass.
        // Only the tint comes from the theme.
        com.renmenia.theme.ThemeBindingAdapters.bindCursor(this. edtAmount , amountInputCursorTint
, this. edtAmount .getResources().getDimension(com.renmenia.greendotmobilesdk.DimenIds.cursorWidth)
, this. edtAmount .getResources().getDimension(com.renmenia.greendotmobilesdk.DimenIds.cursorHeight)
);
        // Only the second argument, the background, comes from the theme. The other three are
        // always null here.
        com.renmenia.theme.ThemeBindingAdapters.bindOuterCornerBackground(this.keyboardLayout, null
, keyboardLayoutBackground
, null
, null
);
        com.renmenia.commonui.components.textView.TextViewBindingsKt.bindTextColor(this. titleText , titleTextColor);
        com.renmenia.commonui.components.textView.TextViewBindingsKt.bindTextColor(this. helperText , helperTextColor);
    }

  }

  /**
   * No observable fields are registered, so this never asks for a rebind.
   */
  @Override
  public  boolean onFieldChange (int localFieldId, Object object, int fieldId)
   {

    return false;

  }
}
