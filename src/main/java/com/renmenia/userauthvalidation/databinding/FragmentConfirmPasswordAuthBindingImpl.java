/*
 * Keeps the password confirmation views in step with the theme model and the fragment by using
 * dirty bits. Setters and LiveData changes set bits in mDirtyFlags and request a rebind.
 * executeBindings takes and clears the bits under the lock, then updates only the views those bits
 * select. It sets the button's enabled state from the fragment's passwordValid LiveData, sets the
 * click listener on a full bind, and applies the background colour, text size and font from the
 * theme model. Taps go through ConfirmPasswordClickListener, which reads mFragment back from this
 * object.
 */
package com.renmenia.userauthvalidation.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.LiveData;

import com.renmenia.commonui.components.FormEditText;
import com.renmenia.commonui.components.buttons.BorderlessButton;
import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.commonui.components.textView.TextViewBindingsKt;
import com.renmenia.commonui.components.toolbar.GDToolbar;
import com.renmenia.commonui.layouts.AutoKeyboardConstraintLayout;
import com.renmenia.greendotmobilesdk.ViewIds;
import com.renmenia.theme.ThemeBindingAdapters;
import com.renmenia.theme.model.ThemeModel;
import com.renmenia.userauthvalidation.generated.callback.ConfirmPasswordClickListener;
import com.renmenia.userauthvalidation.presentation.ConfirmPasswordAuthFragment;
import com.renmenia.userauthvalidation.presentation.ConfirmPasswordViewModel;

public final class FragmentConfirmPasswordAuthBindingImpl extends FragmentConfirmPasswordAuthBinding implements ConfirmPasswordClickListener.ClickCallback {

    /**
     * Maps view ids that have no binding expressions to their slots in the bindings array: toolbar
     * in slot 3, password input in slot 4.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.toolbar, 3);
        sViewsWithIds.put(ViewIds.passwordInput, 4);
    }
    // views
    @NonNull
    public final AutoKeyboardConstraintLayout mboundView0;
    // variables
    public final ConfirmPasswordClickListener mCallback1;

    public FragmentConfirmPasswordAuthBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills five slots. The next constructor reads slot 0 as the root, 1 as the
        // amount text, 2 as the button, and 3 and 4 from the table above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    public FragmentConfirmPasswordAuthBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (BorderlessButton) bindings[2]
            , (FormEditText) bindings[4]
            , (GDToolbar) bindings[3]
            , (GDTextView) bindings[1]
            );
        // Tags are cleared once the views are mapped; setRootTag then marks the root with this
        // binding.
        this.confirmButton.setTag(null);
        this.mboundView0 = (AutoKeyboardConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.amountText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ConfirmPasswordClickListener(this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x10, which selects every branch of executeBindings. 0x10 & 0x15,
                // 0x10 & 0x12 and 0x10 & 0x10 are all nonzero. The field starts with all bits set,
                // so nothing is skipped before this point either.
                mDirtyFlags = 0x10L;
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
        // Each id is paired with the notifyPropertyChanged id used by its setter. For any other id
        // the method returns false, telling the caller the variable was not taken.
        if (57 == variableId) {
            setModel((ThemeModel) variable);
        }
        else if (8 == variableId) {
            setFragment((ConfirmPasswordAuthFragment) variable);
        }
        else if (64 == variableId) {
            // the view model is not used by any binding expression
            ConfirmPasswordViewModel viewModel = (ConfirmPasswordViewModel) variable;
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setModel(@Nullable ThemeModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x2 falls in mask 0x12, so the next bind re-applies the three theme values.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }
    @Override
    public final void setFragment(@Nullable ConfirmPasswordAuthFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // Bit 0x4 falls in mask 0x15, so the next bind re-reads getPasswordValid and moves the
            // observer to the new fragment's LiveData.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public final void setViewModel() {
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the LiveData registered in executeBindings. A true result makes
                // the library schedule a rebind.
                return onChangeViewModelPasswordValid((LiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelPasswordValid(LiveData ViewModelPasswordValid, int fieldId) {
        // LiveData reports its changes with field id 0. Setting bit 0x1, which is inside mask
        // 0x15, recomputes the button's enabled state.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a change that arrives mid-bind sets fresh
            // bits and triggers another pass, instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelPasswordValidGetValue = false;
        ThemeModel model = mModel;
        ConfirmPasswordAuthFragment fragment = mFragment;
        String modelFontFamily = null;
        Integer modelTextSize = null;
        String modelBackgroundColor = null;
        LiveData<Boolean> viewModelPasswordValid = null;

        // Example: setFragment sets 0x4, and 0x4 & 0x15 = 0x4, so this branch runs. A theme-only
        // change (0x2) gives 0 and skips it.
        if ((dirtyFlags & 0x15L) != 0) {



                    // read fragment.passwordValid
                    viewModelPasswordValid = null;
                if (fragment != null) {
                    // read fragment.passwordValid
                    viewModelPasswordValid = fragment.getPasswordValid();
                }
                // Runs even when the value is null, which removes the observer on a replaced or
                // cleared fragment's LiveData. safeUnbox below turns a null LiveData or an unset
                // value into false.
                updateLiveDataRegistration(0, viewModelPasswordValid);


                // read fragment.passwordValid.getValue()
                viewModelPasswordValidGetValue = ViewDataBinding.safeUnbox(viewModelPasswordValid != null ? viewModelPasswordValid.getValue() : null);
        }
        // batch finished
        if ((dirtyFlags & 0x12L) != 0) {
            // With a null model all three theme values stay null and are still passed to the
            // adapters below.
            if(model != null) {
                // read model.getFontFamily()
                modelFontFamily = model.getFontFamily();
                // read model.getTextSize()
                modelTextSize = model.getTextSize();
                // read model.getBackgroundColor()
                modelBackgroundColor = model.getBackgroundColor();
            }
        }
        // batch finished
        if ((dirtyFlags & 0x15L) != 0) {

            // Stays disabled until passwordValid holds true.
            this.confirmButton.setEnabled(viewModelPasswordValidGetValue);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // Set only on a full bind, because mCallback1 is created once in the constructor and
            // never replaced.
            this.confirmButton.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x12L) != 0) {

            ThemeBindingAdapters.bindBackgroundColor(this.mboundView0, modelBackgroundColor);
            TextViewBindingsKt.bindTextSize(this.amountText, modelTextSize);
            TextViewBindingsKt.bindFontFamily(this.amountText, modelFontFamily);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): fragment.passwordValid
        flag 1 (0x2L): model
        flag 2 (0x4L): fragment
        flag 4 (0x10L): null
    flag mapping end*/
}
