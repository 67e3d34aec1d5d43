/*
 * Binds the settings screen to a theme model. The constructor maps 17 slots, three of them
 * included row bindings, and calls invalidateAll, which marks this binding and each child dirty.
 * setModel and the child change callbacks set bits in mDirtyFlags. executeBindings takes those
 * bits under the lock, applies theme values to the screen's own views, passes the model and
 * subtitles to the two setting rows, and finally runs the pending bindings of all three children.
 */
package com.renmenia.settings.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.renmenia.greendotmobilesdk.ResourceIdsMain;
import com.renmenia.greendotmobilesdk.StringRes;
import com.renmenia.greendotmobilesdk.ViewIds;
import com.renmenia.theme.model.ThemeModel;

public final class SettingsFragmentBindingImpl extends SettingsFragmentBinding {


    /**
     * The three included layouts sit under the view in slot 2 and fill slots 8, 9 and 10.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Seventeen slots, the same count that is passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(17);
        String[] includeLayoutNames = new String[] {
            "gd_sdk_commonui_item_setting_default_row" 
            , "gd_sdk_commonui_item_setting_default_row" 
            , "gd_sdk_settings_fragment_item_auto_logout" };
        int[] includeLayouts = new int[] {
            8 
            , 9 
            , 10} ;
        int[] includeLayoutIds = new int[] {
                ResourceIdsMain.itemSettingDefaultRow
                , ResourceIdsMain.itemSettingDefaultRow
                , ResourceIdsMain.settingsFragmentItemAutoLogout} ;
        sIncludes.setIncludes(2,
            includeLayoutNames,
            includeLayouts,
            includeLayoutIds
        );
        // Views with an id and no binding expression, mapped to slots 11 to 16 so they can still
        // be handed to the superclass.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ViewIds.toolbar, 11);
        sViewsWithIds.put(ViewIds.bottomLayout, 12);
        sViewsWithIds.put(ViewIds.statusLabel, 13);
        sViewsWithIds.put(ViewIds.statusText, 14);
        sViewsWithIds.put(ViewIds.recyclerView, 15);
        sViewsWithIds.put(ViewIds.settingsToggle, 16);
    }
    /**
     * headerLayout is slot 0, cardView slot 1 and footerLayout slot 2; they are held here because
     * the superclass does not declare them.
     */
    @NonNull
    public final android.widget.LinearLayout headerLayout;
    @NonNull
    public final com.google.android.material.card.MaterialCardView cardView;
    @NonNull
    public final android.widget.LinearLayout footerLayout;

    /**
     * Bits: 0x1 second row changed, 0x2 first row changed, 0x4 auto logout changed, 0x8 new model,
     * 0x10 full invalidation.
     */
    public long mDirtyFlags = -1L;

    public SettingsFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    public SettingsFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot mapping: autoLogoutItem 10, firstRow 9, secondRow 8, switchBiometric 16, toolbar 11,
        // recyclerView 15, statusText 14.
        super(bindingComponent, root
                , (com.renmenia.settings.databinding.RadioOptionsBinding) bindings[10]
                , (com.renmenia.commonui.databinding.SettingDefaultRowBinding) bindings[9]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
                , (com.renmenia.commonui.components.textView.GDTextView) bindings[7]
                , (com.renmenia.commonui.databinding.SettingDefaultRowBinding) bindings[8]
                , (com.renmenia.commonui.components.gdswitch.GDSwitch) bindings[16]
                , (com.renmenia.commonui.components.toolbar.GDToolbar) bindings[11]
                , (com.renmenia.commonui.components.textView.GDTextView) bindings[5]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.LinearLayout) bindings[4]
                , (androidx.recyclerview.widget.RecyclerView) bindings[15]
                , (com.renmenia.commonui.components.textView.GDTextView) bindings[14]
                );
        // Marks each included binding as contained in this one, so its rebinds are scheduled
        // through this binding.
        setContainedBinding(this.autoLogoutItem);
        setContainedBinding(this.firstRow);
        this.constraintLayout.setTag(null);
        this.headerText.setTag(null);
        setContainedBinding(this.secondRow);
        this.headerLayout = (android.widget.LinearLayout) bindings[0];
        this.headerLayout.setTag(null);
        this.cardView = (com.google.android.material.card.MaterialCardView) bindings[1];
        this.cardView.setTag(null);
        this.footerLayout = (android.widget.LinearLayout) bindings[2];
        this.footerLayout.setTag(null);
        this.footerText.setTag(null);
        this.icon.setTag(null);
        this.trustedDevicesLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Only 0x10 is set, replacing any pending bits; 0x10 passes both the theme mask
                // 0x18 and the subtitle mask 0x10, so a full pass follows.
                mDirtyFlags = 0x10L;
        }
        // The children are invalidated too, so the executeBindingsOn calls at the end of the pass
        // rebind them fully.
        secondRow.invalidateAll();
        firstRow.invalidateAll();
        autoLogoutItem.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        // Pending if this binding has any bit set or any of the three children has pending work;
        // the children are asked in the same order in which they are executed.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (secondRow.hasPendingBindings()) {
            return true;
        }
        if (firstRow.hasPendingBindings()) {
            return true;
        }
        if (autoLogoutItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (57 == variableId) {
            setModel((ThemeModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setModel(ThemeModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // 0x8 alone: 0x8 & 0x18 = 0x8 reapplies the theme, while 0x8 & 0x10 = 0 leaves the
            // subtitles untouched.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }

    @Override
    public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Each child receives the same owner as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        secondRow.setLifecycleOwner(lifecycleOwner);
        firstRow.setLifecycleOwner(lifecycleOwner);
        autoLogoutItem.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids 0 to 2 are the three included bindings in the order counted in the superclass
        // constructor; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeSecondRow((com.renmenia.commonui.databinding.SettingDefaultRowBinding) object, fieldId);
            case 1 :
                return onChangeFirstRow((com.renmenia.commonui.databinding.SettingDefaultRowBinding) object, fieldId);
            case 2 :
                return onChangeAutoLogoutRow((com.renmenia.settings.databinding.RadioOptionsBinding) object, fieldId);
        }
        return false;
    }
    // field id 0 stands for a change of the whole included binding
    private boolean onChangeSecondRow(com.renmenia.commonui.databinding.SettingDefaultRowBinding SecondRow, int fieldId) {
        // Only field id 0 marks this binding dirty; returning true reports that a rebind is
        // needed.
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x1 lies outside both masks, 0x18 and 0x10, so the resulting pass only
                    // runs the children's bindings.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFirstRow(com.renmenia.commonui.databinding.SettingDefaultRowBinding FirstRow, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAutoLogoutRow(com.renmenia.settings.databinding.RadioOptionsBinding AutoLogoutRow, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelDividerColor = null;
        java.lang.String modelIconColor = null;
        // The model is read once, so every view in this pass uses the same instance even if
        // setModel runs meanwhile.
        com.renmenia.theme.model.ThemeModel model = mModel;
        java.lang.Integer modelCornerRadius = null;
        java.lang.String modelBackgroundColor = null;
        java.lang.String modelTextColor = null;

        // Runs for a new model (0x8) or a full invalidation (0x10); the child-only bits 0x1 to 0x7
        // skip it.
        if ((dirtyFlags & 0x18L) != 0) {
                if (model != null) {
                    modelIconColor = model.getIconColor();
                    modelDividerColor = model.getDividerColor();
                    modelTextColor = model.getTextColor();
                    modelBackgroundColor = model.getBackgroundColor();
                    modelCornerRadius = model.getCornerRadius();
                }
    }
    if ((dirtyFlags & 0x18L) != 0) {
        // Only the two setting rows get the model; autoLogoutItem is given none here.
        this.firstRow.setModel(model);
        com.renmenia.theme.ThemeBindingAdapters.bindBackgroundColor(this.constraintLayout, modelBackgroundColor);
        // The shadow adapter receives the whole model, and its other three options are null.
        com.renmenia.theme.ThemeBindingAdapters.bindBackgroundShadow(this.constraintLayout, model, null, null, null);
        com.renmenia.theme.ThemeBindingAdapters.bindTextColor(this.headerText, modelTextColor);
        this.secondRow.setModel(model);
        com.renmenia.theme.ThemeBindingAdapters.bindBackgroundColor(this.headerLayout, modelBackgroundColor);
        // The card gets only its corner radius; the fill colour and the last option are null.
        com.renmenia.theme.ThemeBindingAdapters.bindBackgroundCorners(this.cardView, modelCornerRadius, null, null);
        com.renmenia.theme.ThemeBindingAdapters.bindDivider(this.footerLayout, modelDividerColor);
        com.renmenia.theme.ThemeBindingAdapters.bindBackgroundShadow(this.footerLayout, model, null, null, null);
        com.renmenia.theme.ThemeBindingAdapters.bindTextColor(this.footerText, modelTextColor);
        com.renmenia.theme.ThemeBindingAdapters.bindColorFilter(this.icon, modelIconColor);
        com.renmenia.theme.ThemeBindingAdapters.bindBackgroundColor(this.trustedDevicesLayout, modelBackgroundColor);
    }
    // Runs only on a full invalidation, such as the first pass after construction, and reads both
    // subtitles from the root's resources.
    if ((dirtyFlags & 0x10L) != 0) {
        this.firstRow.setSubtitle(getRoot().getResources().getString(StringRes.firstRowSubtitle));
        this.secondRow.setSubtitle(getRoot().getResources().getString(StringRes.secondRowSubtitle));
    }
        // The children run last, after receiving the model and subtitles above, so they apply
        // those values in this same pass.
        executeBindingsOn(secondRow);
        executeBindingsOn(firstRow);
        executeBindingsOn(autoLogoutItem);
    }
}
