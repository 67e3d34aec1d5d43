/*
 * Binds a theme and a fragment to the views declared by StartIdvForRegistrationBinding. Theme
 * changes recolour the primary text and the root background, and two click listeners send taps on
 * the action button and primary text back to the fragment. The setters only store the value, set a
 * bit in mDirtyFlags and request a rebind. executeBindings later reads and clears those bits and
 * updates only the views they cover. handleCallback reads startIdvFragment at tap time, so
 * changing the fragment needs no view update.
 */
package com.renmenia.verification.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renmenia.commonui.components.buttons.BorderlessButton;
import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.commonui.components.textView.TextViewBindingsKt;
import com.renmenia.commonui.components.toolbar.GDToolbar;
import com.renmenia.greendotmobilesdk.ViewIds;
import com.renmenia.theme.ThemeBindingAdapters;
import com.renmenia.theme.model.ThemeModel;
import com.renmenia.verification.generated.callback.ClickCallbackListener;
import com.renmenia.verification.idv.presentation.StartIDVForRegistrationFragment;

public final class StartIdvForRegistrationBindingImpl extends StartIdvForRegistrationBinding implements ClickCallbackListener.ClickCallback {

    public static final SparseIntArray viewIdMap;
    /**
     * Bit value 1 is the theme, 2 the fragment and 4 a full rebind. The -1 set in the constructor
     * is replaced by 4 through invalidateAll.
     */
    public long mDirtyFlags;
    public final ClickCallbackListener mboundView4;
    @NonNull
    public final ConstraintLayout mboundView6;
    public final ClickCallbackListener mboundView7;

    public StartIdvForRegistrationBindingImpl(DataBindingComponent dataBindingComponent, @NonNull View view) {
        // Five slots: 0 is the root layout, 1 the action button, 2 the primary text, 3 the toolbar
        // and 4 the view mapped from ViewIds.textView.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 5, null, viewIdMap));
    }

    public StartIdvForRegistrationBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        super(dataBindingComponent, view, (GDTextView) bindings[2], (BorderlessButton) bindings[1], (GDToolbar) bindings[3]);
        this.mDirtyFlags = -1L;
        this.primaryText.setTag(null);
        this.actionButton.setTag(null);
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        this.mboundView6 = constraintLayout;
        constraintLayout.setTag(null);
        setRootTag(view);
        // Both listeners must exist before invalidateAll, because the first executeBindings
        // attaches them. Their ids 1 and 2 are the values handleCallback switches on.
        this.mboundView4 = new ClickCallbackListener(this, 1);
        this.mboundView7 = new ClickCallbackListener(this, 2);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 4 drops any pending bits. Bit value 4 alone still passes the theme mask 5
            // and the listener check, so nothing is missed.
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, Object variable) {
        // Id 57 sets the theme, id 55 sets the fragment, and any other id returns false. The casts
        // throw ClassCastException if the value has the wrong type.
        if (57 == variableId) {
            setTheme((ThemeModel) variable);
            return true;
        } else if (55 != variableId) {
            return false;
        } else {
            setStartIdvFragment((StartIDVForRegistrationFragment) variable);
            return true;
        }
    }

    @Override // com.renmenia.verification.databinding.StartIdvForRegistrationBinding
    public void setStartIdvFragment(StartIDVForRegistrationFragment startIDVForRegistrationFragment) {
        this.startIdvFragment = startIDVForRegistrationFragment;
        synchronized (this) {
            // No branch in executeBindings tests bit value 2 alone, so this rebind updates no
            // views; the new fragment is read at the next click instead.
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(55);
        requestRebind();
    }

    @Override // com.renmenia.verification.databinding.StartIdvForRegistrationBinding
    public void setTheme(ThemeModel themeModel) {
        this.theme = themeModel;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(57);
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        String primaryTextColor;
        String backgroundColor;
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        ThemeModel themeModel = this.theme;
        // Mask 5 covers the theme bit and the full-rebind bit. For example, after setTheme alone
        // the flags are 1: the colours are bound, but 1 & 4 is 0, so the listeners are left as
        // they are.
        long themeDirtyFlags = dirtyFlags & 5;
        if (themeDirtyFlags == 0 || themeModel == null) {
            primaryTextColor = null;
            backgroundColor = null;
        } else {
            backgroundColor = themeModel.getPageBackgroundColor();
            primaryTextColor = themeModel.getPrimaryTextColor();
        }
        if (themeDirtyFlags != 0) {
            TextViewBindingsKt.bindTextColor(this.primaryText, primaryTextColor);
            ThemeBindingAdapters.bindBackgroundColor(this.mboundView6, backgroundColor);
        }
        // Listeners are attached only on a full rebind. Each carries a fixed source id and reads
        // the fragment when clicked, so reattaching them is never needed.
        if ((dirtyFlags & 4) != 0) {
            this.primaryText.setOnClickListener(this.mboundView7);
            this.actionButton.setOnClickListener(this.mboundView4);
        }
    }

    // Source 1 is the action button, source 2 the primary text.
    @Override // com.renmenia.verification.generated.callback.ClickCallbackListener.ClickCallback
    public final void handleCallback(int sourceId) {
        // A click before any fragment is set does nothing, and source ids other than 1 and 2 are
        // ignored.
        if (sourceId != 1) {
            if (sourceId == 2) {
                StartIDVForRegistrationFragment startIDVForRegistrationFragment = this.startIdvFragment;
                if (startIDVForRegistrationFragment != null) {
                    startIDVForRegistrationFragment.onCancelFlow();
                }
            }
        } else {
            StartIDVForRegistrationFragment startIDVForRegistrationFragment = this.startIdvFragment;
            if (startIDVForRegistrationFragment != null) {
                // Looks up the fragment's NavController and navigates to the
                // ViewIds.startIdvAction id.
                androidx.navigation.fragment.NavHostFragment.findNavController(startIDVForRegistrationFragment).navigate(ViewIds.startIdvAction);
            }
        }
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdMap = sparseIntArray;
        sparseIntArray.put(ViewIds.toolbar, 3);
        sparseIntArray.put(ViewIds.textView, 4);
    }
}
