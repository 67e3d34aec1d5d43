/*
 * Concrete binding for the statements fragment. It maps seven slots, including an included server
 * error layout held as serverError. Theme values are applied to a LinearLayout background, a
 * MaterialCardView's corners, and the RecyclerView's divider and shadow. The dirty bits are 0x1
 * for a serverError change, 0x2 for setTheme and 0x4 for invalidateAll. Each executeBindings pass
 * finishes by running the child binding.
 */
package com.renmenia.documentcenter.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

@SuppressWarnings("unchecked")
public final class FragmentStatementsBindingImpl extends FragmentStatementsBinding   {


    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot count 7. The include sits inside the view at slot 1 (the LinearLayout) and is
        // stored at slot 4.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(1, 
            new String[] {"gd_sdk_document_center_view_server_error"},
            new int[] {4},
            new int[] {com.renmenia.greendotmobilesdk.ResourceIdsMain.gd_sdk_document_center_view_server_error});
        // toolbar takes slot 5 and statementsTitle takes slot 6, which becomes textView. The
        // remaining slots 0–3 are the root, LinearLayout, card and list.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.renmenia.greendotmobilesdk.ViewIds.toolbar, 5);
        sViewsWithIds.put(com.renmenia.greendotmobilesdk.ViewIds.statementsTitle, 6);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView1;
    @NonNull
    public final com.google.android.material.card.MaterialCardView mboundView2;

    public FragmentStatementsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    /**
     * Slot indices have to line up with sIncludes and sViewsWithIds, or the casts throw
     * ClassCastException.
     */
    public FragmentStatementsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (com.renmenia.commonui.components.textView.GDTextView) bindings[6]
            , (com.renmenia.documentcenter.databinding.ButtonBarBinding) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (com.renmenia.commonui.components.toolbar.GDToolbar) bindings[5]
            );
        ((android.widget.RelativeLayout) bindings[0]).setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        // The tag is cleared on each view mapped by binding tag, so only the id-mapped views keep
        // theirs.
        this.mboundView1.setTag(null);
        this.mboundView2 = (com.google.android.material.card.MaterialCardView) bindings[2];
        this.mboundView2.setTag(null);
        this.recyclerView.setTag(null);
        // Makes serverError local field 0, which routes its change notices to onFieldChange.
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
        // Cascades the full rebind into the included layout.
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
        // A pending child makes this binding report pending too.
        if (serverError.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 57 selects setTheme. Any other id is rejected with false.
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
        // Keeps the included binding on the same lifecycle as the fragment binding.
        super.setLifecycleOwner(lifecycleOwner);
        serverError.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Case 0 is the serverError field registered in the constructor.
            case 0 :
                return onChangeServerError((com.renmenia.documentcenter.databinding.ButtonBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeServerError(com.renmenia.documentcenter.databinding.ButtonBarBinding ServerError, int fieldId) {
        // field id 0 stands for all properties
        if (fieldId == 0) {
            synchronized(this) {
                    // Sets bit 0x1, which only makes hasPendingBindings true. The theme updates
                    // below check 0x6 and skip it.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags under the lock keeps a concurrent setTheme from being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dividerColor = null;
        java.lang.String backgroundColor = null;
        com.renmenia.theme.model.ThemeModel theme = mTheme;
        java.lang.Integer cornerRadius = null;

        // The mask 0x6 means setTheme (0x2) or invalidateAll (0x4). For example, flags 0x2 AND 0x6
        // gives 0x2, which is nonzero, so the theme values are read.
        if ((dirtyFlags & 0x6L) != 0) {
                if (theme != null) {
                    // read theme.getDividerColor()
                    dividerColor = theme.getDividerColor();
                    // read theme.getBackgroundColor()
                    backgroundColor = theme.getBackgroundColor();
                    // read theme.getCornerRadius()
                    cornerRadius = theme.getCornerRadius();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {
            com.renmenia.theme.ThemeBindingAdapters.bindBackgroundColor(this.mboundView1, backgroundColor);
            // Only the corner radius comes from the theme; the two nulls are passed for the other
            // arguments.
            com.renmenia.theme.ThemeBindingAdapters.bindBackgroundCorners(this.mboundView2, cornerRadius, null, null);
            com.renmenia.theme.ThemeBindingAdapters.bindDivider(this.recyclerView, dividerColor);
            // Receives the whole theme object, which may be null, rather than a single color.
            com.renmenia.theme.ThemeBindingAdapters.bindBackgroundShadow(this.recyclerView, theme, null, null, null);
        }
        // Runs every pass, after this binding's own views.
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
