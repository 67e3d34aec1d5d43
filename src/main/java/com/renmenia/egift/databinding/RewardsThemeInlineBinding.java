/*
 * Draws the rewards card root with rounded corners, a border and a background. Two of those inputs
 * are theme properties, and the third is an observable background color held by the view model.
 * Setters and the observable callback set bits in mDirtyFlags and request a rebind.
 * executeBindings then takes and clears the bits, re-reads all inputs, and calls
 * bindBackgroundCorners once. The bits are 0x1 for the observed background field, 0x2 for the
 * theme, 0x4 for the view model and 0x8 for a full invalidation.
 */
package com.renmenia.egift.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.renmenia.egift.rewardsThemeViewModel.CardLayoutViewModel;
import com.renmenia.greendotmobilesdk.ViewIds;
import com.renmenia.theme.ThemeBindingAdapters;
import com.renmenia.theme.model.ThemeModel;

public final class RewardsThemeInlineBinding extends RewardsThemeBaseBinding {

    /**
     * Places the logo, title and description views into bindings slots 1 to 3, while slot 0 is the
     * root. None of these three views is stored in a field of this class.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.cardLogo, 1);
        sViewsWithIds.put(ViewIds.cardTitleText, 2);
        sViewsWithIds.put(ViewIds.descriptionText, 3);
    }

    // fields
    public long mDirtyFlags = -1L;


    public RewardsThemeInlineBinding(DataBindingComponent bindingComponent,
                                     @NonNull View root) {
        // 4 is the bindings array length: slot 0 for the root and slots 1 to 3 from sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null,
                sViewsWithIds));
    }

    public RewardsThemeInlineBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ConstraintLayout) bindings[0]);
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Forces a first pass, so bindBackgroundCorners runs even when no theme or view model has
        // been set.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (53 == variableId) {
            setViewModel((CardLayoutViewModel) variable);
        } else if (57 == variableId) {
            setThemeModel((ThemeModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setViewModel(CardLayoutViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // A new view model needs a pass of its own, because executeBindings moves the listener
            // onto that model's backgroundColor field. Without this pass, the previous model's
            // field would stay observed.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(53);
        super.requestRebind();
    }

    @Override
    public final void setThemeModel(ThemeModel ThemeModel) {
        this.mThemeModel = ThemeModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is whichever backgroundColor observable executeBindings registered most
        // recently.
        switch (localFieldId) {
            case 0: {
                return onChangeViewModelBackgroundColor((ObservableField<Integer>) object, fieldId);
            }
        }
        return false;
    }

    private boolean onChangeViewModelBackgroundColor(ObservableField<Integer> ViewModelBackgroundColor, int fieldId) {
        // Field id 0 is the whole-value change that ObservableField.set reports.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer themeCornerRadius = null;
        java.lang.String themeCardBorderColor = null;
        java.lang.Integer viewModelBackgroundColorGet = null;
        // The fields are read once into locals, so the reads and the adapter call within one pass
        // use the same theme and view model.
        ThemeModel themeModel = mThemeModel;
        ObservableField<java.lang.Integer> viewModelBackgroundColor = null;
        CardLayoutViewModel viewModel = mViewModel;

        // 0xf matches any bit. bindBackgroundCorners needs the radius, border and background together, so
        // every change re-reads all three.
        if ((dirtyFlags & 0xfL) != 0) {


            if (themeModel != null) {
                // read themeModel.cardBorderColor
                themeCardBorderColor = themeModel.getCardBorderColor();
                // read themeModel.cornerRadius
                themeCornerRadius = themeModel.getCornerRadius();
            }


            if (viewModel != null) {
                // read viewModel.backgroundColor
                viewModelBackgroundColor = viewModel.backgroundColor;
            }
            // Moves the listener to the current view model's field, or removes it when the view
            // model is null, so later set calls on that field reach onFieldChange.
            updateRegistration(0, viewModelBackgroundColor);


            // A null view model or field passes a null background color to bindBackgroundCorners.
            if (viewModelBackgroundColor != null) {
                // read viewModel.backgroundColor.get()
                viewModelBackgroundColorGet = viewModelBackgroundColor.get();
            }
        }
        // Uses the same mask as the read block, so the adapter runs only in passes where all three
        // values have just been read.
        if ((dirtyFlags & 0xfL) != 0) {

            ThemeBindingAdapters.bindBackgroundCorners(this.rootLayout, themeCornerRadius, viewModelBackgroundColorGet, themeCardBorderColor);
        }
    }
}
