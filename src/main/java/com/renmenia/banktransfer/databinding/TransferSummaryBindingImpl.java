/*
 * Applies a ThemeModel to the transfer summary. setModel stores the theme, sets bit 0x1 and asks
 * for a rebind; invalidateAll sets bit 0x2; executeBindings takes and clears the flags under the
 * instance lock, then updates text colors and sizes, a font, a logo tint, backgrounds and a
 * shadow. Both bits fall under mask 0x3, so any change reapplies the whole theme. The two outer
 * layouts get the full model rather than single values, so their adapters read what they need from
 * it.
 */
package com.renmenia.banktransfer.databinding;

import android.view.View;

import androidx.annotation.NonNull;

public final class TransferSummaryBindingImpl extends TransferSummaryBinding  {

    /**
     * Seven views without binding expressions are found by id and stored in slots 11 to 17; tagged
     * views fill slots 0 to 10.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.renmenia.greendotmobilesdk.R.id.caption_text, 11);
        sViewsWithIds.put(com.renmenia.greendotmobilesdk.R.id.name_text, 12);
        sViewsWithIds.put(com.renmenia.greendotmobilesdk.R.id.note_text, 13);
        sViewsWithIds.put(com.renmenia.greendotmobilesdk.R.id.subtitle_text, 14);
        sViewsWithIds.put(com.renmenia.greendotmobilesdk.R.id.title_text, 15);
        sViewsWithIds.put(com.renmenia.greendotmobilesdk.R.id.status_text, 16);
        sViewsWithIds.put(com.renmenia.greendotmobilesdk.R.id.slide_button, 17);
    }
    /**
     * Held only by this class; it receives the modal background built from the whole model.
     */
    @NonNull
    public final android.widget.LinearLayout mboundView1;
    /**
     * Held only by this class; it takes the theme's background color.
     */
    @NonNull
    public final android.widget.LinearLayout mboundView2;
    /**
     * Starts with every bit set until the constructor's invalidateAll replaces it with 0x2.
     */
    public long mDirtyFlags = -1;
    /**
     * Collects 18 views from the inflated tree into a slot array and passes it to the other
     * constructor.
     */
    public TransferSummaryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, null, sViewsWithIds));
    }
    /**
     * Slots are passed in the parent constructor's parameter order, not in slot order; for example
     * slot 5 goes to footerText and slot 10 to labelText.
     */
    public TransferSummaryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (com.renmenia.commonui.components.textView.GDTextView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (com.renmenia.commonui.components.textView.GDTextView) bindings[9]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[6]
            , (com.renmenia.commonui.components.textView.GDTextView) bindings[10]
            , (com.renmenia.commonui.components.textView.GDTextView) bindings[12]
            , (com.renmenia.commonui.components.textView.GDTextView) bindings[13]
            , (com.renmenia.commonui.components.textView.GDTextView) bindings[5]
            , (com.renmenia.commonui.components.textView.GDTextView) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (com.renmenia.commonui.components.buttons.SlideButton) bindings[17]
            , (com.renmenia.commonui.components.textView.GDTextView) bindings[14]
            , (com.renmenia.commonui.components.textView.GDTextView) bindings[15]
            , (com.renmenia.commonui.components.textView.GDTextView) bindings[7]
            );
        // Clears the marker tags of the views collected by tag so those tags are free for other
        // use.
        this.amountText.setTag(null);
        this.logoView.setTag(null);
        this.detailText.setTag(null);
        this.divider.setTag(null);
        this.dividerBottom.setTag(null);
        this.labelText.setTag(null);
        this.footerText.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[0];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.rootLayout.setTag(null);
        this.valueText.setTag(null);
        // Links the binding to its root view so the library can find it from there, then schedules
        // the first full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * True until executeBindings has consumed a pending model change or full refresh.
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
     * Accepts only id 57; other ids return false, and a value that is not a ThemeModel throws
     * ClassCastException.
     */
    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 57 is the binding id of the model variable
        if (57 == variableId) {
            setModel((com.renmenia.theme.model.ThemeModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Listeners of property 57 are notified at once, while the views change only when the
     * scheduled pass runs.
     */
    @Override
    public final void setModel(com.renmenia.theme.model.ThemeModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }

    /**
     * Nothing observable is tracked, so every field change report is declined.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    /**
     * Example: a fresh binding has flags 0x2; after setModel they are 0x3, and one pass with 0x3 &
     * 0x3 nonzero themes every view and leaves the flags at 0, so a setModel during the pass sets
     * a bit for the next one.
     */
    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.renmenia.theme.model.ThemeModel model = mModel;
        java.lang.String modelSecondaryTextColor = null;
        java.lang.String modelAmountTextColor = null;
        java.lang.String modelIconColor = null;
        java.lang.Integer modelAmountTextSize = null;
        java.lang.String modelAmountFont = null;
        java.lang.Integer modelBodyTextSize = null;
        java.lang.String modelBackgroundColor = null;

        if ((dirtyFlags & 0x3L) != 0) {
                // With a null model all seven values stay null, and each adapter below is still
                // called with null values or the null model.
                if (model != null) {
                    modelSecondaryTextColor = model.getSecondaryTextColor();
                    modelAmountTextColor = model.getAmountTextColor();
                    modelIconColor = model.getIconColor();
                    modelAmountTextSize = model.getAmountTextSize();
                    modelAmountFont = model.getAmountFont();
                    modelBodyTextSize = model.getBodyTextSize();
                    modelBackgroundColor = model.getBackgroundColor();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // amountText gets three separate settings, color, size and font, each from its own
            // theme value.
            com.renmenia.commonui.components.textView.TextViewBindingsKt.bindTextColor(this.amountText, modelAmountTextColor);
            com.renmenia.commonui.components.textView.TextViewBindingsKt.bindTextSize(this.amountText, modelAmountTextSize);
            com.renmenia.commonui.components.textView.TextViewBindingsKt.bindFontFamily(this.amountText, modelAmountFont);
            com.renmenia.theme.ThemeBindingAdapters.bindColorFilter(this.logoView, modelIconColor);
            com.renmenia.commonui.components.textView.TextViewBindingsKt.bindTextColor(this.detailText, modelSecondaryTextColor);
            com.renmenia.theme.ThemeBindingAdapters.bindBackgroundColor(this.divider, modelBackgroundColor);
            com.renmenia.theme.ThemeBindingAdapters.bindBackgroundColor(this.dividerBottom, modelBackgroundColor);
            com.renmenia.commonui.components.textView.TextViewBindingsKt.bindTextSize(this.labelText, modelBodyTextSize);
            com.renmenia.commonui.components.textView.TextViewBindingsKt.bindTextColor(this.footerText, modelSecondaryTextColor);
            com.renmenia.theme.ThemeBindingAdapters.bindModalBackground(this.mboundView1, model);
            com.renmenia.theme.ThemeBindingAdapters.bindBackgroundColor(this.mboundView2, modelBackgroundColor);
            // The shadow adapter gets the whole model and null for its three other arguments.
            com.renmenia.theme.ThemeBindingAdapters.bindBackgroundShadow(this.rootLayout, model, null, null, null);
            com.renmenia.commonui.components.textView.TextViewBindingsKt.bindTextColor(this.valueText, modelSecondaryTextColor);
        }
    }
}
