/*
 * Concrete pre-login binding that copies the theme's colors and text size onto the title and root
 * layout, and wires the submit button to a click callback that holds this binding as its host.
 * Setters record a dirty bit and request a rebind. executeBindings later snapshots and clears
 * those bits and applies only the branches they select.
 */
package com.renmenia.greendotmobilesdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;

public final class PreLoginBindingImpl extends PreLoginBinding implements com.renmenia.greendotmobilesdk.generated.callback.LoginButtonClickListener.LoginButtonHost {

    /**
     * Views that carry an id but no binding expression, mapped to their slots in the bindings
     * array; slot 7 becomes cancelButton.
     */
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(com.renmenia.greendotmobilesdk.ViewIds.preLoginImage, 3);
        sViewsWithIds.put(com.renmenia.greendotmobilesdk.ViewIds.preLoginSecondImage, 4);
        sViewsWithIds.put(com.renmenia.greendotmobilesdk.ViewIds.preLoginText, 5);
        sViewsWithIds.put(com.renmenia.greendotmobilesdk.ViewIds.preLoginSecondText, 6);
        sViewsWithIds.put(com.renmenia.greendotmobilesdk.ViewIds.preLoginCancelButton, 7);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // variables
    public final com.renmenia.greendotmobilesdk.generated.callback.LoginButtonClickListener mCallback2;

    /**
     * Fills an eight-slot array with the layout's views and hands it to the main constructor.
     */
    public PreLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    /**
     * The flag write is locked because executeBindings may read and clear the flags at the same
     * moment.
     */
    @Override
    public final void setFragment(com.renmenia.greendotmobilesdk.features.prelogin.presentation.PreLoginFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    /**
     * Bit 0x2 is what makes the next pass re-read the theme's colors and text size.
     */
    @Override
    public final void setTheme(com.renmenia.theme.model.ThemeModel Theme) {
        this.mTheme = Theme;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }

    /**
     * Flags are copied and zeroed under the lock, so a setter that runs mid-pass sets bits for the
     * next pass instead of being lost.
     */
    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String themeBackgroundColor = null;
        java.lang.String themePrimaryColor = null;
        java.lang.Integer themeTextSize = null;
        com.renmenia.theme.model.ThemeModel theme = mTheme;
        // Mask 0x6 means a theme change (0x2) or a full invalidation (0x4); a null theme still
        // reaches the adapters, which then receive null values.
        if ((dirtyFlags & 0x6L) != 0) {
            if (theme != null) {
                // read theme.getPrimaryColor()
                themePrimaryColor = theme.getPrimaryColor();
                // read theme.getTextSize()
                themeTextSize = theme.getTextSize();
                // read theme.getBackgroundColor()
                themeBackgroundColor = theme.getBackgroundColor();
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            com.renmenia.commonui.components.textView.TextViewBindingsKt.bindTextSize(this.title, themeTextSize);
            com.renmenia.theme.ThemeBindingAdapters.bindTextColor(this.title, themePrimaryColor);
            com.renmenia.theme.ThemeBindingAdapters.bindBackgroundColor(this.mboundView0, themeBackgroundColor);
        }
        // The listener is set only on a full invalidation, such as the first pass after
        // construction.
        if ((dirtyFlags & 0x4L) != 0) {
            this.submitButton.setOnClickListener(mCallback2);
        }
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

    /**
     * Replaces the flags with 0x4, which every branch of executeBindings tests, so the next pass
     * reapplies the theme values and the listener.
     */
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * Ids 14 and 57 go to the typed setters; any other id returns false and changes nothing, and a
     * value of the wrong type throws ClassCastException.
     */
    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (14 == variableId) {
            setFragment((com.renmenia.greendotmobilesdk.features.prelogin.presentation.PreLoginFragment) variable);
        }
        else if (57 == variableId) {
            setTheme((com.renmenia.theme.model.ThemeModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Slot 2 is the title, slot 1 the submit button and slot 0 the root layout. The field
     * initializer has already set every flag bit; invalidateAll narrows them to 0x4 only after
     * mCallback2 exists, so the first pass attaches a real listener.
     */
    public PreLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (com.renmenia.commonui.components.textView.GDTextView) bindings[2]
            , (com.renmenia.commonui.components.buttons.OutlinedButton) bindings[1]
            , (com.renmenia.commonui.components.buttons.BorderlessButton) bindings[7]
            );
        this.title.setTag(null);
        this.submitButton.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new com.renmenia.greendotmobilesdk.generated.callback.LoginButtonClickListener(this);
        invalidateAll();
    }

    /**
     * No observable fields are registered, so field changes never trigger a rebind.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): fragment
        flag 1 (0x2L): theme
        flag 2 (0x4L): null
    flag mapping end*/
}
