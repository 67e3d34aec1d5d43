/*
 * Applies a ThemeModel to the toolbar layout through the same dirty-bit cycle as the other theme
 * bindings: setModel sets bit 1 and requests a rebind, invalidateAll sets bit 2, and
 * executeBindings consumes the bits and styles three views. The spacer gets the whole model for a
 * top shadow, the container gets the primary color and the root layout gets the secondary color.
 */
package com.renmenia.featurecontrol.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renmenia.commonui.components.buttons.BorderlessButton;
import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.commonui.components.toolbar.GDToolbar;
import com.renmenia.greendotmobilesdk.ViewIds;
import com.renmenia.theme.ThemeBindingAdapters;
import com.renmenia.theme.model.ThemeModel;

public final   class ToolbarBindingImpl extends ToolbarBinding {

    /**
     * Assigns the five views located by id to slots 3 through 7 of the eight-slot array from
     * mapBindings; slots 0 to 2 are the tagged root, spacer and container.
     */
    public static  final SparseIntArray viewIdMap;
    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(ViewIds.toolbar,   3);
        viewIdMap.put(ViewIds.toolbarIcon,   4);
        viewIdMap.put(ViewIds.toolbarSubtitle,   5);
        viewIdMap.put(ViewIds.toolbarTitle,   6);
        viewIdMap.put(ViewIds.closeButton,   7);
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

    public ToolbarBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 must cover the highest slot index in viewIdMap plus one, here 7 + 1 = 8.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, (ViewDataBinding.IncludedLayouts)null, viewIdMap));
    }

    @Override
    public void executeBindings() {
        long  flags;
        synchronized(this) {
            flags= this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }

        ThemeModel model =  mModel;
        String secondaryColor = null ;
        String primaryColor =  null;
        // Both colors stay null when the model is null, and the adapters below still run with
        // those nulls.
        if ((flags & 3) != 0 && model != null) {
            primaryColor=model.getPrimaryColor();
            secondaryColor =model.getSecondaryColor();
        }

        if ((flags & 3) != 0) {
            ThemeBindingAdapters.bindTopShadow(this.spacerView, model);
            ThemeBindingAdapters.bindBackgroundColor(this.container, primaryColor);
            ThemeBindingAdapters.bindBackgroundColor(this.rootLayout, secondaryColor);
        }

    }


    public ToolbarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Title is slot 6, close button slot 7 and toolbar slot 3, matching viewIdMap; a changed
        // id mapping must update both places.
        super(bindingComponent, root, (View)bindings[1], (FrameLayout)bindings[2], (GDTextView)bindings[6], (BorderlessButton)bindings[7], (GDToolbar)bindings[3]);
        this.mDirtyFlags = -1L;
        ImageView toolbarIconView = (ImageView)bindings[4];
        GDTextView toolbarSubtitleView = (GDTextView)bindings[5];
        this.spacerView.setTag((Object)null);
        this.container.setTag((Object)null);
        // The root must be a ConstraintLayout or this cast throws, unlike the FrameLayout
        // container at slot 2.
        this.rootLayout = (ConstraintLayout)bindings[0];
        this.rootLayout.setTag((Object)null);
        this.setRootTag(root);
        // Runs last, after every view field is assigned, so the first binding pass finds no unset
        // view fields.
        this.invalidateAll();
    }


}
