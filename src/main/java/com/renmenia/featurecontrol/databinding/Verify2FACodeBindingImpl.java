/*
 * Concrete binding for the two-factor code screen that turns the fragment's two LiveData values
 * into view state and applies theme colours. Setters and LiveData callbacks only set bits in
 * mDirtyFlags under the instance lock. executeBindings takes those bits and re-registers LiveData
 * observers when the fragment changed. It then updates only views whose inputs are dirty: the
 * message into titleText, the code-valid flag into the submit button, and theme colours onto the
 * root and error text.
 */
package com.renmenia.featurecontrol.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.renmenia.featurecontrol.generated.callback.Verify2FAClickListener;
import com.renmenia.greendotmobilesdk.ViewIds;

public final class Verify2FACodeBindingImpl extends Verify2FACodeBinding implements Verify2FAClickListener.BindingHolder {

    /**
     * Slots 4 to 8 come from these ids; slots 1 to 3 are expression-bound views found through
     * binding tags, and slot 0 is the root.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(ViewIds.toolbar, 4);
        sViewsWithIds.put(ViewIds.code_input, 5);
        sViewsWithIds.put(ViewIds.code_title, 6);
        sViewsWithIds.put(ViewIds.code_subtitle, 7);
        sViewsWithIds.put(ViewIds.code_check_box, 8);
    }
    /**
     * Bit 0x1 means verificationMessage changed, 0x2 codeValid changed, 0x4 fragment set, 0x8
     * theme set, and 0x10 rebind everything.
     */
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final com.renmenia.commonui.layouts.AutoKeyboardConstraintLayout rootLayout;
    // listeners
    public final Verify2FAClickListener mCallback2;

    public Verify2FACodeBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }
    public Verify2FACodeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (com.renmenia.commonui.components.checkbox.GDCheckBox) bindings[8]
            , (com.renmenia.commonui.components.buttons.BorderlessButton) bindings[3]
            , (com.renmenia.commonui.components.VerificationCodeIntegralInputBox) bindings[5]
            , (com.renmenia.commonui.components.toolbar.GDToolbar) bindings[4]
            , (com.renmenia.commonui.components.textView.GDTextView) bindings[1]
            , (com.renmenia.commonui.components.textView.GDTextView) bindings[7]
            , (com.renmenia.commonui.components.textView.GDTextView) bindings[2]
            );
        this.submitButton.setTag(null);
        this.rootLayout = (com.renmenia.commonui.layouts.AutoKeyboardConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.errorText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new Verify2FAClickListener(this);
        // Called after mCallback2 is created, so the first pass, which sees only bit 0x10, can
        // attach it to submitButton.
        invalidateAll();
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
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateLiveDataRegistration calls: 0 for verificationMessage and 1
        // for codeValid.
        switch (localFieldId) {
        case 0 :
            return onChangeFragmentVerificationMessage((androidx.lifecycle.LiveData) object, fieldId);
        case 1 :
            return onChangeFragmentCodeValid((androidx.lifecycle.LiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFragmentVerificationMessage(androidx.lifecycle.LiveData FragmentVerificationMessage, int fieldId) {
        // LiveData changes arrive with field id 0, so each value update sets bit 0x1. Returning
        // true makes the library schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentCodeValid(androidx.lifecycle.LiveData FragmentCodeValid, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Ids other than 14 and 57 return false, telling the caller the variable is not part of
        // this layout.
        if (14 == variableId) {
            setFragment((com.renmenia.featurecontrol.presentation.verify2facode.Verify2FACodeFragment) variable);
        }
        else if (57 == variableId) {
            setTheme((com.renmenia.theme.model.ThemeModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setFragment(com.renmenia.featurecontrol.presentation.verify2facode.Verify2FACodeFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // Bit 0x4 forces both LiveData reads and registrations to be redone, since a new
            // fragment may hold different LiveData objects.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    @Override
    public final void setTheme(com.renmenia.theme.model.ThemeModel Theme) {
        this.mTheme = Theme;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear the flags under the lock, so bits set by callbacks during this pass
        // start a new pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Field Variables
        com.renmenia.featurecontrol.presentation.verify2facode.Verify2FACodeFragment Fragment = mFragment;
        com.renmenia.theme.model.ThemeModel Theme = mTheme;
        // Variable Values
        LiveData FragmentVerificationMessage = null;
        java.lang.String FragmentVerificationMessageGetValue = null;
        LiveData FragmentCodeValid = null;
        boolean FragmentCodeValidGetValueViewDataBindingSafeUnboxBoolean = false;
        java.lang.Boolean FragmentCodeValidGetValue = null;
        java.lang.String themeTextColor = null;
        java.lang.String themeBackgroundColor = null;

        // 0x17 is 0x10, 0x4, 0x2 and 0x1 together, the union of the two inner masks, so a
        // theme-only change (0x8) skips all fragment-derived work.
        if ((dirtyFlags & 0x17L) != 0) {


            if((dirtyFlags & 0x15L) != 0) {

                    if (Fragment != null) {
                        // read fragment.verificationMessage
                        FragmentVerificationMessage = Fragment.getVerificationMessage();
                    }
                    // Runs even when the fragment is null, so the old observer in slot 0 is
                    // removed. A null LiveData yields a null message.
                    updateLiveDataRegistration(0, FragmentVerificationMessage);


                // read fragment.verificationMessage.getValue()
                FragmentVerificationMessageGetValue = (FragmentVerificationMessage != null) ? (java.lang.String) FragmentVerificationMessage.getValue() : null;
            }
            if((dirtyFlags & 0x16L) != 0) {

                    if (Fragment != null) {
                        // read fragment.codeValid
                        FragmentCodeValid = Fragment.getCodeValid();
                    }
                    // Re-registering slot 1 here means a replaced fragment's old codeValid no
                    // longer dirties this binding.
                    updateLiveDataRegistration(1, FragmentCodeValid);


                    // read fragment.codeValid.getValue()
                    FragmentCodeValidGetValue = (FragmentCodeValid != null) ? (java.lang.Boolean) FragmentCodeValid.getValue() : null;
                // read ViewDataBinding.safeUnbox(fragment.codeValid.getValue())
                FragmentCodeValidGetValueViewDataBindingSafeUnboxBoolean = ViewDataBinding.safeUnbox(FragmentCodeValidGetValue);
            }
        }
        // Mask 0x18 is theme 0x8 plus all 0x10; a null theme passes null colours to the adapters.
        if ((dirtyFlags & 0x18L) != 0) {


                if (Theme != null) {
                    // read theme.textColor
                    themeTextColor = Theme.textColor();
                    // read theme.backgroundColor
                    themeBackgroundColor = Theme.backgroundColor();
                }
        }
        // For example, when the message LiveData posts a value the flags are 0x1. Then 0x1 & 0x15
        // is nonzero and titleText is updated, while 0x1 & 0x16 and 0x1 & 0x18 are zero, leaving
        // the button and colours untouched.
        if ((dirtyFlags & 0x15L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, FragmentVerificationMessageGetValue);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            com.renmenia.theme.ThemeBindingAdapters.bindBackgroundColor(this.rootLayout, themeBackgroundColor);
            com.renmenia.commonui.components.textView.TextViewBindingsKt.bindTextColor(this.errorText, themeTextColor);
        }
        if ((dirtyFlags & 0x16L) != 0) {
            // safeUnbox turns a null Boolean into false, so the button stays disabled until
            // codeValid holds true.
            this.submitButton.setEnabled(FragmentCodeValidGetValueViewDataBindingSafeUnboxBoolean);
        }
        // Only full rebinds (0x10) reattach the listener; the constructor's invalidateAll makes
        // sure this runs on the first pass.
        if ((dirtyFlags & 0x10L) != 0) {
            this.submitButton.setOnClickListener(mCallback2);
        }
    }
}
