/*
 * Applies a ThemeModel to one list row: the title font weight, the icon and chevron tints, and the
 * divider colour. setTheme stores the theme, sets a dirty bit and asks for a rebind.
 * executeBindings later takes and clears the dirty flags under a lock, reads the theme's values
 * and passes them to the binding adapters. The constructor stores the mapped views, clears their
 * tags and ends with invalidateAll, so the first binding pass always applies the theme.
 * setVariable sends id 57 to setTheme and accepts id 61 without binding it.
 */
package com.renmenia.scc.databinding;

import android.view.View;

public final  class AccountThemeBinding extends ListRowBinding
   {
  /**
   * No included layouts, so mapBindings gets null here and finds views only by binding tag or by
   * the ids below.
   */
  private static final androidx.databinding.ViewDataBinding. IncludedLayouts sIncludes =
    null
;

  /**
   * Maps view ids to slots in the bindings array. Slots 5 to 7 hold views that bind nothing, but
   * they must still be found so the superclass constructor receives them.
   */
  public static final  android.util.SparseIntArray sViewsWithIds =
    new android.util.SparseIntArray();

static
  {
    sViewsWithIds.put(com.renmenia.greendotmobilesdk.ViewIds.rowDetailText, 5);
    sViewsWithIds.put(com.renmenia.greendotmobilesdk.ViewIds.rowLabelText, 6);
    sViewsWithIds.put(com.renmenia.greendotmobilesdk.ViewIds.rowSubtitleText, 7);
  }


  // dirty flags: 0x1L theme changed, 0x4L full rebind

public long mDirtyFlags = -1L;

  /**
   * mapBindings walks the inflated root into an array of 8 slots (0 to 7), which the array
   * constructor below unpacks by index.
   */
  public AccountThemeBinding(androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root)
 {

    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds
));

  }

  
/**
 * The field is written before the bit is set, so any pass that sees bit 0x1 also sees the new
 * theme. The OR keeps bits that are already pending, and requestRebind only schedules
 * executeBindings instead of running it now.
 */
@Override
 public  void setTheme (@androidx.annotation.Nullable com.renmenia.theme.model.ThemeModel theme)
 {

    this. theme = theme;

    // executeBindings reads and clears mDirtyFlags under the same lock, so this bit is never lost
    // between the read and the reset.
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

    // Snapshot then clear: a setTheme that races with this pass sets a fresh bit, which the next
    // pass picks up.
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;

    }

    // initialize

    java.lang.String titleTextFont = null;
    java.lang.String iconViewIcon_tintColor = null;
    java.lang.String dividerBackgroundColor = null;
    java.lang.String chevronIconIcon_tintColor = null;
// The theme is read once into a local, so every value in this pass comes from the same object.
com.renmenia.theme.model.ThemeModel theme = this. theme ;


    // 0x5 is 0x1 or 0x4, so a theme change or a full rebind both pass. After construction the
    // flags are 4, and 4 & 5 = 4, which is not zero, so the first pass binds.
    if ((dirtyFlags & 0x5L) != 0) {


        // With a null theme the four values stay null and are still passed to the adapters below,
        // so clearing the theme reaches the views too.
        if (theme != null) {
            // read theme.getDividerColor()
            dividerBackgroundColor = theme.getDividerColor();
            // read theme.getIconTintColor()
            iconViewIcon_tintColor = theme.getIconTintColor();
            // read theme.getChevronTintColor()
            chevronIconIcon_tintColor = theme.getChevronTintColor();
            // read theme.getFontWeight()
            titleTextFont = theme.getFontWeight();
        }
    }
    if ((dirtyFlags & 0x5L) != 0) {
        com.renmenia.commonui.components.textView.TextViewBindingsKt.bindFontWeight(this. titleText , titleTextFont);
        com.renmenia.theme.ThemeBindingAdapters.bindColorFilter(this. iconView , iconViewIcon_tintColor
);
        com.renmenia.theme.ThemeBindingAdapters.bindBackgroundColor(this. divider , dividerBackgroundColor
);
        com.renmenia.theme.ThemeBindingAdapters.bindColorFilter(this. chevronIcon , chevronIconIcon_tintColor
);
    }

  }

  
  /**
   * Any nonzero bit counts. The field starts at -1, so this is true even before the constructor's
   * invalidateAll.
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
   * The assignment replaces the flags rather than ORing them. 4 lies inside the 0x5 mask, so the
   * next pass rebinds everything.
   */
  @Override
 public  void invalidateAll () {

    synchronized(this) {
        mDirtyFlags = 4;

    }
    requestRebind();

  }

  
  /**
   * Returns false for ids it does not know, so the caller can tell the variable was not taken.
   * Each cast throws ClassCastException if the value has the wrong type.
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

        // position: accepted but not used by any binding
        case 61:
            com.renmenia.commonapi.domain.model.account.AccountTransaction position = (com.renmenia.commonapi.domain.model.account.AccountTransaction) variable;
            break;

        default:
            b = false;


    }

    return b;

  }

 	/**
 	 * Slots 0 to 4 come from the layout's binding tags and slots 5 to 7 from sViewsWithIds. The
 	 * argument order must match the ListRowBinding constructor.
 	 */
 	public AccountThemeBinding (androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings
) {

    super(bindingComponent, root, ((com.renmenia.commonui.components.textView.GDTextView) bindings[3]), ((android.widget.ImageView) bindings[2]), ((com.renmenia.commonui.components.textView.GDTextView) bindings[6]), ((android.view.View) bindings[4]), ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]), ((com.renmenia.commonui.components.textView.GDTextView) bindings[7]), ((com.renmenia.commonui.components.textView.GDTextView) bindings[5]), ((android.widget.ImageView) bindings[1]
));

    // Clears the layout's binding tags on the views this class binds.
    this. titleText .setTag(null);

    this. iconView .setTag(null);

    this. divider .setTag(null);

    this. rootLayout .setTag(null);

    this. chevronIcon .setTag(null);

    // Links the root view to this binding so the library can look it up later.
    setRootTag(root);

    // Called last, after every view field is set, because the pass it schedules touches all of
    // them.
    invalidateAll();

  }

  
  /** The row's click goes to the holder's listener (set on rootLayout); nothing of it binds. */
  @Override
 public  void onItemClick ()
 {

  }

  /**
   * No observable fields are registered, so no field change ever triggers a rebind.
   */
  @Override
  public  boolean onFieldChange (int localFieldId, Object object, int fieldId)
   {

    return false;

  }
}
