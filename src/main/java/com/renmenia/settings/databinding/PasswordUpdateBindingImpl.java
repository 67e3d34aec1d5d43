/*
 * Keeps the password-update screen in step with its theme and its fragment: the theme supplies the
 * background colour and the end-icon tint of the current-password field, and the fragment's
 * submitEnabled LiveData decides whether the submit button is enabled. Setters and the LiveData
 * observer each set one bit in a shared dirty word under this object's lock and schedule a rebind;
 * executeBindings snapshots and clears the word, then applies only the groups whose bits are set.
 * The click listener is attached only on the one-time pass that follows invalidateAll.
 */
package com.renmenia.settings.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.renmenia.commonui.components.FormEditText;
import com.renmenia.commonui.components.buttons.BorderlessButton;
import com.renmenia.commonui.components.toolbar.GDToolbar;
import com.renmenia.greendotmobilesdk.ViewIds;
import com.renmenia.settings.generated.callback.ClickCallback;
import com.renmenia.settings.presentation.security.updatepassword.PasswordUpdateFragment;
import com.renmenia.theme.ThemeBindingAdapters;
import com.renmenia.theme.model.ThemeModel;

public final class PasswordUpdateBindingImpl extends PasswordUpdateBinding implements ClickCallback.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    /**
     * Ids map to slots 3 through 8; slots 0, 1 and 2, the root layout, currentPasswordEdt and
     * borderlessButton, are located by tag, so the constructor clears exactly those tags. Slots 4,
     * 5 and 6 are mapped but not kept as fields.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sIncludes = null;
        sViewsWithIds.put(ViewIds.toolbar, 3);
        sViewsWithIds.put(ViewIds.keyboardLayout, 4);
        sViewsWithIds.put(ViewIds.scrollView, 5);
        sViewsWithIds.put(ViewIds.passwordHint, 6);
        sViewsWithIds.put(ViewIds.confirmField, 7);
        sViewsWithIds.put(ViewIds.newPasswordField, 8);
    }

    @NonNull
    public final ConstraintLayout mboundView0;

    /**
     * Built once in the constructor with this binding as its listener, and attached to the submit
     * button during the one-time pass.
     */
    @Nullable
    public final ClickCallback mCallback2;

    // dirty flags: 0x1 fragment.submitEnabled, 0x2 themeModel, 0x4 fragment, 0x8 one-time bindings
    public long mDirtyFlags = -1L;

    public PasswordUpdateBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public PasswordUpdateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (BorderlessButton) bindings[2]
            , (FormEditText) bindings[1]
            , (FormEditText) bindings[7]
            , (GDToolbar) bindings[3]
            , (FormEditText) bindings[8]
            );
        this.borderlessButton.setTag(null);
        this.currentPasswordEdt.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        this.mCallback2 = new ClickCallback(this);
        // Replaces the initial -1L with only the one-time bit 0x8, which every mask in
        // executeBindings includes.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 57 and 63 match the ids the two setters pass to notifyPropertyChanged; any other id
        // returns false.
        if (57 == variableId) {
            setThemeModel((ThemeModel) variable);
        }
        else if (63 == variableId) {
            setFragment((PasswordUpdateFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setThemeModel(@Nullable ThemeModel ThemeModel) {
        this.themeModel = ThemeModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }
    @Override
    public void setFragment(@Nullable PasswordUpdateFragment Fragment) {
        this.fragment = Fragment;
        synchronized(this) {
            // The 0x4 bit makes the next pass re-read submitEnabled from the new fragment and move
            // the observation over to it.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(63);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the submitEnabled LiveData registered in executeBindings, the only
                // slot this binding has.
                return onChangeFragmentSubmitEnabled((MutableLiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFragmentSubmitEnabled(MutableLiveData FragmentSubmitEnabled, int fieldId) {
        // Only fieldId 0 marks the submit bit; returning true tells the base class the change
        // needs a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ThemeModel themeModel = this.themeModel;
        java.lang.String themeModelEndIconTint = null;
        java.lang.Boolean fragmentSubmitEnabledValue = null;
        LiveData fragmentSubmitEnabled = null;
        PasswordUpdateFragment fragment = this.fragment;
        java.lang.String themeModelSecondaryBackgroundColor = null;
        boolean fragmentSubmitEnabledSafeUnboxFragmentSubmitEnabledValue = false;

        // 0xa is the theme bit 0x2 plus the one-time bit 0x8.
        if ((dirtyFlags & 0xaL) != 0) {
                if (themeModel != null) {
                    themeModelSecondaryBackgroundColor = themeModel.getSecondaryBackgroundColor();
                    themeModelEndIconTint = themeModel.getEndIconTint();
                }
        }
        // 0xd combines the LiveData bit 0x1, the fragment bit 0x4 and the one-time bit 0x8, so a
        // new fragment or a changed value both refresh the button.
        if ((dirtyFlags & 0xdL) != 0) {
                if (fragment != null) {
                    fragmentSubmitEnabled = fragment.submitEnabled;
                }
                // Registering null when the fragment is null drops any observer left on a previous
                // fragment's LiveData, so the old fragment can no longer mark this binding dirty.
                updateLiveDataRegistration(0, fragmentSubmitEnabled);

                if (fragmentSubmitEnabled != null) {
                    fragmentSubmitEnabledValue = (java.lang.Boolean) fragmentSubmitEnabled.getValue();
                }

                // safeUnbox turns a null Boolean into false, so a missing fragment, LiveData or
                // value leaves the button disabled; a value of Boolean.TRUE gives true and enables
                // it.
                fragmentSubmitEnabledSafeUnboxFragmentSubmitEnabledValue = ViewDataBinding.safeUnbox(fragmentSubmitEnabledValue);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            this.borderlessButton.setEnabled(fragmentSubmitEnabledSafeUnboxFragmentSubmitEnabledValue);
        }
        // Only the one-time bit attaches the listener, so later theme or fragment updates do not
        // attach it again.
        if ((dirtyFlags & 0x8L) != 0) {
            this.borderlessButton.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            FormEditText.setEndIconTintBinding(this.currentPasswordEdt, themeModelEndIconTint);
            ThemeBindingAdapters.bindBackgroundColor(this.mboundView0, themeModelSecondaryBackgroundColor);
        }
    }
}
