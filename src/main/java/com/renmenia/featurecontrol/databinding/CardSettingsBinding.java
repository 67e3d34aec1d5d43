/*
 * Binds five variables of a card settings form to views inherited from FormBinding and to its own
 * root layout: selected, required and read-only flags, a theme model and an observable loading
 * flag. They drive visibility, margins, the enabled state and theme styling. Each setter stores
 * its value, sets one bit in mDirtyFlags and requests a rebind. executeBindings then takes and
 * clears all bits under the lock and updates only the views whose inputs changed. setVariable
 * routes values by numeric id to those setters, and onFieldChange turns a change in the registered
 * loading observable into the same bit setLoadingState sets.
 */
package com.renmenia.featurecontrol.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;

import com.renmenia.commonui.components.FormEditText;
import com.renmenia.commonui.components.SpinnerFormEditText;
import com.renmenia.commonui.components.buttons.BorderlessButton;
import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.commonui.components.textView.TextViewBindingsKt;
import com.renmenia.commonui.components.toolbar.GDToolbar;
import com.renmenia.greendotmobilesdk.DimenIds;
import com.renmenia.greendotmobilesdk.ViewIds;
import com.renmenia.theme.ThemeBindingAdapters;
import com.renmenia.theme.model.ThemeModel;

public final class CardSettingsBinding extends FormBinding  {

    /**
     * Maps view ids to slots 8 through 19 of the array mapBindings builds; slots 0 through 7 hold
     * the views whose tags the constructor clears.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.toolbar, 8);
        sViewsWithIds.put(ViewIds.formLayout, 9);
        sViewsWithIds.put(ViewIds.firstInputField, 10);
        sViewsWithIds.put(ViewIds.secondInputField, 11);
        sViewsWithIds.put(ViewIds.thirdInputField, 12);
        sViewsWithIds.put(ViewIds.fourthInputField, 13);
        sViewsWithIds.put(ViewIds.iconImage, 14);
        sViewsWithIds.put(ViewIds.firstLabel, 15);
        sViewsWithIds.put(ViewIds.secondLabel, 16);
        sViewsWithIds.put(ViewIds.optionsLayout, 17);
        sViewsWithIds.put(ViewIds.thirdLabel, 18);
        sViewsWithIds.put(ViewIds.fourthLabel, 19);
    }
    // views
    @NonNull
    public final RelativeLayout rootLayout;
    /**
     * Bits: 0x1 loadingState, 0x2 selected, 0x4 required, 0x8 readOnly, 0x10 themeModel, and 0x20
     * set by invalidateAll and included in every mask in executeBindings. Starts at -1, with all
     * bits set, until the constructor's invalidateAll replaces it with 0x20.
     */
    public long mDirtyFlags = -1L;

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        // Returns false for any id not listed, so a caller can tell the variable is not part of
        // this layout; a value of the wrong type throws ClassCastException at the cast.
        boolean variableSet = true;
        if (27 == variableId) {
            setSelected((Boolean) variable);
        }
        else if (36 == variableId) {
            // setRequired and setReadOnly take a primitive boolean, so a null variable for ids 36
            // or 30 throws NullPointerException on unboxing, while id 27 accepts null.
            setRequired((Boolean) variable);
        }
        else if (30 == variableId) {
            setReadOnly((Boolean) variable);
        }
        else if (57 == variableId) {
            setThemeModel((ThemeModel) variable);
        }
        else if (23 == variableId) {
            setLoadingState((ObservableBoolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setLoadingState(ObservableBoolean LoadingState) {
        // Registers the observable in slot 0, dropping the listener on any previous one, so later
        // changes to this ObservableBoolean arrive at onFieldChange with localFieldId 0.
        updateRegistration(0, LoadingState);
        this.mLoadingState = LoadingState;
        // The lock pairs with the read-and-clear in executeBindings, so a bit set while a pass is
        // running is kept for the next pass instead of being wiped.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(23);
        // requestRebind schedules executeBindings rather than running it at once, so several
        // setter calls in a row lead to one pass.
        super.requestRebind();
    }
    @Override
    public final void setThemeModel(ThemeModel ThemeModel) {
        // Unlike the loading flag, the theme model is not registered, so changing properties
        // inside the same ThemeModel does not set 0x10; only another setThemeModel call does.
        this.mThemeModel = ThemeModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }
    @Override
    public final void setSelected(Boolean Selected) {
        this.mSelected = Selected;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    @Override
    public final void setRequired(boolean Required) {
        this.mRequired = Required;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }
    @Override
    public final void setReadOnly(boolean ReadOnly) {
        this.mReadOnly = ReadOnly;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the lock gives this pass a snapshot of the bits; setters
            // called meanwhile set bits that the following pass will handle.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean contentVisibility= false;
        int contentVisibility1 = 0;
        int subtitleViewAndroidViewVisibilityView = 0;
        int descriptionVisibility = 0;
        float subtitleViewAndroidViewViewSubtitleViewResourcesGetDimensionComgreendotfeaturecontrolDimenIdsFloat = 0f;
        Integer themeModelCornerRadius = null;
        String themeModelContentBackgroundColor = null;
        String themeModelDropdownStyle = null;
        String themeModelFooterTextStyle = null;
        String themeModelCaptionTextColor = null;
        String themeModelBackgroundColor = null;
        boolean loadingStateGet = false;

        // Each field is read once, so every decision in this pass uses the same value even if a
        // setter runs partway through.
        Boolean selected = mSelected;
        boolean required = mRequired;
        boolean readOnly = mReadOnly;
        ThemeModel themeModel = mThemeModel;
        ObservableBoolean loadingState = mLoadingState;


        if ((dirtyFlags & 0x22L) != 0) {
            // safeUnbox turns a null selected into false, so contentLayout ends up GONE when
            // selected was never set or was set to null.
            contentVisibility= safeUnbox(selected);
            if((dirtyFlags & 0x22L) != 0) {
                if(contentVisibility) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
                    // Example: selected true gives View.VISIBLE; false or null gives View.GONE.
                    if(!contentVisibility) {
                        contentVisibility1 = View.GONE;
            } else {
                        contentVisibility1 = View.VISIBLE;
            }
        }
        if ((dirtyFlags & 0x24L) != 0) {
                    if((dirtyFlags & 0x24L) != 0) {
                        if(required) {
                                dirtyFlags |= 0x200L;
                                dirtyFlags |= 0x800L;
                        }
                        else {
                                dirtyFlags |= 0x100L;
                                dirtyFlags |= 0x400L;
                        }
                    }

                    // The subtitle margin comes from spacing_required when required and from
                    // spacing_optional otherwise; descriptionView is shown only when required.
                    if(required) {
                        subtitleViewAndroidViewViewSubtitleViewResourcesGetDimensionComgreendotfeaturecontrolDimenIdsFloat = subtitleView.getResources().getDimension(DimenIds.spacing_required);
                    } else {
                        subtitleViewAndroidViewViewSubtitleViewResourcesGetDimensionComgreendotfeaturecontrolDimenIdsFloat = subtitleView.getResources().getDimension(DimenIds.spacing_optional);
                    }
                    if(!required) {
                        descriptionVisibility = View.GONE;
                    } else {
                        descriptionVisibility = View.VISIBLE;
                    }
        }
        if ((dirtyFlags & 0x28L) != 0) {
                    if((dirtyFlags & 0x28L) != 0) {
                        if(readOnly) {
                                dirtyFlags |= 0x80L;
                        }
                        else {
                                dirtyFlags |= 0x40L;
                        }
                    }

                    // Read-only hides subtitleView. Its margin depends on required under a
                    // separate mask, so the two flags update the same view independently.
                    if(readOnly) {
                        subtitleViewAndroidViewVisibilityView = View.GONE;
                    }
                    else {
                        subtitleViewAndroidViewVisibilityView = View.VISIBLE;
                    }
        }
        // With a null themeModel, all six theme values stay null, and the adapters below are still
        // called with nulls, because that step tests only the bits.
        if ((dirtyFlags & 0x30L) != 0 && themeModel != null) {
            themeModelContentBackgroundColor = themeModel.getContentBackgroundColor();
            themeModelDropdownStyle = themeModel.getDropdownStyle();
            themeModelFooterTextStyle = themeModel.getFooterTextStyle();
            themeModelCaptionTextColor = themeModel.getCaptionTextColor();
            themeModelBackgroundColor = themeModel.getBackgroundColor();
            themeModelCornerRadius = themeModel.getCornerRadius();
        }
        // A null loadingState leaves the value false and disables actionButton. Example:
        // setLoadingState(obs) with obs.get() true sets 0x1, which matches 0x21, so the button is
        // enabled.
        if ((dirtyFlags & 0x21L) != 0 && loadingState != null) {
            loadingStateGet = loadingState.get();
        }

        if ((dirtyFlags & 0x21L) != 0) {
            this.actionButton.setEnabled(loadingStateGet);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            this.subtitleView.setVisibility(subtitleViewAndroidViewVisibilityView);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            ThemeBindingAdapters.bindMargins(this.subtitleView, subtitleViewAndroidViewViewSubtitleViewResourcesGetDimensionComgreendotfeaturecontrolDimenIdsFloat, null, null);
            this.descriptionView.setVisibility(descriptionVisibility);
        }
        if ((dirtyFlags & 0x22L) != 0) {
            this.contentLayout.setVisibility(contentVisibility1);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            // All five theme adapters run together under 0x30. Any theme change restyles the
            // contentLayout corners, the root background, the caption color, the dropdown style
            // and the footer font weight in one pass.
            ThemeBindingAdapters.bindBackgroundCorners(this.contentLayout, themeModelCornerRadius, themeModelContentBackgroundColor, null);
            ThemeBindingAdapters.bindOuterCornerBackground(this.rootLayout, null, themeModelBackgroundColor, null, null);
            TextViewBindingsKt.bindTextColor(this.captionView, themeModelCaptionTextColor);
            FormEditText.bindDropdownStyle(this.dropdownField, themeModelDropdownStyle);
            TextViewBindingsKt.bindFontWeight(this.footerView, themeModelFooterTextStyle);
        }
    }

    public CardSettingsBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills a 20-slot array, placing each view whose id is listed
        // in sViewsWithIds at its mapped slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, null, sViewsWithIds));
    }
    public CardSettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each index picks the view for the matching superclass constructor parameter, in
        // declaration order. For example, bindings[10] is the first input field and bindings[8]
        // the toolbar.
        super(bindingComponent, root
            , (FormEditText) bindings[10]
            , (FormEditText) bindings[11]
            , (GDTextView) bindings[19]
            , (FormEditText) bindings[13]
            , (BorderlessButton) bindings[7]
            , (GDTextView) bindings[15]
            , (GDTextView) bindings[2]
            , (ConstraintLayout) bindings[5]
            , (GDTextView) bindings[18]
            , (GDTextView) bindings[6]
            , (GDTextView) bindings[16]
            , (SpinnerFormEditText) bindings[3]
            , (GDTextView) bindings[1]
            , (GDToolbar) bindings[8]
            , (GDTextView) bindings[4]
            , (FormEditText) bindings[12]
            );
        
        // Clearing the tags removes the markers mapBindings used to locate these views.
        this.actionButton.setTag(null);
        this.subtitleView.setTag(null);
        this.contentLayout.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.captionView.setTag(null);
        this.dropdownField.setTag(null);
        this.descriptionView.setTag(null);
        this.footerView.setTag(null);
        // setRootTag links root to this binding so it can be looked up from the view;
        // invalidateAll then schedules the first full pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x20 alone makes every mask in executeBindings
                // match.
                mDirtyFlags = 0x20L;
        }
        super.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // True from any setter call or invalidateAll until the next executeBindings clears the
            // bits.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is ever registered, so any other localFieldId returns false and triggers
        // nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeLoadingState((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLoadingState(ObservableBoolean LoadingState, int fieldId) {
        // 0 stands for a change of any property of the observable
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            // Returning true tells the runtime to request a rebind; any other fieldId returns
            // false and causes no pass.
            return true;
        }
        return false;
    }
}
