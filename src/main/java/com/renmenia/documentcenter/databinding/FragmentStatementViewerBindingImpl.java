/*
 * Concrete binding for the statement viewer. It maps eight view slots, including an included
 * layout held as the serverError child binding. Theme colors are applied to the root, the image
 * tint and the PDF view. Its dirty bits are 0x1 when serverError reports a change, 0x2 from
 * setTheme and 0x4 from invalidateAll. Every executeBindings pass also runs the child's bindings,
 * and invalidateAll, hasPendingBindings and setLifecycleOwner each forward to serverError as well.
 */
package com.renmenia.documentcenter.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

@SuppressWarnings("unchecked")
public final class FragmentStatementViewerBindingImpl extends FragmentStatementViewerBinding   {


    /**
     * Slot count 8. The include inside the view at slot 0 is placed at slot 3 as a binding for the
     * server error layout.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0,
            new String[] {"gd_sdk_document_center_view_server_error"},
            new int[] {3},
            new int[] {com.renmenia.greendotmobilesdk.ResourceIdsMain.gd_sdk_document_center_view_server_error});
        // The slots are toolbar 4, buttonContainer 5, secondaryButton 6 and primaryButton 7.
        // imageView (1) and pdfView (2) have no entry here and are found by their binding tags
        // instead.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.renmenia.greendotmobilesdk.ViewIds.toolbar, 4);
        sViewsWithIds.put(com.renmenia.greendotmobilesdk.ViewIds.buttonContainer, 5);
        sViewsWithIds.put(com.renmenia.greendotmobilesdk.ViewIds.secondaryButton, 6);
        sViewsWithIds.put(com.renmenia.greendotmobilesdk.ViewIds.primaryButton, 7);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentStatementViewerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    /**
     * Each cast must match the slot numbers in sIncludes and sViewsWithIds; a wrong index fails
     * here with ClassCastException.
     */
    public FragmentStatementViewerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (com.renmenia.documentcenter.databinding.ButtonBarBinding) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (com.renmenia.commonui.components.buttons.OutlinedButton) bindings[7]
            , (com.renmenia.commonui.components.PdfView) bindings[2]
            , (com.renmenia.commonui.components.buttons.OutlinedButton) bindings[6]
            , (com.renmenia.commonui.components.toolbar.GDToolbar) bindings[4]
            );
        // Only the views that carry bindings (imageView, root and pdfView) have their tags
        // cleared.
        this.imageView.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.pdfView.setTag(null);
        // Registers serverError as local field 0, so its change notices reach onFieldChange.
        setContainedBinding(this.serverError);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any earlier bits with just the invalidate-all bit 0x4.
                mDirtyFlags = 0x4L;
        }
        // Cascades so the included layout is also fully rebound.
        serverError.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child counts as pending for this binding too.
        if (serverError.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 57 is the theme variable id. Other ids return false.
        if (57 == variableId) {
            setTheme((com.renmenia.theme.model.ThemeModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTheme(@Nullable com.renmenia.theme.model.ThemeModel Theme) {
        this.mTheme = Theme;
        synchronized(this) {
            // The bit 0x2 is set under the lock shared with executeBindings.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the included binding follows the same lifecycle.
        serverError.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Local field 0 is the serverError binding registered in the constructor.
            case 0 :
                return onChangeServerError((com.renmenia.documentcenter.databinding.ButtonBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeServerError(com.renmenia.documentcenter.databinding.ButtonBarBinding ServerError, int fieldId) {
        // field id 0 stands for all properties
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x1 marks this binding as pending. The 0x6 checks in executeBindings
                    // ignore it, so such a pass only runs the child.
                    mDirtyFlags |= 0x1L;
            }
            // Returning true reports that the change was consumed and a rebind is needed. Any
            // non-zero fieldId returns false.
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Flags are taken and cleared atomically, so a change made during the pass schedules
        // another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String contentBackgroundColor = null;
        java.lang.String backgroundColor = null;
        com.renmenia.theme.model.ThemeModel theme = mTheme;
        java.lang.String iconColor = null;

        // The mask 0x6 is theme (0x2) plus invalidate-all (0x4). For example, after the
        // constructor the flags are 0x4, and 0x4 AND 0x6 is nonzero, so all three colors are read.
        if ((dirtyFlags & 0x6L) != 0) {
                if (theme != null) {
                    // read theme.getContentBackgroundColor()
                    contentBackgroundColor = theme.getContentBackgroundColor();
                    // read theme.getBackgroundColor()
                    backgroundColor = theme.getBackgroundColor();
                    // read theme.getIconColor()
                    iconColor = theme.getIconColor();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {
            // With a null theme, all three values stay null and are passed through as null.
            com.renmenia.theme.ThemeBindingAdapters.bindBackgroundColor(this.mboundView0, backgroundColor);
            com.renmenia.theme.ThemeBindingAdapters.bindColorFilter(this.imageView, iconColor);
            com.renmenia.theme.ThemeBindingAdapters.bindBackgroundColor(this.pdfView, contentBackgroundColor);
        }
        // Runs after this binding's own views and on every pass, whatever the flags were.
        executeBindingsOn(serverError);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): serverError
        flag 1 (0x2L): theme
        flag 2 (0x4L): null
    flag mapping end*/
}
