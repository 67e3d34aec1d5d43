/*
 * Binds a card detail layout to a ThemeModel and a CardLayoutViewModel. The theme tints the logo
 * and styles the title, and the observable card width and height size both the card container and
 * the chevron. It follows the same dirty-flag cycle as its sibling bindings: setters and
 * observable callbacks set bits and request a rebind, and executeBindings consumes those bits to
 * decide which values to re-read and which adapters to call.
 */
package com.renmenia.egift.databinding;

import android.view.View;

import androidx.annotation.NonNull;

public final class RewardsThemeCardBinding extends RewardsDetailBinding {

    /**
     * Only cardContentLayout is found by ID, in slot 4. The four tagged views fill slots 0 to 3.
     */
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(com.renmenia.greendotmobilesdk.ViewIds.cardContentLayout, 4);
    }

    public RewardsThemeCardBinding(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills five slots from the view tree before the bound views are handed to the
        // base class.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    public RewardsThemeCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (android.widget.ImageView) bindings[2]
            , (com.renmenia.commonui.components.textView.GDTextView) bindings[3]
            , (androidx.cardview.widget.CardView) bindings[0]
            , (android.widget.ImageView) bindings[1]
            );
        // These views were found through layout tags. The tags are cleared once the views are held
        // in fields.
        this.logoImage.setTag(null);
        this.titleText.setTag(null);
        this.cardContainer.setTag(null);
        this.chevronImage.setTag(null);
        setRootTag(root);
        // Without this first invalidation, nothing would be bound until a variable was set.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Any earlier bits are discarded, because 0x10 already selects every value.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // The all-ones initial value also counts as pending.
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
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setViewModel(com.renmenia.egift.rewardsThemeViewModel.CardLayoutViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // The bit is set before notifying and requesting a rebind, so the scheduled pass sees
            // it.
            mDirtyFlags |= 0x8L;
        }
        // Announces the @Bindable property change to observers of this binding.
        notifyPropertyChanged(53);
        super.requestRebind();
    }
    @Override
    public final void setTheme(com.renmenia.theme.model.ThemeModel Theme) {
        this.mTheme = Theme;
        synchronized(this) {
            // Only the theme block (mask 0x14) reacts to this bit.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots 0 and 1 hold the card width and height observables registered during
        // executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCardWidth((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelCardHeight((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCardWidth(androidx.databinding.ObservableField<java.lang.Integer> ViewModelCardWidth, int fieldId) {
        // Only a whole-value change (fieldId 0) dirties the width. It sets bit 0x1, which falls
        // under mask 0x1b.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCardHeight(androidx.databinding.ObservableField<java.lang.Integer> ViewModelCardHeight, int fieldId) {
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
            // Taking and clearing the flags in one locked step stops a concurrent setter's bit
            // from being wiped before it is seen.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String themeTypo = null;
        java.lang.String themeBackgroundColorPrimary = null;
        java.lang.Integer themeTextSizeXL = null;
        com.renmenia.theme.model.ThemeModel theme6 = mTheme;
        com.renmenia.egift.rewardsThemeViewModel.CardLayoutViewModel viewModel = mViewModel;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelCardWidth = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelCardHeight = null;
        java.lang.Integer viewModelCardWidthGet = null;
        java.lang.Integer viewModelCardHeightGet = null;

        // Runs when the theme (0x4) or invalidateAll (0x10) bit is set. A null theme leaves typo,
        // text size and primary color null.
        if ((dirtyFlags & 0x14L) != 0) {

                if (theme6 != null) {
                    // read theme.typo
                    themeTypo = theme6.getTypo();
                    // read theme.textSizeXL
                    themeTextSizeXL = theme6.getTextSizeXL();
                    // read theme.backgroundColorPrimary
                    themeBackgroundColorPrimary = theme6.getBackgroundColorPrimary();
                }
            }
        // Mask 0x1b covers the card width, card height, view model and invalidateAll bits. A
        // theme-only change (0x4) skips this block.
        if ((dirtyFlags & 0x1bL) != 0) {

                if (viewModel != null) {
                    // read viewModel.cardWidth
                    viewModelCardWidth = viewModel.cardWidth;
                    // read viewModel.cardHeight
                    viewModelCardHeight = viewModel.cardHeight;
                }
                // A null view model registers null in both slots, dropping listeners left over
                // from the previous view model.
                updateRegistration(0, viewModelCardWidth);
                updateRegistration(1, viewModelCardHeight);

                if (viewModelCardWidth != null) {
                    // read viewModel.cardWidth.get()
                    viewModelCardWidthGet = viewModelCardWidth.get();
                }
                if (viewModelCardHeight != null) {
                    // read viewModel.cardHeight.get()
                    viewModelCardHeightGet = viewModelCardHeight.get();
                }
            }
        if ((dirtyFlags & 0x14L) != 0) {
            com.renmenia.theme.ThemeBindingAdapters.bindColorFilter(this.logoImage, themeBackgroundColorPrimary);
            com.renmenia.commonui.components.textView.TextViewBindingsKt.bindTextSize(this.titleText, themeTextSizeXL);
            com.renmenia.theme.ThemeBindingAdapters.bindTextColor(this.titleText, themeTypo);
        }
        if ((dirtyFlags & 0x1bL) != 0) {
            // The container and the chevron receive the same width and height pair, so they always
            // resize together.
            com.renmenia.theme.ThemeBindingAdapters.bindDynamicSize(this.cardContainer, viewModelCardWidthGet, viewModelCardHeightGet);
            com.renmenia.theme.ThemeBindingAdapters.bindDynamicSize(this.chevronImage, viewModelCardWidthGet, viewModelCardHeightGet);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: viewModel.cardWidth
        0x2L: viewModel.cardHeight
        0x4L: theme
        0x8L: viewModel
        0x10L: invalidateAll
    */
}
