/*
 * Binds the banner layout to a title and a theme. setTitle and setModel store a value, set a dirty
 * bit and request a rebind; executeBindings later reads and clears the bits and updates only the
 * views tied to what changed. The title fills the primary and tertiary texts through string
 * templates, and the theme sets colors, sizes and button corners on the button, icon, texts and
 * root layout. Bit 0x1 marks the title, 0x2 the model and 0x4 a full refresh, and all access to
 * the bits is guarded by the instance lock.
 */
package com.renmenia.banktransfer.databinding;

import android.view.View;

import androidx.annotation.NonNull;

public final class ActionBannerBindingImpl extends ActionBannerBinding  {

    /**
     * Views without binding expressions are found by id rather than by tag; their ids map to slots
     * 7 and 8 of the bindings array, after the tagged views in slots 0 to 6.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.renmenia.greendotmobilesdk.R.id.scroll_view, 7);
        sViewsWithIds.put(com.renmenia.greendotmobilesdk.R.id.banner_image, 8);
    }
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Starts with every bit set, so hasPendingBindings reports true even before the constructor's
     * invalidateAll replaces it with the full-refresh bit.
     */
    public long mDirtyFlags = -1;
    /**
     * Asks the library to collect 9 views from the inflated tree into an array indexed by the
     * slots above, then hands that array to the other constructor.
     */
    public ActionBannerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }
    /**
     * Each slot is cast to the view type the parent expects, so a slot holding a different widget
     * fails here with ClassCastException.
     */
    public ActionBannerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (com.renmenia.commonui.components.buttons.BorderlessButton) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (com.renmenia.commonui.components.textView.GDTextView) bindings[2]
            , (com.renmenia.commonui.components.textView.GDTextView) bindings[4]
            , (com.renmenia.commonui.components.textView.GDTextView) bindings[5]
            , (com.renmenia.commonui.components.textView.GDTextView) bindings[3]
            );
        // Clears the tags the layout used to mark bound views, leaving those tags free once the
        // views are collected.
        this.actionButton.setTag(null);
        this.iconView.setTag(null);
        this.primaryText.setTag(null);
        this.secondaryText.setTag(null);
        this.tertiaryText.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.footerText.setTag(null);
        // Links the binding to its root view so the library can find this binding from the view
        // later; invalidateAll then forces the first full bind.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Setting 0x4 alone is enough, because both masks in executeBindings include it, so the title
     * texts and the theme views are all refreshed.
     */
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * Reports true while any bit is set, meaning a variable change or full refresh has not yet
     * reached the views.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns false for an id this layout does not declare, so a caller can tell the variable was
     * not applied; a value of the wrong type throws ClassCastException on the cast.
     */
    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 50 is the binding id of the title variable, 57 that of the model variable
        if (50 == variableId) {
            setTitle((java.lang.String) variable);
        }
        else if (57 == variableId) {
            setModel((com.renmenia.theme.model.ThemeModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the value first, then marks bit 0x1 and notifies listeners of property 50; the views
     * change only when the scheduled executeBindings runs.
     */
    @Override
    public final void setTitle(java.lang.String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }
    @Override
    public final void setModel(com.renmenia.theme.model.ThemeModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }

    /**
     * No observable objects are tracked, so every change report is declined.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    /**
     * Copies and zeroes the flags under the lock, so a setter called during this pass marks work
     * for the next pass instead of being lost. Example: after only setTitle the flags are 0x1; 0x1
     * & 0x5 is nonzero, so the texts are rebuilt, while 0x1 & 0x6 is zero, so the theme values are
     * left alone.
     */
    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String title = mTitle;
        com.renmenia.theme.model.ThemeModel model = mModel;
        java.lang.String tertiaryTextString = null;
        java.lang.String primaryTextString = null;
        java.lang.Integer modelTitleTextSize = null;
        java.lang.String modelButtonBackgroundColor = null;
        java.lang.String modelPrimaryTextColor = null;
        java.lang.Integer modelBodyTextSize = null;
        java.lang.Integer modelButtonCornerRadius = null;
        java.lang.String modelIconColor = null;
        java.lang.String modelButtonTextColor = null;

        // The title is substituted into two template strings; a null title is passed into the
        // templates unchanged.
        if ((dirtyFlags & 0x5L) != 0) {
                        android.content.res.Resources tertiaryTextResources = tertiaryText.getResources();
                        tertiaryTextResources.getString(com.renmenia.greendotmobilesdk.R.string.remove_frequent_recipient_expected_template, title, title);
                        tertiaryTextString = tertiaryText.getResources().getString(com.renmenia.greendotmobilesdk.R.string.remove_frequent_recipient_expected_template, title, title);
                        primaryTextString = primaryText.getResources().getString(com.renmenia.greendotmobilesdk.R.string.remove_frequent_recipient_title_template, title);
                    }
        if ((dirtyFlags & 0x6L) != 0) {


                // With a null model every theme value stays null and each adapter below is called
                // with null.
                if (model != null) {
                    modelTitleTextSize = model.getTitleTextSize();
                    modelButtonBackgroundColor = model.getButtonBackgroundColor();
                    modelPrimaryTextColor = model.getPrimaryTextColor();
                    modelBodyTextSize = model.getBodyTextSize();
                    modelButtonCornerRadius = model.getButtonCornerRadius();
                    modelIconColor = model.getIconColor();
                    modelButtonTextColor = model.getButtonTextColor();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            com.renmenia.theme.ThemeBindingAdapters.bindTextColor(this.actionButton, modelButtonTextColor);
            com.renmenia.theme.ThemeBindingAdapters.bindBackgroundCorners(this.actionButton, modelButtonCornerRadius, modelButtonBackgroundColor, null);
            com.renmenia.theme.ThemeBindingAdapters.bindColorFilter(this.iconView, modelIconColor);
            com.renmenia.commonui.components.textView.TextViewBindingsKt.bindTextSize(this.primaryText, modelTitleTextSize);
            com.renmenia.commonui.components.textView.TextViewBindingsKt.bindTextColor(this.secondaryText, modelPrimaryTextColor);
            com.renmenia.commonui.components.textView.TextViewBindingsKt.bindTextSize(this.tertiaryText, modelBodyTextSize);
            // Receives the whole model rather than one of its values, so it is called with the
            // null model too.
            com.renmenia.theme.ThemeBindingAdapters.bindModalBackground(this.mboundView0, model);
            com.renmenia.commonui.components.textView.TextViewBindingsKt.bindTextColor(this.footerText, modelPrimaryTextColor);
        }
        // Runs only when the title or a full refresh is pending; a model-only change leaves the
        // previous text in place.
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.primaryText, primaryTextString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tertiaryText, tertiaryTextString);
        }
    }
}
