/*
 * Themes a layout holding an icon, a frame and a RecyclerView, extending the themed recycler
 * binding. Construction maps five views, passes the icon, list and text to the superclass, and
 * keeps the container and frame itself. setThemeModel sets bit 0x1 and requests a rebind, and
 * invalidateAll sets 0x2. When either bit is set, executeBindings reads three theme colours and
 * applies them, along with the whole model, to the views.
 */
package com.renmenia.commonui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public final class RecyclerViewLayoutBinding extends ThemeRecyclerBinding  {

    /**
     * The text view in slot 4 is located by id. It is passed to the superclass but is not styled
     * in this class.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.renmenia.greendotmobilesdk.ViewIds.recyclerLayoutText, 4);
    }
    @NonNull
    public final android.widget.LinearLayout container;
    @NonNull
    public final android.widget.FrameLayout frame;

    public RecyclerViewLayoutBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots are used: container 0, icon 1, frame 2, list 3, text 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    public RecyclerViewLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (android.widget.ImageView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (com.renmenia.commonui.components.textView.GDTextView) bindings[4]
            );
        this.iconView.setTag(null);
        this.container = (android.widget.LinearLayout) bindings[0];
        this.container.setTag(null);
        this.frame = (android.widget.FrameLayout) bindings[2];
        this.frame.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 alone satisfies the 0x3 mask, so the first pass applies the theme, or
                // nulls if no theme has been set yet.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 57 matches the id setThemeModel passes to notifyPropertyChanged, and other ids return
        // false.
        if (57 == variableId) {
            setThemeModel((com.renmenia.theme.model.ThemeModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setThemeModel(@Nullable com.renmenia.theme.model.ThemeModel ThemeModel) {
        this.themeModel = ThemeModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String themeModelDividerColor = null;
        com.renmenia.theme.model.ThemeModel themeModel = this.themeModel;
        java.lang.String themeModelBackgroundColor = null;
        java.lang.String themeModelTint = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null theme the three colours stay null, while bindModalBackground and
                // bindBackgroundShadow still receive the null model itself.
                if (themeModel != null) {
                    // read themeModel.dividerColor()
                    themeModelDividerColor = themeModel.dividerColor();
                    // read themeModel.backgroundColor()
                    themeModelBackgroundColor = themeModel.backgroundColor();
                    // read themeModel.tint()
                    themeModelTint = themeModel.tint();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The list gets both a divider colour and a shadow from the model, the container a
            // modal background from the whole model, the frame a plain background colour, and the
            // icon a tint filter.
            com.renmenia.theme.ThemeBindingAdapters.bindColorFilter(this.iconView, themeModelTint);
            com.renmenia.theme.ThemeBindingAdapters.bindModalBackground(this.container, themeModel);
            com.renmenia.theme.ThemeBindingAdapters.bindBackgroundColor(this.frame, themeModelBackgroundColor);
            com.renmenia.theme.ThemeBindingAdapters.bindDivider(this.recyclerView, themeModelDividerColor);
            com.renmenia.theme.ThemeBindingAdapters.bindBackgroundShadow(this.recyclerView, themeModel, null, null, null);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): themeModel
        flag 1 (0x2L): null
    flag mapping end*/
}
