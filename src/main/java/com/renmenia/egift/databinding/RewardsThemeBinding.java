/*
 * Binds a card header layout to a ThemeModel and a CardLayoutViewModel: the theme tints the logo
 * and styles the title, and the view model's observable content width and height size the chevron.
 * Setters and observable callbacks only OR bits into mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under the object lock, reads only the sources
 * whose bits are set, and pushes the values through the shared binding adapters.
 */
package com.renmenia.egift.databinding;

import android.view.View;

import androidx.annotation.NonNull;

public final class RewardsThemeBinding extends RewardsHeaderBinding {

    /**
     * Lists views that have IDs but no binding expression, so mapBindings puts cardContentLayout
     * in slot 4 and cardOverlay in slot 5, after the tagged views in slots 0 to 3.
     */
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(com.renmenia.greendotmobilesdk.ViewIds.cardContentLayout, 4);
        sViewsWithIds.put(com.renmenia.greendotmobilesdk.ViewIds.cardOverlay, 5);
    }

    public RewardsThemeBinding(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has six slots, one for each tagged or ID-listed view, and the next constructor
        // unpacks it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    public RewardsThemeBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (android.widget.ImageView) bindings[2]
            , (com.renmenia.commonui.components.textView.GDTextView) bindings[3]
            , (androidx.cardview.widget.CardView) bindings[0]
            , (android.widget.ImageView) bindings[1]
            );
        this.logoImage.setTag(null);
        this.titleText.setTag(null);
        this.cardContainer.setTag(null);
        this.chevronImage.setTag(null);
        setRootTag(root);
        // The binding starts fully dirty, so the first pass applies every theme and size value.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. Bit 0x10 alone falls inside both masks used in
                // executeBindings (0x14 and 0x1b), so every adapter runs on the next pass.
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
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 57: theme, 53: viewModel
        if (57 == variableId) {
            setTheme((com.renmenia.theme.model.ThemeModel) variable);
        }
        else if (53 == variableId) {
            setViewModel((com.renmenia.egift.rewardsThemeViewModel.CardLayoutViewModel) variable);
        }
        else {
            // Unknown IDs are reported as not set, so the caller can tell this binding ignored the
            // variable.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setViewModel(com.renmenia.egift.rewardsThemeViewModel.CardLayoutViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 is only in mask 0x1b. A new view model therefore re-reads and re-registers
            // its width and height observables but leaves the theme adapters alone.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(53);
        super.requestRebind();
    }
    @Override
    public final void setTheme(com.renmenia.theme.model.ThemeModel Theme) {
        this.mTheme = Theme;
        synchronized(this) {
            // Bit 0x4 is only in mask 0x14. A new theme reapplies the logo tint and title styling
            // without resizing the chevron.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the width observable and slot 1 the height observable, matching the
        // updateRegistration calls in executeBindings. Any other slot is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelContentWidth((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelContentHeight((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelContentWidth(androidx.databinding.ObservableField<java.lang.Integer> ViewModelContentWidth, int fieldId) {
        // fieldId 0 is the whole-value change an ObservableField sends when set. Other property
        // IDs do not mark the binding dirty.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelContentHeight(androidx.databinding.ObservableField<java.lang.Integer> ViewModelContentHeight, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a change that arrives while
            // binding runs sets fresh bits for another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String themeTypo = null;
        java.lang.String themeBackgroundColorPrimary = null;
        java.lang.Integer themeTextSizeXL = null;
        com.renmenia.theme.model.ThemeModel theme = mTheme;
        com.renmenia.egift.rewardsThemeViewModel.CardLayoutViewModel viewModel = mViewModel;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelContentWidth = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelContentHeight = null;
        java.lang.Integer viewModelContentWidthGet = null;
        java.lang.Integer viewModelContentHeightGet = null;

        // 0x14 means invalidateAll (0x10) or theme (0x4). With a null theme, all three values stay
        // null and are still handed to the adapters below.
        if ((dirtyFlags & 0x14L) != 0) {

                if (theme != null) {
                    // read theme.typo
                    themeTypo = theme.getTypo();
                    // read theme.textSizeXL
                    themeTextSizeXL = theme.getTextSizeXL();
                    // read theme.backgroundColorPrimary
                    themeBackgroundColorPrimary = theme.getBackgroundColorPrimary();
                }
            }
        // 0x1b is 0x10|0x8|0x2|0x1. For example, a width change alone sets 0x1, and 0x1 & 0x1b is
        // nonzero, so both sizes are re-read together.
        if ((dirtyFlags & 0x1bL) != 0) {

                if (viewModel != null) {
                    // read viewModel.contentWidth
                    viewModelContentWidth = viewModel.contentWidth;
                    // read viewModel.contentHeight
                    viewModelContentHeight = viewModel.contentHeight;
                }
                // Registration runs even when the view model is null. A null observable empties
                // its slot, so a replaced view model stops triggering rebinds here.
                updateRegistration(0, viewModelContentWidth);
                updateRegistration(1, viewModelContentHeight);

                if (viewModelContentWidth != null) {
                    // read viewModel.contentWidth.get()
                    viewModelContentWidthGet = viewModelContentWidth.get();
                }
                if (viewModelContentHeight != null) {
                    // read viewModel.contentHeight.get()
                    viewModelContentHeightGet = viewModelContentHeight.get();
                }
            }
        if ((dirtyFlags & 0x14L) != 0) {
            com.renmenia.theme.ThemeBindingAdapters.bindColorFilter(this.logoImage, themeBackgroundColorPrimary);
            com.renmenia.commonui.components.textView.TextViewBindingsKt.bindTextSize(this.titleText, themeTextSizeXL);
            com.renmenia.theme.ThemeBindingAdapters.bindTextColor(this.titleText, themeTypo);
        }
        if ((dirtyFlags & 0x1bL) != 0) {
            // Width and height travel together, so a change to either resizes the chevron using
            // the other's current value, which may be null.
            com.renmenia.theme.ThemeBindingAdapters.bindDynamicSize(this.chevronImage, viewModelContentWidthGet, viewModelContentHeightGet);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: viewModel.contentWidth
        0x2L: viewModel.contentHeight
        0x4L: theme
        0x8L: viewModel
        0x10L: invalidateAll
    */
}
