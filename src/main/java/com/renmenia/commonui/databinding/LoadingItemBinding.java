/*
 * Themes a loading row by extending the relative text binding. It maps eight views, passes the
 * inner relative layout, title and subtitle upward, and styles those three from a theme model.
 * setModel stores the model, sets bit 0x1 and requests a rebind, while invalidateAll sets 0x2.
 * executeBindings acts when either bit (mask 0x3) is set, reading colours and radius under one
 * null check before calling the theme adapters.
 */
package com.renmenia.commonui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public final class LoadingItemBinding extends RelativeTextBinding  {

    /**
     * Views without binding expressions are located by id into slots 4 to 7, so mapBindings can
     * fill the eight-slot array.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.renmenia.greendotmobilesdk.ViewIds.loadingItemFirstImage, 4);
        sViewsWithIds.put(com.renmenia.greendotmobilesdk.ViewIds.loadingItemInnerLayout, 5);
        sViewsWithIds.put(com.renmenia.greendotmobilesdk.ViewIds.loadingItemSecondImage, 6);
        sViewsWithIds.put(com.renmenia.greendotmobilesdk.ViewIds.loadingView, 7);
    }

    public LoadingItemBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }
    public LoadingItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (android.widget.RelativeLayout) bindings[1]
            , (com.renmenia.commonui.components.textView.GDTextView) bindings[3]
            , (com.renmenia.commonui.components.textView.GDTextView) bindings[2]
            );
        // this.root is the RelativeLayout field from slot 1, not the root view parameter; the
        // FrameLayout at slot 0 is cleared on the next line.
        this.root.setTag(null);
        ((android.widget.FrameLayout) bindings[0]).setTag(null);
        this.title.setTag(null);
        this.subtitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x2 is set, which the 0x3 mask accepts, so the first pass styles the
                // views even with no model.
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
        // Id 57 matches the id setModel reports, and any other id returns false.
        if (57 == variableId) {
            setModel((com.renmenia.theme.model.ThemeModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.renmenia.theme.model.ThemeModel Model) {
        this.mModel = Model;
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
        java.lang.String modelCornerStyle = null;
        com.renmenia.theme.model.ThemeModel model = this.mModel;
        java.lang.String modelTitleColor = null;
        java.lang.String modelTextColor = null;
        java.lang.Integer modelRadius = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null model leaves the colours and radius null. The fill-colour reads below are
                // guarded too, so a null model reaches the adapters as nulls rather than failing.
                if (model != null) {
                    // read model.cornerStyle()
                    modelCornerStyle = model.cornerStyle();
                    // read model.titleColor()
                    modelTitleColor = model.titleColor();
                    // read model.textColor()
                    modelTextColor = model.textColor();
                    // read model.radius()
                    modelRadius = model.radius();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The same radius and fill go to both the root and the subtitle (the adapter's third argument is the
            // fill colour, not the corner style), with the last argument null each time.
            com.renmenia.theme.ThemeBindingAdapters.bindBackgroundCorners(this.root, modelRadius, model != null ? model.fillColor() : null, null);
            // Title and subtitle take different colours: the title colour goes through the
            // text-view helper, and the subtitle's text colour goes through the theme adapter.
            com.renmenia.commonui.components.textView.TextViewBindingsKt.bindTextColor(this.title, modelTitleColor);
            // The title receives the whole model for its shadow, with the three style overrides
            // left null.
            com.renmenia.theme.ThemeBindingAdapters.bindBackgroundShadow(this.title, model, null, null, null);
            com.renmenia.theme.ThemeBindingAdapters.bindTextColor(this.subtitle, modelTextColor);
            com.renmenia.theme.ThemeBindingAdapters.bindBackgroundCorners(this.subtitle, modelRadius, model != null ? model.fillColor() : null, null);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}
