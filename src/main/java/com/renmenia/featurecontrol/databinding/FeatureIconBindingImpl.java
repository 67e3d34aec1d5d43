/*
 * Applies a ThemeModel to the feature icon layout. setModel records the model and a dirty bit and
 * requests a rebind, and executeBindings tints the icon and styles the root ConstraintLayout as a
 * modal background. The dirty bits in mDirtyFlags are shared between those two paths and are read
 * or written only while synchronized on this.
 */
package com.renmenia.featurecontrol.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.greendotmobilesdk.ViewIds;
import com.renmenia.theme.ThemeBindingAdapters;
import com.renmenia.theme.model.ThemeModel;

public final   class FeatureIconBindingImpl extends FeatureIconBinding {

    /**
     * Places the feature image and description views at slots 3 and 4 of the five-slot array built
     * by mapBindings; slots 0 to 2 hold the tagged LinearLayout, ConstraintLayout and icon.
     */
    public static  final SparseIntArray viewIdMap;
    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(ViewIds.featureImage,   3);
        viewIdMap.put(ViewIds.description ,4);

    }
    @NonNull
    public final ConstraintLayout rootLayout ;
    public long mDirtyFlags;
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }
    @Override
    public boolean setVariable(int variableId, Object data) {
        boolean handled;
        // 57 is the binding id of the theme model variable
        if (57 == variableId) {
            setModel((ThemeModel)data);
            handled = true;
        } else {
            handled = false;
        }

        return handled;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Set to 2, which passes the (flags & 3) test, so the next pass rebinds both views
            // even when no model was ever set.
            this.mDirtyFlags = 2L;
        }

        this.requestRebind();
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public void  setModel( ThemeModel model) {
        this.mModel = model;
        synchronized(this) {
            this.mDirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(57);
        this.requestRebind();
    }

    public FeatureIconBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, (ViewDataBinding.IncludedLayouts)null, viewIdMap));
    }

    @Override
    public void executeBindings() {
        long  flags;
        synchronized(this) {
            flags= this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }

        ThemeModel model =  mModel;
        String iconTint = null;
        // Only the tint is read here; bindModalBackground takes the whole model, which may be
        // null.
        if ((flags & 3) != 0 && model != null) {
            iconTint =model.getIconTint();
        }

        if ((flags & 3) != 0) {
            ThemeBindingAdapters.bindColorFilter(this.iconView,iconTint);

            ThemeBindingAdapters.bindModalBackground(this.rootLayout, model);
        }

    }


    /**
     * Expects bindings[1] to be a ConstraintLayout and bindings[0] a LinearLayout; any other
     * layout fails the casts. The closing invalidateAll schedules the first binding pass.
     */
    public FeatureIconBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ImageView)bindings[2]);
        this.mDirtyFlags = -1L;
        GDTextView descriptionView = (GDTextView)bindings[4];
        ImageView featureImageView = (ImageView)bindings[3];
        this.iconView.setTag((Object)null);
        ((LinearLayout)bindings[0]).setTag((Object)null);
        this.rootLayout = (ConstraintLayout)bindings[1];
        this.rootLayout.setTag((Object)null);
        this.setRootTag(root);
        this.invalidateAll();
    }


}
