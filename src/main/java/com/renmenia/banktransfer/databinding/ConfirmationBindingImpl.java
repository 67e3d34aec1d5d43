/*
 * Applies a ThemeModel to the confirmation dialog. setModel stores the theme, sets bit 0x1 and
 * requests a rebind; invalidateAll sets bit 0x2; executeBindings clears the flags and, when either
 * bit was set, pushes text colors, a caption size, icon tints and the background color to the
 * views. Both bits share one mask, so any change refreshes every themed view at once.
 */
package com.renmenia.banktransfer.databinding;

import android.view.View;

import androidx.annotation.NonNull;

public final class ConfirmationBindingImpl extends ConfirmationBinding  {

    /**
     * Six views without binding expressions are found by id and placed in slots 6 to 11, after the
     * tagged views in slots 0 to 5.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.renmenia.greendotmobilesdk.R.id.content_layout, 6);
        sViewsWithIds.put(com.renmenia.greendotmobilesdk.R.id.header_image, 7);
        sViewsWithIds.put(com.renmenia.greendotmobilesdk.R.id.detail_text, 8);
        sViewsWithIds.put(com.renmenia.greendotmobilesdk.R.id.button_container, 9);
        sViewsWithIds.put(com.renmenia.greendotmobilesdk.R.id.cancel_button, 10);
        sViewsWithIds.put(com.renmenia.greendotmobilesdk.R.id.confirm_button, 11);
    }
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Held only by this class; it takes the same icon tint as iconView.
     */
    @NonNull
    public final android.widget.ImageView logoView;
    /**
     * Starts with every bit set until the constructor's invalidateAll replaces it with 0x2.
     */
    public long mDirtyFlags = -1;
    /**
     * Collects 12 views from the inflated tree into a slot array and passes it to the other
     * constructor.
     */
    public ConfirmationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }
    public ConfirmationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (com.renmenia.commonui.components.textView.GDTextView) bindings[3]
            , (com.renmenia.commonui.components.buttons.OutlinedButton) bindings[11]
            , (android.widget.LinearLayout) bindings[9]
            , (com.renmenia.commonui.components.textView.GDTextView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (com.renmenia.commonui.components.buttons.BorderlessButton) bindings[10]
            , (com.renmenia.commonui.components.textView.GDTextView) bindings[1]
            );
        // Clears the marker tags on the views collected by tag, leaving those tags free for other
        // use.
        this.messageText.setTag(null);
        this.titleText.setTag(null);
        this.iconView.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.logoView = (android.widget.ImageView) bindings[2];
        this.logoView.setTag(null);
        this.footerText.setTag(null);
        // Links this binding to the root view so the library can find it from there, then
        // schedules the first full bind.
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
     * True while a model change or full refresh has not yet reached the views.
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
     * Only id 57 is accepted; any other id returns false, and a value that is not a ThemeModel
     * throws ClassCastException.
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
     * Listeners of property 57 are notified right away, while the views change only when the
     * scheduled executeBindings runs.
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
     * No observable fields are registered, so every change report is declined.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    /**
     * Flags are read and zeroed under the lock, so a setModel during this pass schedules another.
     * Example: invalidateAll leaves 0x2 and a later setModel adds 0x1; 0x3 & 0x3 is nonzero, so
     * the views are themed once and the flags end at 0.
     */
    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.renmenia.theme.model.ThemeModel model = mModel;
        java.lang.String modelPrimaryTextColor = null;
        java.lang.String modelBackgroundColor = null;
        java.lang.Integer modelCaptionTextSize = null;
        java.lang.String modelIconColor = null;

        if ((dirtyFlags & 0x3L) != 0) {


                // A null model leaves all four values null, and each adapter below is still called
                // with null.
                if (model != null) {
                    modelCaptionTextSize = model.getCaptionTextSize();
                    modelPrimaryTextColor = model.getPrimaryTextColor();
                    modelBackgroundColor = model.getBackgroundColor();
                    modelIconColor = model.getIconColor();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            com.renmenia.commonui.components.textView.TextViewBindingsKt.bindTextColor(this.messageText, modelPrimaryTextColor);
            com.renmenia.commonui.components.textView.TextViewBindingsKt.bindTextColor(this.titleText, modelPrimaryTextColor);
            com.renmenia.theme.ThemeBindingAdapters.bindColorFilter(this.iconView, modelIconColor);
            com.renmenia.theme.ThemeBindingAdapters.bindBackgroundColor(this.mboundView0, modelBackgroundColor);
            com.renmenia.theme.ThemeBindingAdapters.bindColorFilter(this.logoView, modelIconColor);
            com.renmenia.commonui.components.textView.TextViewBindingsKt.bindTextSize(this.footerText, modelCaptionTextSize);
        }
    }
}
