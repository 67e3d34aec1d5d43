/*
 * Binds the deposit screen: a container with label, value and note text views plus an included
 * bank-information layout bound by a TextListBinding. setModel sets bit 0x2, a change reported by
 * the included binding sets 0x1, and invalidateAll sets 0x4. executeBindings passes the theme to
 * the included binding, tints the three views, sets the label text on a full refresh only, and
 * then runs the included binding. invalidateAll, hasPendingBindings and setLifecycleOwner are
 * forwarded to the included binding, so the two stay in step.
 */
package com.renmenia.taxcenter.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.renmenia.greendotmobilesdk.ResourceIdsMain;
import com.renmenia.greendotmobilesdk.StringRes;

public final class DepositBinding extends DepositBaseBinding {

    public static final ViewDataBinding.IncludedLayouts includedLayouts;

    static {
        // Five slots: the include sits inside the view in slot 0, and its binding lands in slot 4,
        // which the constructor casts to TextListBinding.
        includedLayouts = new ViewDataBinding.IncludedLayouts(5);
        includedLayouts.setIncludes(0, new String[]{"gd_sdk_tax_center_item_deposit_bank_information",},
                new int[]{4,}, new int[]{ResourceIdsMain.gd_sdk_tax_center_item_deposit_bank_information});
    }

    public long dirtyFlags;

    public DepositBinding(androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View rootView) {
        this(bindingComponent, rootView, ViewDataBinding.mapBindings(bindingComponent, rootView, 5, includedLayouts, (android.util.SparseIntArray) null));
    }

    public DepositBinding(androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View rootView, Object[] extraBindings) {
        super(bindingComponent, rootView
                , (com.renmenia.taxcenter.databinding.TextListBinding) extraBindings[4], (com.renmenia.commonui.components.textView.GDTextView) extraBindings[1], (com.renmenia.commonui.components.textView.GDTextView) extraBindings[2]
                , (com.renmenia.commonui.components.textView.GDTextView) extraBindings[3], (android.widget.LinearLayout) extraBindings[0]);
        this.dirtyFlags = -0x1L;
        // Links the included binding to this one; its pending work then runs from executeBindings
        // through executeBindingsOn.
        setContainedBinding(this.includedBinding);
        this.labelView.setTag(null);
        this.valueView.setTag(null);
        this.noteView.setTag(null);
        this.container.setTag(null);
        setRootTag(rootView);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // The included binding is invalidated too, because its theme is pushed from this
            // binding's executeBindings.
            dirtyFlags = 0x4L;
        }
        includedBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (includedBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 57 is the binding id of the theme variable
        if (57 == variableId) {
            setModel((com.renmenia.theme.model.ThemeModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setModel(@Nullable com.renmenia.theme.model.ThemeModel Model) {
        this.model = Model;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }

    @Override
    public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includedBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                return onChangeIncludedBinding((com.renmenia.taxcenter.databinding.TextListBinding) object, fieldId);
            }
        }
        return false;
    }
    /**
     * Returning true asks for a rebind. Bit 0x1 alone matches none of the masks in
     * executeBindings, so that pass only runs executeBindingsOn for the included binding.
     */
    private boolean onChangeIncludedBinding(TextListBinding binding, int fieldId) {
        // field id 0 stands for all properties of the included binding
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // localize variables for thread safety
        com.renmenia.theme.model.ThemeModel Model = model;
        java.lang.String labelText = null;

        boolean modelNotNull = false;
        java.lang.String drawableTint = null;


        // With a null model drawableTint stays null, and null is passed to each tint adapter.
        modelNotNull = (Model) != (null);
        if ((dirtyFlags & 0x6L) != 0) {


            if (modelNotNull) {
                    drawableTint = Model.getDrawableTint();
            }
        }
        // The label depends only on string resources and AppConfig.baseUrl, not on the model, so
        // it is formatted on a full refresh only. Example: after setModel alone the snapshot is
        // 0x2; 0x2 & 0x6 is nonzero, so the tints update, and 0x2 & 0x4 is zero, so the label is
        // kept.
        if ((dirtyFlags & 0x4L) != 0) {

                    labelText = labelView.getResources().getString(StringRes.taxCenterDepositLabel, com.renmenia.core.config.AppConfig.baseUrl);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // The same model, possibly null, becomes the included binding's theme before
            // executeBindingsOn runs that binding below.
            includedBinding.setTheme(Model);
            com.renmenia.theme.ThemeBindingAdapters.bindDrawableTint(this.labelView, drawableTint);
            com.renmenia.theme.ThemeBindingAdapters.bindDrawableTint(this.valueView, drawableTint);
            com.renmenia.theme.ThemeBindingAdapters.bindDrawableTint(this.noteView, drawableTint);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelView, labelText);
        }
        // Runs last, so the included binding sees the theme set above; it runs on every pass,
        // including one triggered only by bit 0x1.
        executeBindingsOn(includedBinding);
    }
}
