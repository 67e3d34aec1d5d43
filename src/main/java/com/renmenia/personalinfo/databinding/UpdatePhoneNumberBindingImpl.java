/*
 * Concrete binding for the update-phone-number screen. It ties the fragment's submit-enabled
 * LiveData to the cancel button's enabled state and the theme's background color to the root
 * container. Setters and the LiveData callback only set bits in dirtyFlags and request a rebind.
 * executeBindings then clears those bits under the lock, re-reads the LiveData and re-registers it
 * in observable slot 0, and applies the color. LiveData changes reach this binding only after a
 * lifecycle owner is set on it.
 */
package com.renmenia.personalinfo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.renmenia.commonui.components.FormEditText;
import com.renmenia.commonui.components.buttons.BorderlessButton;
import com.renmenia.commonui.components.buttons.OutlinedButton;
import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.commonui.components.toolbar.GDToolbar;
import com.renmenia.commonui.layouts.AutoKeyboardConstraintLayout;
import com.renmenia.greendotmobilesdk.ViewIds;
import com.renmenia.personalinfo.presentation.updatephonenumber.UpdatePhoneNumberFragment;
import com.renmenia.theme.ThemeBindingAdapters;
import com.renmenia.theme.model.ThemeModel;

public final class UpdatePhoneNumberBindingImpl extends UpdatePhoneNumberBinding {

    public static final SparseIntArray viewsWithIds;

    static {
        // Slots 2 to 6 are found by view id; slot 0, the root container, and slot 1, the cancel
        // button, carry binding expressions and are reached through their tags.
        viewsWithIds = new SparseIntArray();
        UpdatePhoneNumberBindingImpl.viewsWithIds.put(ViewIds.toolbar, 2);
        UpdatePhoneNumberBindingImpl.viewsWithIds.put(ViewIds.subtitleText, 3);
        UpdatePhoneNumberBindingImpl.viewsWithIds.put(ViewIds.titleText, 4);
        UpdatePhoneNumberBindingImpl.viewsWithIds.put(ViewIds.phoneInput, 5);
        UpdatePhoneNumberBindingImpl.viewsWithIds.put(ViewIds.confirmButton, 6);
    }

    /**
     * Bit 0x1 marks a LiveData value change, 0x2 a new fragment, 0x4 a new model and 0x8 a full
     * invalidation; the constructor's invalidateAll replaces the initial -1 with 0x8.
     */
    public long dirtyFlags = -1L;

    @NonNull
    public final AutoKeyboardConstraintLayout containerLayout;

    public UpdatePhoneNumberBindingImpl(final DataBindingComponent dataBindingComponent, @NonNull final View root) {
        this(dataBindingComponent, root, ViewDataBinding.mapBindings(dataBindingComponent, root, 7, (ViewDataBinding.IncludedLayouts) null, UpdatePhoneNumberBindingImpl.viewsWithIds));
    }

    public UpdatePhoneNumberBindingImpl(final DataBindingComponent dataBindingComponent, final View root, final Object[] bindings) {
        // The superclass parameter order differs from the slot order, so each view is cast from
        // its own slot index.
        super(dataBindingComponent, root, (OutlinedButton) bindings[6], (BorderlessButton) bindings[1], (FormEditText) bindings[5], (GDTextView) bindings[4], (GDTextView) bindings[3], (GDToolbar) bindings[2]);
        this.cancelButton.setTag(null);
        this.containerLayout = (AutoKeyboardConstraintLayout) bindings[0];
        this.containerLayout.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        final long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final UpdatePhoneNumberFragment fragment = this.fragment;
        final ThemeModel model = this.model;
        // 0xB covers the LiveData, fragment and invalidation bits. For example, after setFragment
        // the flags are 0x2: 0x2 & 0xB is nonzero, so the LiveData is re-read, while 0x2 & 0xC is
        // zero, so the background is left alone.
        final long n = dirtyFlags & 0xBL;
        boolean safeUnbox = false;
        if (n != 0L) {
            LiveData<Boolean> data = null;
            if (fragment != null) {
                data = fragment.isSubmitEnabled();
            }
            // Registering in slot 0 replaces any LiveData observed before, such as one from a
            // previous fragment; a null fragment clears the slot.
            this.updateLiveDataRegistration(0, data);
            // safeUnbox turns a missing LiveData or a null value into false, so the button is
            // disabled until a true value arrives.
            safeUnbox = ViewDataBinding.safeUnbox(data != null ? data.getValue() : null);
        }
        String bgColor = null;
        // 0xC covers the model and invalidation bits; a null model passes a null color to the
        // adapter.
        if ((dirtyFlags & 0xCL) != 0x0L && model != null) {
            bgColor = model.getBackgroundColor();
        }
        if (n != 0L) {
            this.cancelButton.setEnabled(safeUnbox);
        }
        if ((dirtyFlags & 0xCL) != 0x0L) {
            ThemeBindingAdapters.bindBackgroundColor(this.containerLayout, bgColor);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 8L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Only local field 0, the submit-enabled LiveData, is observed; any other id returns
        // false.
        switch (localFieldId) {
            default:
                return false;
            case 0:
                return this.onChangeFragmentIsSubmitEnabled((MutableLiveData) object, fieldId);
        }
    }

    private boolean onChangeFragmentIsSubmitEnabled(final MutableLiveData isSubmitEnabled, final int fieldId) {
        // Only a field id of 0 sets bit 0x1 and reports the change; other field ids return false.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        // Id 14 carries the fragment and 57 the theme model; any other id returns false.
        if (14 == variableId) {
            this.setFragment((UpdatePhoneNumberFragment) variable);
        } else {
            if (57 != variableId) {
                return false;
            }
            this.setModel((ThemeModel) variable);
        }
        return true;
    }

    @Override
    public void setFragment(final UpdatePhoneNumberFragment fragment) {
        this.fragment = fragment;
        synchronized (this) {
            this.dirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(14);
        this.requestRebind();
    }

    @Override
    public void setModel(final ThemeModel model) {
        this.model = model;
        synchronized (this) {
            this.dirtyFlags |= 0x4L;
        }
        this.notifyPropertyChanged(57);
        this.requestRebind();
    }
}
