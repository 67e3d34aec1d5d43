/*
 * Applies a ThemeModel to a fixed view tree. setTheme stores the model and marks it dirty;
 * executeBindings, run later, pushes its background colour and text sizes onto the root layout and
 * six views. The class extends DalratixInstructionFragmentBinding and hands its constructor two
 * text views, a button and a toolbar for the parent to hold. It keeps the root and four further
 * text views itself. mDirtyFlags is the state shared between the setters and executeBindings,
 * guarded by synchronizing on the binding.
 */
package com.renmenia.verification.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renmenia.commonui.components.buttons.BorderlessButton;
import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.commonui.components.textView.TextViewBindingsKt;
import com.renmenia.commonui.components.toolbar.GDToolbar;
import com.renmenia.greendotmobilesdk.ViewIds;
import com.renmenia.theme.ThemeBindingAdapters;
import com.renmenia.theme.model.ThemeModel;

public final class AlertDialogLayoutBinding extends DalratixInstructionFragmentBinding {

    /**
     * Assigns the toolbar and borderless button view ids to binding slots 7 and 8; the constructor
     * casts those slots to GDToolbar and BorderlessButton.
     */
    public static final SparseIntArray viewIdMap;
    /**
     * Bit value 1 means the theme changed and bit value 2 means a full rebind was requested.
     * executeBindings reads and clears the whole word.
     */
    public long mDirtyFlags;
    @NonNull
    public final LinearLayout mboundView0;
    @NonNull
    public final GDTextView mboundView1;
    @NonNull
    public final GDTextView mboundView2;
    @NonNull
    public final GDTextView mboundView3;
    @NonNull
    public final GDTextView mboundView4;

    public AlertDialogLayoutBinding(DataBindingComponent dataBindingComponent, @NonNull View view) {
        // 9 is the number of binding slots, indices 0 to 8, that the second constructor reads.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 9, null, viewIdMap));
    }

    public AlertDialogLayoutBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Slots 5 and 6 go to the parent as text views, slot 8 as the button and slot 7 as the
        // toolbar. The last two match the viewIdMap entries.
        super(dataBindingComponent, view, (GDTextView) bindings[5], (BorderlessButton) bindings[8], (GDTextView) bindings[6], (GDToolbar) bindings[7]);
        this.mDirtyFlags = -1;
        this.mboundView0 = (LinearLayout) bindings[0];
        // Each mapped view's tag is cleared once its reference is captured. Only the root keeps a
        // tag, which setRootTag sets.
        this.mboundView0.setTag(null);
        this.mboundView1 = (GDTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (GDTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (GDTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (GDTextView) bindings[4];
        this.mboundView4.setTag(null);
        ((DalratixInstructionFragmentBinding) this).titleText.setTag(null);
        ((DalratixInstructionFragmentBinding) this).descriptionText.setTag(null);
        setRootTag(view);
        // Overwrites the -1 set above with bit value 2 and schedules the first executeBindings, so
        // the views get their sizes applied even before a theme is set.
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
            // This assigns rather than ORs, so a pending theme bit is dropped. Bit value 2 on its
            // own still passes the mask 3 in executeBindings, so everything is rebound anyway.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, Object variable) {
        // Any id other than 57 returns false and leaves the binding unchanged. A value that is not
        // a ThemeModel throws ClassCastException at the cast.
        if (57 != variableId) {
            return false;
        }
        setTheme((ThemeModel) variable);
        return true;
    }

    @Override // com.renmenia.verification.databinding.DalratixInstructionFragmentBinding
    public void setTheme(ThemeModel themeModel) {
        this.mTheme = themeModel;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(57);
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        Integer descriptionTextSize;
        Integer titleTextSize;
        Integer bodyTextSize;
        String backgroundColor;
        long dirtyFlags;
        // Reading and zeroing the flags in one synchronized block means a setTheme arriving during
        // binding sets a fresh bit for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        ThemeModel themeModel = this.mTheme;
        // A null theme still reaches the adapters below, each with null. For example, after
        // setTheme(null) the flags are 1, 1 & 3 is non-zero, and every adapter is called with null
        // values.
        if ((dirtyFlags & 3) == 0 || themeModel == null) {
            descriptionTextSize = null;
            titleTextSize = null;
            bodyTextSize = null;
            backgroundColor = null;
        } else {
            descriptionTextSize = themeModel.getDescriptionTextSize();
            bodyTextSize = themeModel.getBodyTextSize();
            backgroundColor = themeModel.getBackgroundColor();
            titleTextSize = themeModel.getTitleTextSize();
        }
        if ((dirtyFlags & 3) != 0) {
            ThemeBindingAdapters.bindBackgroundColor(this.mboundView0, backgroundColor);
            // Only mboundView1 takes the title size. mboundView2 to mboundView4 and the parent's
            // titleText take the body size, and descriptionText takes the description size.
            TextViewBindingsKt.bindTextSize(this.mboundView1, titleTextSize);
            TextViewBindingsKt.bindTextSize(this.mboundView2, bodyTextSize);
            TextViewBindingsKt.bindTextSize(this.mboundView3, bodyTextSize);
            TextViewBindingsKt.bindTextSize(this.mboundView4, bodyTextSize);
            TextViewBindingsKt.bindTextSize(((DalratixInstructionFragmentBinding) this).titleText, bodyTextSize);
            TextViewBindingsKt.bindTextSize(((DalratixInstructionFragmentBinding) this).descriptionText, descriptionTextSize);
        }
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdMap = sparseIntArray;
        sparseIntArray.put(ViewIds.toolbar, 7);
        sparseIntArray.put(ViewIds.borderlessButton, 8);
    }
}
