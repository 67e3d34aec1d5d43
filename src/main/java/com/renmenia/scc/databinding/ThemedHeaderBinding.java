/*
 * Applies a theme's header background to the root ConstraintLayout of the auto-pay header screen.
 * setTheme stores the theme, sets dirty bit 0x1 and requests a rebind. executeBindings takes and
 * clears the flags under a lock and, if bit 0x1 or 0x2 is set, passes getHeaderBackground to the
 * corner-background adapter. The constructor takes the root from slot 0 and the toolbar and button
 * from the mapped array, then calls invalidateAll so the first pass always binds.
 */
package com.renmenia.scc.databinding;

import android.view.View;

public final  class ThemedHeaderBinding extends AboutAutoPayBinding
   {
  private static final androidx.databinding.ViewDataBinding. IncludedLayouts sIncludes =
    null
;

  public static final  android.util.SparseIntArray sViewsWithIds =
    new android.util.SparseIntArray();

/**
 * Slots 1 to 10 are found by id. Only slot 0, the root, comes from a binding tag.
 */
static
  {
    sViewsWithIds.put(com.renmenia.greendotmobilesdk.ViewIds.toolbar, 1);
    sViewsWithIds.put(com.renmenia.greendotmobilesdk.ViewIds.firstIcon, 2);
    sViewsWithIds.put(com.renmenia.greendotmobilesdk.ViewIds.firstText, 3);
    sViewsWithIds.put(com.renmenia.greendotmobilesdk.ViewIds.secondIcon, 4);
    sViewsWithIds.put(com.renmenia.greendotmobilesdk.ViewIds.secondText, 5);
    sViewsWithIds.put(com.renmenia.greendotmobilesdk.ViewIds.thirdIcon, 6);
    sViewsWithIds.put(com.renmenia.greendotmobilesdk.ViewIds.thirdText, 7);
    sViewsWithIds.put(com.renmenia.greendotmobilesdk.ViewIds.fourthIcon, 8);
    sViewsWithIds.put(com.renmenia.greendotmobilesdk.ViewIds.fourthText, 9);
    sViewsWithIds.put(com.renmenia.greendotmobilesdk.ViewIds.headerButton, 10);
  }


  // dirty flags: 0x1L theme changed, 0x2L full rebind

public long mDirtyFlags = -1L;

  // views

@androidx.annotation.NonNull
public final androidx.constraintlayout.widget.ConstraintLayout constraintRoot;

  /**
   * mapBindings fills 11 slots, indices 0 to 10.
   */
  public ThemedHeaderBinding(androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root)
 {

    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds
));

  }

 	/**
 	 * The superclass receives the button from slot 10 and the toolbar from slot 1, in the
 	 * AboutAutoPayBinding constructor's order.
 	 */
 	public ThemedHeaderBinding (androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings
) {

    super(bindingComponent, root, ((com.renmenia.commonui.components.buttons.BorderlessButton) bindings[10]), ((com.renmenia.commonui.components.toolbar.GDToolbar) bindings[1]
));

    // constraintRoot belongs to this class, so it is read from slot 0 after super returns.
    this.constraintRoot = ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]);
    this.constraintRoot.setTag(null);

    setRootTag(root);

    invalidateAll();

  }

  
  /**
   * Sets only bit 0x2, which the 0x3 mask in executeBindings accepts.
   */
  @Override
 public  void invalidateAll () {

    synchronized(this) {
        mDirtyFlags = 2;

    }
    requestRebind();

  }

  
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
   * Only id 57 is accepted. Other ids return false.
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
 * The field is written before bit 0x1 is set under the lock, and the rebind is only scheduled
 * here.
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

    // Reading and clearing under one lock keeps a concurrent setTheme's bit for the next pass.
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;

    }

    // initialize

    java.lang.String constraintRootBackground = null;
com.renmenia.theme.model.ThemeModel theme = this. theme ;


    // Example: after construction the flags are 2, and 2 & 3 = 2, so the background binds on the
    // first pass.
    if ((dirtyFlags & 0x3L) != 0) {


        // A null theme leaves the background null, and the adapter is still called with it.
        if (theme != null) {
            // read theme.getHeaderBackground()
            constraintRootBackground = theme.getHeaderBackground();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {
        // Only the second argument carries a theme value. The other three are always null.
        com.renmenia.theme.ThemeBindingAdapters.bindOuterCornerBackground(this.constraintRoot, null
, constraintRootBackground
, null
, null
);
    }

  }

  @Override
  public  boolean onFieldChange (int localFieldId, Object object, int fieldId)
   {

    return false;

  }
}
